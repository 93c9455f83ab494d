/*
 * Combines NoiseDisk's noise-shifted distance with GradientDisk's colouring. The same displaced
 * distance both picks the gradient position and drives the alpha fade, so the colour bands follow
 * the wobbling edge. setRenderer must come before getColor, because it sets _parent and the random
 * noise offsets.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.DiskBB;
import miny.types.MinyGradient;

import processing.core.PApplet;

public class NoiseGradientDisk extends Drawable {
	float px, py, radius, fallout, noiseDist, noiseScale, noiseIndependance, nx, ny;
	MinyGradient cg;

	DiskBB bb;

	public NoiseGradientDisk(float px, float py, float r, float fo, float noiseDist, float noiseScale, float noiseInd, MinyGradient cGrad) {
		this.px = px;
		this.py = py;
		radius = r;
		fallout = fo;
		cg = cGrad;
		this.noiseDist = noiseDist;
		this.noiseScale = noiseScale;
		noiseIndependance = noiseInd;

		bb = new DiskBB(this.px, this.py, radius + fallout + noiseDist);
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
		float distanceCalc = PApplet.dist(x, y, px, py) + noiseDist * (_parent.applet.noise(x * noiseScale + nx, y * noiseScale + ny) * 2 - 1);

		// E.g. radius 20, a true distance of 18 and a noise shift of +3 give 21. That samples
		// gradient position 1.05 and, with fallout 4, keeps about 84% of the alpha.
		return RenderUtils.multAlpha(cg.get(distanceCalc / radius), (1 - RenderUtils.smoothstep(distanceCalc, radius, radius + fallout)));
	}
}
