/*
 * Common type for values that can produce a string form.
 */
package miny.types;

public interface MinyValue
{	
	public String getString();
}
