package miny.types;

import processing.core.PApplet;

/**
 * An ARGB colour, shown as its eight hex digits.
 */
public class MinyColor extends MinyInteger
{
	public MinyColor(int v)
	{
		super(v);
	}

	public String getString()
	{
		// The result is always eight digits with the alpha first: 0xFF336699 gives "FF336699".
		return PApplet.hex(getValue());
	}
	
}
