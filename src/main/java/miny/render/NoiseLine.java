/*
 * Draws a segment like Line, but warps the sample point with Perlin noise before measuring its
 * distance to the segment, so the stroke meanders. Three random offsets chosen in setRenderer
 * place each line in its own region of 3D noise space. getColor needs setRenderer to have run
 * first.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.LineBB;

public class NoiseLine extends Drawable {
	float px1, px2, py1, py2, weight, fallout, noiseDist, noiseScale, noiseIndependance, nx, ny, nz;
	int c;

	LineBB bb;

	public NoiseLine(float x1, float y1, float x2, float y2, float s, float fo, float noiseDist, float noiseScale, float noiseInd, int c) {
		px1 = x1;
		py1 = y1;
		px2 = x2;
		py2 = y2;
		weight = s / 2;
		fallout = fo;
		this.c = c;
		this.noiseDist = noiseDist;
		this.noiseScale = noiseScale;
		noiseIndependance = noiseInd;

		bb = new LineBB(px1, py1, px2, py2, weight + fallout + noiseDist);
		noiseIndependance *= noiseScale;
	}

	public void setRenderer(Renderer r) {
		super.setRenderer(r);

		nx = r.applet.random(-noiseIndependance, noiseIndependance);
		ny = r.applet.random(-noiseIndependance, noiseIndependance);
		nz = r.applet.random(-noiseIndependance, noiseIndependance);
	}

	public BoundingBox getBoundingBox() {
		return bb;
	}

	/**
	 * x is displaced first, and y's noise is sampled at the already-warped x, so the two shifts
	 * are chained. Each shift lies within ±noiseDist, which is why the LineBB is padded by
	 * noiseDist.
	 */
	public int getColor(float x, float y) {
		// Basic domain warping
		float xBis = x + noiseDist * (_parent.applet.noise(nz, y * noiseScale + ny, x * noiseScale + nx) * 2 - 1),
		yBis = y + noiseDist * (_parent.applet.noise(xBis * noiseScale + nx, nz, y * noiseScale + ny) * 2 - 1),
		d = RenderUtils.distanceToLine(xBis, yBis, px1, py1, px2, py2);

		return RenderUtils.multAlpha(c, 1 - RenderUtils.smoothstep(d, weight, weight + fallout));
	}
}
