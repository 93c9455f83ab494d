package miny.gui;

import java.util.Vector;

import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * The property panel: one row a property, and frames drawn over it. It registers itself with the
 * applet, so it draws itself and receives the mouse and the keys.
 */
public class MinyGUI
{
  public PApplet applet;
  // Share of the width taken by the label column
  public float ratio;
  // Strokes and text, and fills
  public int fg, bg;

  private int _x, _y, _w;
  private Vector<Property> _properties;
  // The last one is drawn on top.
  private Vector<MinyFrame> _frames;
  private MinyFrame _focus;
  private Property _lock;

  public MinyGUI(PApplet applet, int x, int y, int w)
  {
    this.applet = applet;
    _x = x;
    _y = y;
    _w = w;
    ratio = 0.4f;
    fg = 0xFF000000;
    bg = 0xFFFFFFFF;
    _properties = new Vector<Property>();
    _frames = new Vector<MinyFrame>();
    // The applet calls the registered draw after its own draw(), so the panel is drawn over the
    // sketch.
    applet.registerMethod("draw", this);
    applet.registerMethod("mouseEvent", this);
    applet.registerMethod("keyEvent", this);
  }

  public void addProperty(Property p)
  {
    MinyRect rect = getRect();
    p._x = _x;
    // Each row goes just below the rows before it: with rows of 20 from y 10, the third starts at
    // y 50.
    p._y = rect.y + rect.h;
    p._w = _w;
    _properties.add(p);
  }

  public MinyRect getRect()
  {
    int h = 0;
    // An empty panel has height 0.
    for (Property p : _properties) { h += p.getHeight(); }
    return new MinyRect(_x, _y, _w, h);
  }

  public void draw()
  {
    // Every row updates before any row is drawn.
    for (Property p : _properties) { p.update(); }

    PGraphics g = applet.g;
    g.pushStyle();
    // pushStyle keeps whatever weight the sketch left, so the border is set back to one pixel
    // here.
    g.strokeWeight(1);
    g.noTint();
    g.fill(bg);
    g.stroke(fg);
    MinyRect.rect(g, getRect());
    g.pushMatrix();
    // Only x is shifted: rows draw their labels from x 0 but are given their absolute y.
    g.translate(_x, 0);
    for (Property p : _properties) { p.display(g, p._y); }
    g.popMatrix();
    // Frames are drawn last, outside the translation, in applet coordinates; the last added is on
    // top.
    for (MinyFrame f : _frames) { f.display(g); }
    g.popStyle();
  }

  public void mouseEvent(MouseEvent e)
  {
    // Drags and releases are not handled here.
    if (e.getAction() != MouseEvent.PRESS) { return; }
    // The topmost frame under the mouse takes the press.
    for (int i = _frames.size() - 1; i >= 0; i--)
    {
      MinyFrame f = _frames.get(i);
      if (MinyRect.overRect(applet, f._rect))
      {
        changeFocus(f);
        f.onMousePressed();
        return;
      }
    }
    // A press on no frame clears the focus, so the frame that had it gets lostFocus. Then every
    // row sees the press and checks the mouse itself.
    changeFocus(null);
    for (Property p : _properties) { p.onMousePressed(); }
  }

  public void keyEvent(KeyEvent e)
  {
    if (e.getAction() != KeyEvent.PRESS) { return; }
    // Every row gets each key and decides for itself whether to take it.
    for (Property p : _properties) { p.onKeyPressed(); }
  }

  // Frames
  public void addFrame(MinyFrame f)
  {
    _frames.add(f);
  }

  public void removeFrame(MinyFrame f)
  {
    _frames.remove(f);
    if (_focus == f) { _focus = null; }
  }

  public void putFrameOnTop(MinyFrame f)
  {
    // A frame not in the list is not added.
    if (_frames.remove(f)) { _frames.add(f); }
  }

  // f may be null; the frame that had the focus is told it lost it.
  public void changeFocus(MinyFrame f)
  {
    MinyFrame old = _focus;
    _focus = f;
    // Giving the focus to the frame that already has it calls nothing.
    if (old != null && old != f) { old.lostFocus(); }
  }

  // Mouse lock, held by one property at a time while it drags
  public void getLock(Property p)
  {
    // The first taker keeps the lock; a request while it is held is ignored.
    if (_lock == null) { _lock = p; }
  }

  public void releaseLock(Property p)
  {
    // A release by a row that does not hold the lock does nothing.
    if (_lock == p) { _lock = null; }
  }

  public boolean hasLock(Property p)
  {
    return _lock == p;
  }
}
