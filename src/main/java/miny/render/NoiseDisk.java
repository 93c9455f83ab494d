/*
 * Fills a disk like Disk, but with its edge displaced by Perlin noise: each pixel's distance from
 * the centre is shifted by up to noiseDist before the fallout ramp is applied. The bound grows by
 * noiseDist to match. setRenderer picks random offsets into noise space, scaled by noiseScale, so
 * separate disks get different edges; it must run before getColor.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.DiskBB;

import processing.core.PApplet;

public class NoiseDisk extends Drawable {
	float px, py, radius, fallout, noiseDist, noiseScale, noiseIndependance, nx, ny;
	int c;

	DiskBB bb;

	public NoiseDisk(float px, float py, float r, float fo, float noiseDist, float noiseScale, float noiseInd, int c) {
		this.px = px;
		this.py = py;
		radius = r;
		fallout = fo;
		this.c = c;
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
		return RenderUtils.multAlpha(c, (1 - RenderUtils.smoothstep(distanceCalc, radius, radius + fallout)));
	}
}
