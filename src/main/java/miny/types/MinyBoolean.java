/*
 * A boolean held in an object, so every holder of the reference sees later setValue calls;
 * getString gives true or false.
 */
package miny.types;

public class MinyBoolean implements MinyValue
{
	private boolean _v;
	
	public MinyBoolean(boolean v)
	{
		this._v = v;
	}

	public Boolean getValue()
	{
		return this._v;
	}

	public void setValue(boolean v)
	{
		this._v = v;
	}

	public String getString()
	{
		return Boolean.toString(this._v);
	}
	
}
