/*
 * Paints one constant colour over the whole canvas. The full-canvas box is built lazily because
 * _parent is set only once the shape is added to a Renderer.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.FullBB;

public class FullColor extends Drawable {
	private int c;
	private FullBB bb;

	public FullColor(int col) {
		super();
		c = col;
	}

	public BoundingBox getBoundingBox() {
		if(bb == null)
			bb = new FullBB(_parent.applet);

		return bb;
	}

	public int getColor(float x, float y) {
		return c;
	}
}
