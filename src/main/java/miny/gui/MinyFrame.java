/*
 * Base class for boxes drawn over the panel. It holds the owning MinyGUI, a name, and the
 * rectangle that MinyGUI tests presses against. display fills that rectangle with the panel's
 * colours, and close takes the frame out of the panel's frame list. Subclasses size the rectangle
 * and override the mouse and focus hooks, which do nothing here.
 */
package miny.gui;

import miny.types.MinyRect;

import processing.core.PGraphics;

/**
 * A box drawn over the panel, in the applet's coordinates.
 */
public class MinyFrame
{
  protected MinyGUI _parent;
  protected String _name;
  protected MinyRect _rect;

  public MinyFrame(MinyGUI parent, String name)
  {
    _parent = parent;
    _name = name;
    _rect = new MinyRect(0, 0, 0, 0);
  }

  public void placeAt(int x, int y)
  {
    _rect.x = x;
    _rect.y = y;
  }

  public void setRect(MinyRect rect)
  {
    _rect = rect;
  }

  public void display(PGraphics g)
  {
    g.fill(_parent.bg);
    g.stroke(_parent.fg);
    MinyRect.rect(g, _rect);
  }

  public void onMousePressed() {}

  public void lostFocus() {}

  public void close()
  {
    _parent.removeFrame(this);
  }
}
