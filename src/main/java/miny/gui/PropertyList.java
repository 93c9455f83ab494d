/*
 * Shows an integer property as a drop-down, where the value indexes into choices given as one
 * semicolon-separated string. Clicking the box opens a PropertyListFrame sized to hold every
 * choice. The frame is placed below the box, or above it when it would run past the parent's
 * bottom edge.
 */
package miny.gui;

import miny.types.MinyInteger;
import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;

public class PropertyList extends Property
{
  private MinyInteger _value;
  private String[] _choices;

  // Constructor
  public PropertyList(MinyGUI parent, String id,
    MinyInteger value, String choices)
  {
    super(parent, id);
    _value = value;
    _choices = PApplet.split(choices, ';');
  }

  // Helper methods
  private MinyRect getBox()
  {
    return new MinyRect((int)(_x + _w * _parent.ratio + 3),
      _y + 2, (int)(_w * (1 - _parent.ratio) - 8), 18);
  }

  // Event callbacks
  public void onMousePressed()
  {
    if (MinyRect.overRect(_parent.applet, getBox()))
    {
      MinyRect parent = _parent.getRect();
      MinyRect box = getBox();
      boolean below = true;
      // For example, with h 18 and 4 choices, the list opens above if box.y + 18 + 68 passes the
      // parent's bottom.
      if (box.y + box.h + (box.h - 1) * _choices.length > parent.y + parent.h)
      {
        below = false;
      }
      // Each row is h-2 high, so 4 choices give a height of 66, and the upward placement ends
      // exactly at the box's top.
      MinyRect newPlace = new MinyRect(
        box.x, box.y + (below ? box.h : -(box.h - 2) * _choices.length - 2),
        box.w, 2 + (box.h - 2) * _choices.length);
      PropertyListFrame frame = new PropertyListFrame(
        _parent, _name, _value, _choices);
      frame.setRect(newPlace);
      _parent.addFrame(frame);
      _parent.changeFocus(frame);
    }
  }
  public void display(PGraphics g, int y)
  {
    super.display(g, y);
    g.noFill();
    g.stroke(_parent.fg);
    MinyRect box = getBox();
    box.x -= _x;
    box.y += y - _y;
    // Reserves 14 pixels at the right for the arrow button drawn below.
    box.w -= 14;
    MinyRect.rect(g, box);

    box.grow(-1);
    g.fill(_parent.fg);
    g.textAlign(PApplet.LEFT, PApplet.CENTER);
    // The value must be a valid index into choices.
    MinyRect.text(g, _choices[_value.getValue()], box);


    box = getBox();
    box.x -= _x;
    box.y += y - _y;
    box.x += box.w - 14;
    box.w = 14;
    g.noFill();
    MinyRect.rect(g, box);
    g.line(box.x + 3, box.y + 3, box.x + box.w / 2, box.y + box.h - 4);
    g.line(box.x + box.w / 2, box.y + box.h - 4, box.x + box.w - 3, box.y + 3);
  }
}
