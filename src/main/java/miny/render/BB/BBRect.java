/*
 * Turns float bounds into whole pixels by flooring left and top and ceiling right and bottom, so
 * every pixel the bounds partly touch is covered: 2.5 to 4.2 becomes 2 to 5.
 */
package miny.render.BB;

import processing.core.PApplet;

// Pixel bounds, all edges included
public class BBRect {
	public int left, top, right, bottom;

	public BBRect(float left, float top, float right, float bottom) {
		this.left = PApplet.floor(left);
		this.top = PApplet.floor(top);
		this.right = PApplet.ceil(right);
		this.bottom = PApplet.ceil(bottom);
	}
}
