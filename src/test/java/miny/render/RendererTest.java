/*
 * Checks the renderer's output colours inside, outside and across the fade band of a disk, a
 * polygon and a full vertical gradient. It then checks which points the ring and line bounding
 * shapes report as overlapping, and the extents of the line shape. Each image is read only after
 * rendering has been stepped to completion.
 */
package miny.render;

import static org.junit.Assert.*;

import miny.Sketch;
import miny.render.BB.CircleBB;
import miny.render.BB.LineBB;

import org.junit.Test;

import processing.core.PImage;

public class RendererTest {
	private static int red(PImage img, int x, int y) {
		// The pixel comes back as a packed ARGB int, so shifting by 16 and masking leaves the red
		// channel, 0 to 255.
		return (img.get(x, y) >> 16) & 0xff;
	}

	private static PImage render(Renderer r) {
		// The image is incomplete until finished() is true, so steps repeat until then.
		while(!r.finished())
			r.renderStep();
		return r.getImage();
	}

	@Test
	public void shapesGiveColourInsideBackgroundOutsideAndFadeBetween() throws InterruptedException {
		Sketch s = Sketch.running();
		Renderer r = new Renderer(s);
		r.setBackground(0xFF000000);
		r.add(new Disk(100, 100, 30, 20, 0xFFFF0000));
		Polygon p = new Polygon(10, 0xFFFF0000);
		p.addPoint(200, 50);
		p.addPoint(300, 50);
		p.addPoint(300, 150);
		p.addPoint(200, 150);
		r.add(p);
		PImage img = render(r);

		// Disk: radius 30, fallout 30 to 50
		assertEquals(255, red(img, 100, 100), 2);
		// Distance 40 is midway through the band, so red is about half of 255.
		assertEquals(127, red(img, 100, 140), 2);
		assertEquals(0, red(img, 100, 160));
		// Polygon: fallout 10 past the edge
		assertEquals(255, red(img, 250, 100), 2);
		// x 305 is 5 past the right edge at 300, half the fallout of 10.
		assertEquals(127, red(img, 305, 100), 2);
		assertEquals(0, red(img, 320, 100));

		Renderer full = new Renderer(s);
		full.add(new FullVerticalGradient(0xFF000000, 0xFFFF0000));
		img = render(full);
		assertEquals(0, red(img, 10, 0));
		// Red rises down the rows, from 0 at row 0 to about half at row 150.
		assertEquals(127, red(img, 10, 150), 2);
		assertEquals(254, red(img, 10, 299), 2);
	}

	@Test
	public void ringAndLineBoxesKeepTheirRegions() {
		// The ring covers distances 10 to 20 from the origin: 15 overlaps, while 5 and 25 do not.
		CircleBB ring = new CircleBB(0, 0, 10, 20);
		assertTrue(ring.overlap(15, 0, 15, 0));
		assertFalse(ring.overlap(5, 0, 5, 0));
		assertFalse(ring.overlap(0, 25, 0, 25));
		// A negative inner radius still covers the centre.
		assertTrue(new CircleBB(0, 0, -5, 20).overlap(0, 0, 0, 0));

		// A width of 2 covers points within 2 of the segment, past its ends too, so the box grows
		// by 2 on every side.
		LineBB line = new LineBB(0, 0, 10, 0, 2);
		assertTrue(line.overlap(5, 1.5f, 5, 1.5f));
		assertTrue(line.overlap(11.5f, 0, 11.5f, 0));
		assertFalse(line.overlap(5, 3, 5, 3));
		assertFalse(line.overlap(13, 0, 13, 0));
		assertEquals(-2, line.getExtends().left);
		assertEquals(2, line.getExtends().bottom);
	}
}
