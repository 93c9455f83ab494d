/*
 * A capsule-shaped region around a segment. The extent is the segment's box widened by d on every
 * side. overlap takes the distance from the rectangle's centre to the segment and allows half the
 * rectangle's diagonal, so a point is tested exactly and a larger rectangle passes whenever its
 * centre is within d plus that half-diagonal.
 */
package miny.render.BB;

import miny.render.RenderUtils;

import processing.core.PApplet;

/**
 * Points within d of the segment (x1, y1)-(x2, y2).
 */
public class LineBB implements BoundingBox {
	float x1, y1, x2, y2, d;

	public LineBB(float x1, float y1, float x2, float y2, float d) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.d = d;
	}

	public BBRect getExtends() {
		return new BBRect(PApplet.min(x1, x2) - d, PApplet.min(y1, y2) - d, PApplet.max(x1, x2) + d, PApplet.max(y1, y2) + d);
	}

	public boolean overlap(float rx1, float ry1, float rx2, float ry2) {
		return RenderUtils.distanceToLine((rx1 + rx2) / 2, (ry1 + ry2) / 2, x1, y1, x2, y2) <= d + PApplet.dist(rx1, ry1, rx2, ry2) / 2;
	}
}
