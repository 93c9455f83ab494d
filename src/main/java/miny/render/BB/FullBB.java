/*
 * The region covering the whole applet. Its extent runs from pixel 0 to width - 1 and to height -
 * 1, and overlap reads the applet's size on each call, so it follows any resize.
 */
package miny.render.BB;

import processing.core.PApplet;

/**
 * The whole applet.
 */
public class FullBB implements BoundingBox {
	PApplet applet;

	public FullBB(PApplet applet) {
		this.applet = applet;
	}

	public BBRect getExtends() {
		return new BBRect(0, 0, applet.width - 1, applet.height - 1);
	}

	public boolean overlap(float x1, float y1, float x2, float y2) {
		return x2 >= 0 && x1 < applet.width && y2 >= 0 && y1 < applet.height;
	}
}
