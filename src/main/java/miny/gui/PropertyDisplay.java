/*
 * Shows a read-only property row: after the base row is drawn, the value's string is drawn in the
 * right-hand column.
 */
package miny.gui;

import miny.types.MinyValue;

import processing.core.PGraphics;

public class PropertyDisplay extends Property
{
  private MinyValue _value;

  public PropertyDisplay(MinyGUI parent, String id, MinyValue value)
  {
    super(parent, id);
    _value = value;
  }

  public void display(PGraphics g, int y)
  {
    super.display(g, y);
    // The text box starts 3 pixels right of the split at _w * ratio.
    g.text(_value.getString(), _w * _parent.ratio + 3, y, _w * (1 - _parent.ratio) - 8, 20);
  }
}
