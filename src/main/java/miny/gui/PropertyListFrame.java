/*
 * A drop-down that lists choices as equal rows and stores the index of the pressed row in a shared
 * MinyInteger. The row under the mouse is worked out from the row height. A pick and a loss of
 * focus both close the frame.
 */
package miny.gui;

import miny.types.MinyInteger;
import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * The drop-down list of a PropertyList: one row a choice inside a one-pixel border.
 */
public class PropertyListFrame extends MinyFrame
{
  private MinyInteger _value;
  private String[] _choices;

  public PropertyListFrame(MinyGUI parent, String name, MinyInteger value, String[] choices)
  {
    super(parent, name);
    _value = value;
    _choices = choices;
  }

  private int getRowHeight()
  {
    // The two border pixels are taken off and the rest is split evenly; integer division drops any
    // remainder, so a 50-high rectangle with 3 choices gives rows of 16.
    return (_rect.h - 2) / _choices.length;
  }

  public void display(PGraphics g)
  {
    super.display(g);
    g.textAlign(PApplet.LEFT, PApplet.CENTER);
    int h = getRowHeight();
    for (int i = 0; i < _choices.length; i++)
    {
      MinyRect row = new MinyRect(_rect.x + 1, _rect.y + 1 + i * h, _rect.w - 2, h);
      // The current choice is drawn inverted.
      boolean current = i == _value.getValue();
      g.noStroke();
      g.fill(current ? _parent.fg : _parent.bg);
      MinyRect.rect(g, row);
      g.fill(current ? _parent.bg : _parent.fg);
      row.x += 2;
      MinyRect.text(g, _choices[i], row);
    }
  }

  public void onMousePressed()
  {
    // With the rectangle at y 30 and rows of 16, mouseY 70 gives (70 - 31) / 16 = 2. Leftover
    // pixels below the last row give an index past the end, and that press leaves the list open.
    int i = (_parent.applet.mouseY - _rect.y - 1) / getRowHeight();
    if (i >= 0 && i < _choices.length)
    {
      _value.setValue(i);
      close();
    }
  }

  /**
   * The panel takes focus away on any press outside every frame, so such a press closes the list
   * and leaves the value as it was.
   */
  public void lostFocus()
  {
    close();
  }
}
