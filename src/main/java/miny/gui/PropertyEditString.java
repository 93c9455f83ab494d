/*
 * Edits a MinyString: any text is stored as is, but validate rejects text whose rendered width
 * would not fit inside the edit box less 2 pixels.
 */
package miny.gui;

import miny.types.MinyString;

public class PropertyEditString extends PropertyEdit
{
  private MinyString _value;

  public PropertyEditString(MinyGUI parent, String id, MinyString value)
  {
    super(parent, id);
    _value = value;
  }

  public boolean validate(String newValue)
  {
    return _parent.applet.textWidth(newValue) < getBox().w - 2;
  }
  public void saveValue(String newValue)
  {
    _value.setValue(newValue);
  }
  public String getValue()
  {
    return _value.getValue();
  }
}
