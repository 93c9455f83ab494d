/*
 * An integer rectangle for the GUI layout, with static helpers that test the applet's mouse
 * position against it and draw it, or text inside it, on a PGraphics.
 */
package miny.types;

import processing.core.PApplet;
import processing.core.PGraphics;

public class MinyRect
{
	public int x, y, w, h;

	public MinyRect(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/**
	 * Widens the box by d on every side; a negative d shrinks it.
	 */
	public void grow(int d)
	{
		x -= d;
		y -= d;
		w += 2 * d;
		// Twice d, because the left and top edges have already moved out by d.
		h += 2 * d;
	}

	public static boolean overRect(PApplet applet, MinyRect r)
	{
		// The far edges x + w and y + h count too, so a 12-wide rectangle takes presses on 13
		// pixel columns.
		return overRect(applet, r.x, r.y, r.x + r.w, r.y + r.h);
	}

	// Edges included
	public static boolean overRect(PApplet applet, int x1, int y1, int x2, int y2)
	{
		return applet.mouseX >= x1 && applet.mouseX <= x2 && applet.mouseY >= y1 && applet.mouseY <= y2;
	}

	public static void rect(PGraphics g, MinyRect r)
	{
		g.rect(r.x, r.y, r.w, r.h);
	}

	public static void text(PGraphics g, String s, MinyRect r)
	{
		g.text(s, r.x, r.y, r.w, r.h);
	}
}
