/*
 * Draws a ring like Circle, but shifts each pixel's distance from the centre by Perlin noise, so
 * the ring's edges wobble. The bounding annulus is widened by noiseDist so the displaced ring
 * stays inside it. setRenderer must run before getColor, because it sets the applet that getColor
 * samples and picks random noise offsets; these are scaled by noiseScale and give each ring its
 * own noise region.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.CircleBB;

import processing.core.PApplet;

public class NoiseCircle extends Drawable {
	float px, py, radius, weight, fallout, noiseDist, noiseScale, noiseIndependance, nx, ny;
	int c;

	CircleBB bb;

	public NoiseCircle(float px, float py, float r, float s, float fo, float noiseDist, float noiseScale, float noiseInd, int c) {
		this.px = px;
		this.py = py;
		radius = r;
		weight = s / 2;
		fallout = fo;
		this.noiseDist = noiseDist;
		this.noiseScale = noiseScale;
		noiseIndependance = noiseInd;
		this.c = c;

		bb = new CircleBB(this.px, this.py, radius - s - fallout - noiseDist, radius + s + fallout + noiseDist);
		noiseIndependance *= noiseScale;
	}

	public void setRenderer(Renderer r) {
		super.setRenderer(r);

		nx = r.applet.random(-noiseIndependance, noiseIndependance);
		ny = r.applet.random(-noiseIndependance, noiseIndependance);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	public int getColor(float x, float y) {
		// noise() lies in 0..1, so multiplying by 2 and subtracting 1 shifts the distance by
		// between -noiseDist and +noiseDist.
		float distanceCalc = PApplet.dist(x, y, px, py) + noiseDist * (_parent.applet.noise(x * noiseScale + nx, y * noiseScale + ny) * 2 - 1);
		return RenderUtils.multAlpha(c,
				RenderUtils.smoothstep(distanceCalc, radius - weight - fallout, radius - weight)
				* RenderUtils.smoothstep(-distanceCalc, -radius - weight - fallout, -radius - weight));
	}
}
