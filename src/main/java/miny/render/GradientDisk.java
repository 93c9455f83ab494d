/*
 * Fills a disk whose colour comes from a MinyGradient sampled at distance over radius, so the
 * centre reads position 0 and the rim position 1. Alpha fades to zero across fallout beyond the
 * rim, where positions exceed 1, e.g. d 12 with radius 10 reads 1.2.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.DiskBB;
import miny.types.MinyGradient;

import processing.core.PApplet;

public class GradientDisk extends Drawable {
	float px, py, radius, fallout;
	MinyGradient cg;

	DiskBB bb;

	public GradientDisk(float px, float py, float r, float fo, MinyGradient cGrad) {
		this.px = px;
		this.py = py;
		radius = r;
		fallout = fo;
		cg = cGrad;

		bb = new DiskBB(this.px, this.py, radius + fallout);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	public int getColor(float x, float y) {
		float d = PApplet.dist(x, y, px, py);
		return RenderUtils.multAlpha(cg.get(d / radius), 1 - RenderUtils.smoothstep(d, radius, radius + fallout));
	}
}
