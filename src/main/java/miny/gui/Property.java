package miny.gui;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * One row of the panel; MinyGUI sets _x, _y and _w when the row is added.
 */
public class Property
{
  protected MinyGUI _parent;
  protected String _name;
  protected int _x, _y, _w;

  public Property(MinyGUI parent, String name)
  {
    _parent = parent;
    _name = name;
  }

  /**
   * Every row is 20 high; addProperty and getRect sum these heights.
   */
  public int getHeight() { return 20; }

  /**
   * This is called each frame before any row is drawn.
   */
  public void update() {}

  public void onMousePressed() {}

  public void onKeyPressed() {}

  // Leaves the fill and the alignment set for the value written after the label.
  public void display(PGraphics g, int y)
  {
    g.fill(_parent.fg);
    g.textAlign(PApplet.LEFT, PApplet.CENTER);
    // The label fills the left share of the width less a 3 px margin: 300 wide at 0.4 gives 117
    // px.
    g.text(_name, 3, y, _w * _parent.ratio - 3, getHeight());
  }
}
