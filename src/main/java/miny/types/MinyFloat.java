/*
 * A float held in an object, so a panel row and its owner share one value; getString uses
 * Float.toString, which turns 100 into 100.0.
 */
package miny.types;

public class MinyFloat implements MinyValue
{
	private float _v;
	
	public MinyFloat(float v)
	{
		this._v = v;
	}

	public Float getValue()
	{
		return this._v;
	}

	public void setValue(float v)
	{
		this._v = v;
	}

	public String getString()
	{
		return Float.toString(this._v);
	}
	
}
