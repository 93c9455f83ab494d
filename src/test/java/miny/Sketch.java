package miny;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * One real sketch for the whole test run, driven a frame at a time. Never exit(): it ends the JVM.
 */
public class Sketch extends PApplet
{
	private static Sketch _sketch;
	// frameCount while draw() runs; frameCount grows once the frame ends
	private volatile int _drawing = -1;

	public void setup()
	{
		size(400, 300);
		// After the one draw that follows setup, frames come only from redraw().
		noLoop();
	}

	public void draw()
	{
		// This records which frame is in draw, for frame() to compare with frameCount.
		_drawing = frameCount;
		background(255);
	}

	public static synchronized Sketch running() throws InterruptedException
	{
		if(_sketch == null)
		{
			_sketch = new Sketch();
			// runSketch starts the sketch on its own thread, so the caller waits below.
			PApplet.runSketch(new String[] { "Sketch" }, _sketch);
			// setup, then the one draw that follows it even under noLoop
			while(_sketch.frameCount < 2)
				Thread.sleep(10);
		}
		return _sketch;
	}

	// draw() and the registered draw methods, once, in a frame that calls them after this call
	public void frame() throws InterruptedException
	{
		// This waits out a draw already running, so the frame waited for below starts after this
		// call.
		while(_drawing == frameCount)
			Thread.sleep(5);
		int f = frameCount;
		redraw();
		// frameCount moves on only once the requested frame has ended.
		while(frameCount == f)
			Thread.sleep(5);
	}

	// The mouse moves there, then presses: the applet sets mouseX, mouseY, mouseButton
	public void press(int x, int y, int button)
	{
		// The MOVE sets the position first, so the PRESS lands there.
		postEvent(new MouseEvent(null, 0, MouseEvent.MOVE, 0, x, y, 0, 0));
		postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, button, 1));
	}

	public void drag(int x, int y)
	{
		// The drag keeps the button of the last press.
		postEvent(new MouseEvent(null, 0, MouseEvent.DRAG, 0, x, y, mouseButton, 1));
	}

	public void release()
	{
		// The release happens where the mouse is now.
		postEvent(new MouseEvent(null, 0, MouseEvent.RELEASE, 0, mouseX, mouseY, mouseButton, 1));
	}

	public void type(char k)
	{
		// The key and its key code are both the character.
		postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, k, k));
	}
}
