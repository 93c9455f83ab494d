/*
 * Edits a MinyInteger as text, following the same flow as the float editor: lenient validation
 * while typing, parsing on save, and a string for display.
 */
package miny.gui;

import miny.types.MinyInteger;

public class PropertyEditInteger extends PropertyEdit
{
  private MinyInteger _value;

  public PropertyEditInteger(MinyGUI parent, String id, MinyInteger value)
  {
    super(parent, id);
    _value = value;
  }

  public boolean validate(String newValue)
  {
    if (newValue.length() == 0) { return true; }
    // A lone minus is allowed so a negative number can be typed; saving it fails to parse and
    // keeps the old value.
    if (newValue.equals("-")) { return true; }
    try
    {
      Integer.parseInt(newValue);
      return true;
    }
    catch (NumberFormatException e) { return false; }
  }
  public void saveValue(String newValue)
  {
    if (newValue.length() == 0) { _value.setValue(0); }
    else
    {
      try { _value.setValue(Integer.parseInt(newValue)); }
      catch (NumberFormatException e) {}
    }
  }
  public String getValue()
  {
    return _value.getValue().toString();
  }
}
