/*
 * Checks colour gradients interpolating each channel between stops, piecewise linear float curves
 * with lookup tables, and vector projection onto a segment and orientation.
 */
package miny.types;

import static org.junit.Assert.*;

import org.junit.Test;

import processing.core.PConstants;

public class TypesTest
{
	private static void assertColor(int expected, int actual)
	{
		// Compares the four 8-bit channels one at a time with a tolerance of 1, and shows the
		// actual colour in hex on failure.
		for(int shift = 0; shift < 32; shift += 8)
			assertEquals(Integer.toHexString(actual), (expected >>> shift) & 0xff, (actual >>> shift) & 0xff, 1);
	}

	@Test
	public void gradientInterpolatesEveryChannelBetweenStops()
	{
		MinyGradient g = new MinyGradient(0xFF000000);
		g.add(1, 0x00FFFFFF);
		// Stops need not be added in order: get(0.25) lies halfway from black to red, and
		// get(0.75) halfway from opaque red to transparent white, giving alpha 0x80.
		g.add(0.5f, 0xFFFF0000);
		assertColor(0xFF800000, g.get(0.25f));
		assertColor(0x80FF8080, g.get(0.75f));
		assertColor(0xFF000000, g.get(-1));
		assertColor(0x00FFFFFF, g.get(2));

		// The table is made again after an add.
		g.useLookupTable(101);
		assertColor(0xFF800000, g.get(0.25f));
		g.add(0.25f, 0xFF00FF00);
		assertColor(0xFF00FF00, g.get(0.25f));
	}

	@Test
	public void interpolatedIsLinearBetweenPointsAndFlatOutside()
	{
		MinyInterpolated v = new MinyInterpolated(3);
		// With no points, get returns the value given to the constructor.
		assertEquals(3, v.get(0.7f), 0);
		v.add(0, 0);
		v.add(0.5f, 1);
		v.add(1, 0);
		// 0.25 is halfway from (0, 0) to (0.5, 1).
		assertEquals(0.5f, v.get(0.25f), 1e-6f);
		assertEquals(0, v.get(-1), 0);
		assertEquals(0, v.get(2), 0);

		// Same x replaces the point.
		v.add(0.5f, 0.4f);
		// Three samples fall at x 0, 0.5 and 1.
		assertArrayEquals(new float[] { 0, 0.4f, 0 }, v.getTable(3), 1e-6f);
		v.setXMax(2);
		// With xMax 2, the samples fall at 0, 1 and 2, and 2 is flat past the last point.
		assertArrayEquals(new float[] { 0, 0, 0 }, v.getTable(3), 1e-6f);
		v.setXMax(1);

		v.useLookupTable(201);
		v.add(0.75f, 1);
		assertEquals(1, v.get(0.75f), 1e-6f);
		v.removeNearest(0.7f);
		// The point at 0.75 was nearest and is gone, so 0.75 lies halfway from (0.5, 0.4) to (1,
		// 0).
		assertEquals(0.2f, v.get(0.75f), 1e-6f);
	}

	@Test
	public void vectProjectsOnSegmentAndGivesOrientation()
	{
		Vect a = new Vect(0, 0), b = new Vect(2, 0);
		Vect p = new Vect(1, 5).projectionOnSegment(a, b);
		assertEquals(1, p.x, 1e-6f);
		assertEquals(0, p.y, 1e-6f);
		// Points past either end clamp to that endpoint, and a zero-length segment gives its one
		// point.
		assertEquals(0, new Vect(-3, 1).projectionOnSegment(a, b).x, 0);
		assertEquals(2, new Vect(5, 1).projectionOnSegment(a, b).x, 0);
		assertEquals(2, new Vect(5, 1).projectionOnSegment(b, b).x, 0);

		assertEquals(PConstants.HALF_PI, new Vect(0, 1).getOrientation(), 1e-5f);
		// Angles fall in minus pi to pi, so (-1, -1) gives minus three quarters of pi.
		assertEquals(-3 * PConstants.QUARTER_PI, new Vect(-1, -1).getOrientation(), 1e-5f);
		assertEquals(-PConstants.HALF_PI, new Vect(0, -2).getOrientation(), 1e-5f);
	}
}
