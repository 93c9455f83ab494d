/*
 * Draws an open or closed chain of segments with one stroke width and colours each pixel by its
 * distance to the nearest segment. Points arrive through addPoint or are copied from a Polygon.
 * Any change marks the cached box stale, and getBoundingBox rebuilds it from the min and max
 * coordinates padded by weight + fallout.
 */
package miny.render;

import java.util.ArrayList;

import miny.render.BB.AABB;
import miny.render.BB.BoundingBox;

import processing.core.PApplet;

public class PolyLine extends Drawable implements MultiPoints {
	float weight, fallout;
	int c;

	AABB bb;
	boolean closed, recomputeBB;

	ArrayList<Float> px, py;

	public PolyLine(float s, float fo, int c, boolean closed) {
		weight = s / 2;
		fallout = fo;
		this.c = c;
		this.closed = closed;

		recomputeBB = true;

		px = new ArrayList<Float>();
		py = new ArrayList<Float>();
	}

	public PolyLine(float s, float fo, int c, Polygon p) {
		weight = s / 2;
		fallout = fo;
		this.c = c;
		closed = true;

		recomputeBB = true;

		px = (ArrayList<Float>) p.px.clone();
		py = (ArrayList<Float>) p.py.clone();
	}

	public void addPoint(float x, float y) {
		// Skips a point equal to the previous one, so consecutive duplicates never form a
		// zero-length segment, whose zero squared length would make distanceToLine divide by zero.
		if(px.size() == 0 || py.size() == 0 || x != px.get(px.size() - 1) || y != py.get(py.size() - 1)) {
			px.add(x);
			py.add(y);

			recomputeBB = true;
		}
	}

	public void setPoints(Polygon p) {
		px = (ArrayList<Float>) p.px.clone();
		py = (ArrayList<Float>) p.py.clone();

		recomputeBB = true;
	}

	public BoundingBox getBoundingBox() {
		if(recomputeBB || bb == null) {
			if(px.size() == 0 || py.size() == 0)
				return new AABB(0, 0, 0, 0);
	
			float minX = px.get(0), maxX = minX, minY = py.get(0), maxY = minY, x, y;
			int count = PApplet.min(px.size(), py.size());
	
			for(int i = 1; i < count; i++) {
				x = px.get(i);
				y = py.get(i);
	
				if(x < minX) minX = x;
				if(x > maxX) maxX = x;
				if(y < minY) minY = y;
				if(y > maxY) maxY = y;
			}

			float d = weight + fallout;
			bb = new AABB(minX - d, minY - d, maxX + d, maxY + d);
			recomputeBB = false;
		}

		return bb;
	}

	public int getColor(float x, float y) {
		int count = PApplet.min(px.size(), py.size());

		// Fewer than two points form no segment, so the pixel gets fully transparent black.
		if(count < 2)
			return _parent.applet.color(0, 0);

		float distanceToLine = 10000000000f;
		// When closed, the modulo adds the segment from the last point back to the first. With 4
		// points, closed gives 0-1, 1-2, 2-3 and 3-0, while open stops after 2-3.
		for(int i = 0, segments = closed ? count : count - 1; i < segments; i++) {
			int i1 = (i + 1) % count;
			float d = RenderUtils.distanceToLine(x, y, px.get(i), py.get(i), px.get(i1), py.get(i1));
			
			if(d < distanceToLine)
				distanceToLine = d;
		}

		return RenderUtils.multAlpha(c, 1 - RenderUtils.smoothstep(distanceToLine, weight, weight + fallout));
	}
}
