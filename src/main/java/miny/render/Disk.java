/*
 * Fills a disk of colour c centred at (px, py) and fades its alpha to zero across a band of width
 * fallout just outside radius. The bound of radius + fallout covers every pixel that can get
 * nonzero alpha.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.DiskBB;

import processing.core.PApplet;

public class Disk extends Drawable {
	float px, py, radius, fallout;
	int c;

	DiskBB bb;

	public Disk(float px, float py, float r, float fo, int c) {
		this.px = px;
		this.py = py;
		radius = r;
		fallout = fo;
		this.c = c;

		bb = new DiskBB(this.px, this.py, radius + fallout);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	public int getColor(float x, float y) {
		float d = PApplet.dist(x, y, px, py);
		return RenderUtils.multAlpha(c, 1 - RenderUtils.smoothstep(d, radius, radius + fallout));
	}
}
