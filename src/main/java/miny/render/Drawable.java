/*
 * Base shape for the Renderer, which asks it for a bounding box and a per-pixel colour and blends
 * that colour into the image using blendMode.
 */
package miny.render;

import miny.render.BB.BoundingBox;

import processing.core.PConstants;

public class Drawable {
	protected Renderer _parent;

	public int blendMode;

	public Drawable() {
		blendMode = PConstants.BLEND;
	}

	public void setRenderer(Renderer r) {
		_parent = r;
	}

	public int getColor(float x, float y) {
		return 0;
	}

	public BoundingBox getBoundingBox() {
		return null;
	}
}
