/*
 * Fills the canvas with a left-to-right blend between two colours. The lerp amount is x over the
 * applet width, so x 0 gives from and x width gives to; a Renderer must be set first.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.FullBB;

public class FullHorizontalGradient extends Drawable {
	private int from, to;
	private FullBB bb;

	public FullHorizontalGradient(int c1, int c2) {
		super();
		from = c1;
		to = c2;
	}

	public BoundingBox getBoundingBox() {
		if(bb == null)
			bb = new FullBB(_parent.applet);

		return bb;
	}

	public int getColor(float x, float y) {
		return _parent.applet.lerpColor(from, to, x / _parent.applet.width);
	}
}
