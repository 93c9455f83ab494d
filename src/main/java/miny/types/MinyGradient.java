package miny.types;

import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PConstants;

/**
 * Colour stops over 0..1, kept sorted by position; get interpolates every ARGB channel.
 */
public class MinyGradient
{
	private ArrayList<Float> _pos;
	private ArrayList<Integer> _colors;
	private int[] _table;

	public MinyGradient(int c)
	{
		_pos = new ArrayList<Float>();
		_colors = new ArrayList<Integer>();
		add(0, c);
	}

	public void add(float pos, int c)
	{
		int i = 0;
		// With <=, a stop at a position already used goes after the stops there.
		while(i < _pos.size() && _pos.get(i) <= pos)
			i++;
		_pos.add(i, pos);
		_colors.add(i, c);
		// A table in use is rebuilt at the same size.
		if(_table != null)
			useLookupTable(_table.length);
	}

	/**
	 * Samples n colours from 0 to 1; get then reads the nearest sample.
	 */
	public void useLookupTable(int n)
	{
		// n must be at least 2. With n 5 the samples are 0, 0.25, 0.5, 0.75 and 1.
		_table = new int[n];
		for(int i = 0; i < n; i++)
			_table[i] = compute(i / (float)(n - 1));
	}

	public int get(float t)
	{
		if(_table == null)
			return compute(t);
		int n = _table.length - 1;
		// t is clamped to 0..1 and rounds to the nearest sample: with 5 samples, t 0.6 reads index
		// 2, the colour at 0.5.
		return _table[PApplet.constrain(PApplet.round(t * n), 0, n)];
	}

	private int compute(float t)
	{
		int i = 0, last = _pos.size() - 1;
		while(i <= last && _pos.get(i) <= t)
			i++;
		// Before the first stop or after the last one, the end stop's colour holds.
		if(i == 0)
			return _colors.get(0);
		if(i > last)
			return _colors.get(last);
		// Here a <= t < b, so b - a is never 0, even with two stops at one position.
		float a = _pos.get(i - 1), b = _pos.get(i);
		return PApplet.lerpColor(_colors.get(i - 1), _colors.get(i), (t - a) / (b - a), PConstants.RGB);
	}
}
