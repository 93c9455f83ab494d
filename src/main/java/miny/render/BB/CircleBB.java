package miny.render.BB;

import processing.core.PApplet;

/**
 * The ring between rInner and rOuter; a negative rInner leaves no hole.
 */
public class CircleBB implements BoundingBox {
	float cx, cy, rInner, rOuter;

	public CircleBB(float cx, float cy, float rInner, float rOuter) {
		this.cx = cx;
		this.cy = cy;
		this.rInner = rInner;
		this.rOuter = rOuter;
	}

	public BBRect getExtends() {
		// This is the square around the outer circle; the hole is not cut out of it.
		return new BBRect(cx - rOuter, cy - rOuter, cx + rOuter, cy + rOuter);
	}

	public boolean overlap(float x1, float y1, float x2, float y2) {
		// Half the diagonal widens the test to the whole rectangle; a point is tested exactly.
		float d = PApplet.dist((x1 + x2) / 2, (y1 + y2) / 2, cx, cy), half = PApplet.dist(x1, y1, x2, y2) / 2;
		// With rInner 20 and rOuter 25, a point 22 from the centre passes and one 18 away fails.
		return d <= rOuter + half && d >= rInner - half;
	}
}
