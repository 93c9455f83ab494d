/*
 * Fills a polygon given as vertex lists. Pixels inside by the even-odd test get the full colour c,
 * and the rest fade out with distance to the nearest edge over fallout. The cached axis-aligned
 * box, padded by fallout, is rebuilt on demand after addPoint changes the vertices. PolyLine can
 * copy these lists to outline the same shape.
 */
package miny.render;

import java.util.ArrayList;

import miny.render.BB.AABB;
import miny.render.BB.BoundingBox;

import processing.core.PApplet;

public class Polygon extends Drawable implements MultiPoints {
	int c;

	AABB bb;
	float fallout;
	boolean recomputeBB;

	ArrayList<Float> px, py;

	public Polygon(float fo, int c) {
		fallout = fo;
		this.c = c;
		
		recomputeBB = true;

		px = new ArrayList<Float>();
		py = new ArrayList<Float>();
	}
	
	public void addPoint(float x, float y) {
		if(px.size() == 0 || py.size() == 0 || x != px.get(px.size() - 1) || y != py.get(py.size() - 1)) {
			px.add(x);
			py.add(y);

			recomputeBB = true;
		}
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
	
			bb = new AABB(minX - fallout, minY - fallout, maxX + fallout, maxY + fallout);
			recomputeBB = false;
		}

		return bb;
	}

	public int getColor(float x, float y) {
		int count = PApplet.min(px.size(), py.size());

		// Fewer than three vertices enclose no area, so the result is fully transparent black.
		if(count < 3)
			return _parent.applet.color(0, 0);

		Float[] polyX = new Float[px.size()], polyY = new Float[py.size()];

		if(RenderUtils.pointInPolygon(x, y, px.toArray(polyX), py.toArray(polyY)))
			return c;

		float distanceToLine = 10000000000f;
		// Outside pixels measure the distance to every edge, including the closing one from the
		// last vertex to the first. The smoothstep from 0 gives full alpha on the boundary and
		// none at fallout.
		for(int i = 0; i < count; i++) {
			int i1 = (i + 1) % count;
			float d = RenderUtils.distanceToLine(x, y, px.get(i), py.get(i), px.get(i1), py.get(i1));
			
			if(d < distanceToLine)
				distanceToLine = d;
		}

		return RenderUtils.multAlpha(c, 1 - RenderUtils.smoothstep(distanceToLine, 0, fallout));
	}
}
