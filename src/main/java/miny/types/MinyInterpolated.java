/*
 * A curve of y over x made of control points kept sorted by x: linear between points, flat beyond
 * the end points, and the constructor's constant while there are no points. get either computes
 * the value or, after useLookupTable, reads the nearest of n samples spread over xMin..xMax. Every
 * change to the points or to the x range rebuilds that table at the same size. The y range changes
 * no values; the curve editor uses it to draw and place points.
 */
package miny.types;

import java.util.ArrayList;

import processing.core.PApplet;

/**
 * A curve y(x), linear between control points sorted by x; the constant value while it has none.
 */
public class MinyInterpolated
{
	private float _v;
	private ArrayList<Float> _xs, _ys;
	private float _xMin, _xMax, _yMin, _yMax;
	private float[] _table;

	public MinyInterpolated(float v)
	{
		_v = v;
		_xs = new ArrayList<Float>();
		_ys = new ArrayList<Float>();
		_xMin = 0;
		_xMax = 1;
		_yMin = 0;
		_yMax = 1;
	}

	/**
	 * A point at an x that is already there replaces it.
	 */
	public void add(float x, float y)
	{
		int i = 0;
		while(i < _xs.size() && _xs.get(i) < x)
			i++;
		// The loop stops at the first point that is not below x, so only that point can have the
		// same x.
		if(i < _xs.size() && _xs.get(i) == x)
		{
			_ys.set(i, y);
		}
		else
		{
			_xs.add(i, x);
			_ys.add(i, y);
		}
		updateTable();
	}

	public void removeNearest(float x)
	{
		int best = -1;
		for(int i = 0; i < _xs.size(); i++)
			if(best < 0 || PApplet.abs(_xs.get(i) - x) < PApplet.abs(_xs.get(best) - x))
				best = i;
		if(best >= 0)
		{
			_xs.remove(best);
			_ys.remove(best);
			updateTable();
		}
	}

	public float get(float x)
	{
		if(_table == null)
			return compute(x);
		int n = _table.length - 1;
		// With xMin 0, xMax 1 and a 101-sample table, x 0.237 reads index round(23.7) = 24; an x
		// outside the range is clamped to the first or last sample.
		return _table[PApplet.constrain(PApplet.round((x - _xMin) / (_xMax - _xMin) * n), 0, n)];
	}

	private float compute(float x)
	{
		int last = _xs.size() - 1;
		if(last < 0)
			return _v;
		// Outside the points the nearest end point holds.
		if(x <= _xs.get(0))
			return _ys.get(0);
		if(x >= _xs.get(last))
			return _ys.get(last);
		int i = 1;
		// Here x is strictly above the first point and below the last one, so the loop stops
		// inside the list. With points (0, 0) and (0.5, 1), x 0.2 gives 0.4.
		while(_xs.get(i) < x)
			i++;
		float x0 = _xs.get(i - 1);
		return PApplet.lerp(_ys.get(i - 1), _ys.get(i), (x - x0) / (_xs.get(i) - x0));
	}

	/**
	 * n samples from xMin to xMax, both ends included.
	 */
	public float[] getTable(int n)
	{
		float[] t = new float[n];
		for(int i = 0; i < n; i++)
			t[i] = compute(PApplet.lerp(_xMin, _xMax, i / (float)(n - 1)));
		return t;
	}

	public void useLookupTable(int n)
	{
		_table = getTable(n);
	}

	private void updateTable()
	{
		if(_table != null)
			useLookupTable(_table.length);
	}

	public void setXMin(float v)
	{
		_xMin = v;
		updateTable();
	}

	public void setXMax(float v)
	{
		_xMax = v;
		updateTable();
	}

	public float getXMin()
	{
		return _xMin;
	}

	public float getXMax()
	{
		return _xMax;
	}

	public void setYMin(float v)
	{
		// No table rebuild is needed, because compute never reads the y range.
		_yMin = v;
	}

	public void setYMax(float v)
	{
		_yMax = v;
	}

	public float getYMin()
	{
		return _yMin;
	}

	public float getYMax()
	{
		return _yMax;
	}
}
