package miny.render.BB;

import processing.core.PApplet;

/**
 * Points within r of the centre.
 */
public class DiskBB implements BoundingBox {
	float cx, cy, r;

	public DiskBB(float cx, float cy, float r) {
		this.cx = cx;
		this.cy = cy;
		this.r = r;
	}

	public BBRect getExtends() {
		return new BBRect(cx - r, cy - r, cx + r, cy + r);
	}

	public boolean overlap(float x1, float y1, float x2, float y2) {
		// Half the diagonal widens the test to the whole rectangle; a point is tested exactly.
		return PApplet.dist((x1 + x2) / 2, (y1 + y2) / 2, cx, cy) <= r + PApplet.dist(x1, y1, x2, y2) / 2;
	}
}
