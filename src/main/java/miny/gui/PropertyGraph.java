/*
 * Shows a MinyInterpolated curve as a small thumbnail in a property row and opens an editing
 * GraphFrame when the thumbnail is clicked. The curve is drawn into an off-screen buffer, which
 * display rebuilds when it is missing, when its width differs, or when the foreground colour has
 * changed. Closing the frame clears the frame reference and redraws the buffer.
 */
package miny.gui;

import miny.types.MinyInterpolated;
import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;

public class PropertyGraph extends Property implements FrameCreator
{
  private MinyInterpolated _value;

  private PGraphics _graph;
  private GraphFrame _frame;

  public PropertyGraph(MinyGUI parent, String id, MinyInterpolated value)
  {
    super(parent, id);
    _value = value;
  }

  public void updateGraph()
  {
    MinyRect box = getBox();
    // Insets by one pixel so the curve sits inside the border drawn by display, which is why
    // display compares graph.w - 1 with the buffer width.
    box.x += 1;
    box.w -= 1;
    box.y += 1;
    box.h -= 1;
    if (_graph == null || _graph.width != box.w || _graph.height != box.h)
    {
      _graph = _parent.applet.createGraphics(box.w, box.h, PApplet.JAVA2D);
    }
    _graph.beginDraw();
    _graph.background(_parent.applet.color(255, 255, 255, 0));
    _graph.stroke(_parent.fg);

    // There is one sample per pixel column, and map flips y so that yMax lands on row 0 and yMin
    // on row h-1.
    float[] values = _value.getTable(box.w);
    float yMin = _value.getYMin(), yMax = _value.getYMax();
    float oldY, y;
    oldY = PApplet.map(values[0], yMin, yMax, box.h-1, 0);
    for (int i = 1; i < box.w; i++)
    {
      y = PApplet.map(values[i], yMin, yMax, box.h-1, 0);
      _graph.line(i-1, oldY, i, y);
      oldY = y;
    }
    _graph.endDraw();
  }
  public int getHeight() { return 40; }
  private MinyRect getBox()
  {
    return new MinyRect((int)(_x + _w * _parent.ratio + 3),
      _y + 1, (int)(_w * (1 - _parent.ratio) - 8), getHeight() - 2);
  }

  public void onMousePressed()
  {
    if (MinyRect.overRect(_parent.applet, getBox()))
    {
      // Only one frame is created; later clicks just refocus the existing frame and raise it.
      if (_frame == null)
      {
        _frame = new GraphFrame(_parent, _name, _value, this);
        _frame.placeAt(_parent.applet.mouseX, _parent.applet.mouseY);
        _parent.addFrame(_frame);
      }
      _parent.changeFocus(_frame);
      _parent.putFrameOnTop(_frame);
    }
  }
  public void display(PGraphics g, int y)
  {
    super.display(g, y);
    MinyRect graph = getBox();
    graph.x -= _x;
    graph.y += y - _y;
    if (_graph == null || graph.w - 1 != _graph.width || _parent.fg != _graph.strokeColor)
    {
      updateGraph();
    }

    g.noFill();
    g.stroke(_parent.fg);
    MinyRect.rect(g, graph);
    g.image(_graph, graph.x + 1, graph.y + 1);
  }

  public void onCloseFrame(MinyFrame frame)
  {
    _frame = null;
    updateGraph();
  }
}
