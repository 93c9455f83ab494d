package miny.gui;

import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * A text field: a press in the box edits it, a press elsewhere or Enter ends it. Every accepted
 * key saves the text at once.
 */
public class PropertyEdit extends Property
{
  private boolean _editing;
  private String _text;

  public PropertyEdit(MinyGUI parent, String name)
  {
    super(parent, name);
  }

  // To override in the subclasses
  public boolean validate(String newValue) { return true; }

  public void saveValue(String newValue) {}

  public String getValue() { return ""; }

  protected MinyRect getBox()
  {
    // The box runs from 3 px past the label column to 5 px before the right edge. At x 10, 300
    // wide, ratio 0.4, it starts at x 133 and is 172 wide.
    return new MinyRect((int)(_x + _w * _parent.ratio + 3),
      _y + 2, (int)(_w * (1 - _parent.ratio) - 8), 18);
  }

  public void onMousePressed()
  {
    // Every row gets every press, so a press outside the box ends the edit. The text restarts from
    // the stored value.
    _editing = MinyRect.overRect(_parent.applet, getBox());
    _text = getValue();
  }

  public void onKeyPressed()
  {
    char k = _parent.applet.key;
    // Coded keys such as the arrows are ignored.
    if (!_editing || k == PApplet.CODED) { return; }
    if (k == PApplet.ENTER || k == PApplet.RETURN) { _editing = false; return; }
    String newValue = k == PApplet.BACKSPACE
      ? _text.substring(0, PApplet.max(0, _text.length() - 1)) : _text + k;
    // A rejected key leaves _text as it was, so the next key builds on the last accepted text.
    if (validate(newValue))
    {
      _text = newValue;
      saveValue(newValue);
    }
  }

  public void display(PGraphics g, int y)
  {
    super.display(g, y);
    MinyRect box = getBox();
    // getBox is in applet coordinates, but the panel's translate already adds _x, and the row is
    // drawn at the y it is given.
    box.x -= _x;
    box.y += y - _y;
    g.noFill();
    g.stroke(_parent.fg);
    MinyRect.rect(g, box);
    box.grow(-1);
    g.fill(_parent.fg);
    MinyRect.text(g, _editing ? _text : getValue(), box);
  }
}
