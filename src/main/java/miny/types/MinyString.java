/*
 * Mutable MinyValue holding one Java string; getValue and getString both return the stored string.
 */
package miny.types;

public class MinyString implements MinyValue
{
	private String _v;
	
	public MinyString(String v)
	{
		this._v = v;
	}

	public String getValue()
	{
		return this._v;
	}

	public void setValue(String v)
	{
		this._v = v;
	}

	public String getString()
	{
		return this._v;
	}
	
}
