package miny.types;

import processing.core.PApplet;

/**
 * An ARGB colour, shown as its eight hex digits.
 */
public class MinyColor implements MinyValue
{
	private int _v;
	
	public MinyColor(int v)
	{
		this._v = v;
	}

	public Integer getValue()
	{
		return this._v;
	}

	public void setValue(int v)
	{
		this._v = v;
	}

	public String getString()
	{
		return PApplet.hex(this._v);
	}
	
}
