/*
 * Draws a segment of half-width weight with round ends, since distanceToLine clamps to the
 * endpoints, and fades alpha to zero over fallout beyond that. The LineBB is padded by weight +
 * fallout to match.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.LineBB;

public class Line extends Drawable {
	float px1, px2, py1, py2, weight, fallout;
	int c;

	LineBB bb;

	public Line(float x1, float y1, float x2, float y2, float s, float fo, int c) {
		px1 = x1;
		py1 = y1;
		px2 = x2;
		py2 = y2;
		weight = s / 2;
		fallout = fo;
		this.c = c;

		bb = new LineBB(px1, py1, px2, py2, weight + fallout);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	public int getColor(float x, float y) {
		float d = RenderUtils.distanceToLine(x, y, px1, py1, px2, py2);
		return RenderUtils.multAlpha(c, 1 - RenderUtils.smoothstep(d, weight, weight + fallout));
	}
}
