/*
 * Fills the canvas with a top-to-bottom blend, taking the lerp amount as y over the applet height.
 * Like the horizontal variant, it needs a Renderer set before use.
 */
package miny.render;

import miny.render.BB.BoundingBox;
import miny.render.BB.FullBB;

public class FullVerticalGradient extends Drawable {
	private int from, to;
	private FullBB bb;

	public FullVerticalGradient(int c1, int c2) {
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
		return _parent.applet.lerpColor(from, to, y / _parent.applet.height);
	}
}
