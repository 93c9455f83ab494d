/*
 * Edits a MinyFloat as text: validate accepts partial input while typing, saveValue writes the
 * parsed float back, and getValue supplies the text to show.
 */
package miny.gui;

import miny.types.MinyFloat;

public class PropertyEditFloat extends PropertyEdit
{
  private MinyFloat _value;

  public PropertyEditFloat(MinyGUI parent, String id, MinyFloat value)
  {
    super(parent, id);
    _value = value;
  }

  public boolean validate(String newValue)
  {
    if (newValue.length() == 0) { return true; }
    if (newValue.equals("-")) { return true; }
    try
    {
      // A trailing e or E is dropped before parsing, so an exponent being typed, such as "1.5e",
      // passes.
      if (newValue.substring(newValue.length()-1).compareToIgnoreCase("e") == 0)
      {
        Float.parseFloat(newValue.substring(0, newValue.length()-1));
      }
      else { Float.parseFloat(newValue); }
      return true;
    }
    catch (NumberFormatException e) { return false; }
  }
  public void saveValue(String newValue)
  {
    // Empty text saves 0; text that fails to parse, such as "-", keeps the old value.
    if (newValue.length() == 0) { _value.setValue(0.0f); }
    else
    {
      try { _value.setValue(Float.parseFloat(newValue)); }
      catch (NumberFormatException e) {}
    }
  }
  public String getValue()
  {
    return _value.getValue().toString();
  }
}
