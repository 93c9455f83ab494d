/*
 * Draws an anti-aliased ring of colour c around (px, py). The annulus bound limits which pixels
 * the renderer visits, and getColor scales the colour's alpha by how close each pixel lies to the
 * ring.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.CircleBB;

import processing.core.PApplet;

public class Circle extends Drawable {
	float px, py, radius, weight, fallout;
	int c;

	CircleBB bb;

	public Circle(float px, float py, float r, float s, float fo, int c) {
		this.px = px;
		this.py = py;
		radius = r;
		weight = s / 2;
		fallout = fo;
		this.c = c;

		bb = new CircleBB(this.px, this.py, radius - s - fallout, radius + s + fallout);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	public int getColor(float x, float y) {
		float d = PApplet.dist(x, y, px, py);
		// Alpha is full for distances from radius - weight to radius + weight. The first
		// smoothstep ramps it in across fallout inside that band, and the second, run on the
		// negated distance, ramps it out across fallout outside.
		return RenderUtils.multAlpha(c,
				RenderUtils.smoothstep(d, radius - weight - fallout, radius - weight)
				* RenderUtils.smoothstep(-d, -radius - weight - fallout, -radius - weight));
	}
}
