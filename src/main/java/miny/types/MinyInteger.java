/*
 * An int held in an object and shared by reference, used here for counts and choice indices;
 * getString gives the decimal text.
 */
package miny.types;

public class MinyInteger implements MinyValue
{
	private int _v;
	
	public MinyInteger(int v)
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
		return Integer.toString(this._v);
	}
	
}
