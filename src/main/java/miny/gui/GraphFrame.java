/*
 * A frame that draws a MinyInterpolated curve in a plot under a title row with a close box, and
 * edits the curve's control points with the mouse. display samples the curve once for each pixel
 * column and maps the curve's y range onto the plot height. onMousePressed maps the mouse back
 * from plot pixels to the curve's x and y ranges. A press on the close box notifies the
 * FrameCreator first and then removes the frame from the panel.
 */
package miny.gui;

import miny.types.MinyInterpolated;
import miny.types.MinyRect;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Curve editor: a left press in the plot adds a control point, a right press removes the one
 * nearest in x.
 */
public class GraphFrame extends MinyFrame
{
  private MinyInterpolated _value;
  private FrameCreator _creator;

  public GraphFrame(MinyGUI parent, String name, MinyInterpolated value, FrameCreator creator)
  {
    super(parent, name);
    _value = value;
    _creator = creator;
    // The default size leaves a 190 x 105 plot once getPlot takes off its margins.
    _rect = new MinyRect(0, 0, 200, 130);
  }

  // Title row of 20 pixels, then the plot
  private MinyRect getPlot()
  {
    return new MinyRect(_rect.x + 5, _rect.y + 20, _rect.w - 10, _rect.h - 25);
  }

  private MinyRect getCloseBox()
  {
    return new MinyRect(_rect.x + _rect.w - 17, _rect.y + 4, 12, 12);
  }

  public void display(PGraphics g)
  {
    super.display(g);
    g.fill(_parent.fg);
    g.textAlign(PApplet.LEFT, PApplet.CENTER);
    g.text(_name, _rect.x + 5, _rect.y, _rect.w - 25, 20);

    g.noFill();
    MinyRect close = getCloseBox();
    MinyRect.rect(g, close);
    g.line(close.x, close.y, close.x + close.w, close.y + close.h);
    g.line(close.x + close.w, close.y, close.x, close.y + close.h);

    MinyRect plot = getPlot();
    MinyRect.rect(g, plot);
    // plot.w + 1 samples give column 0 and the right border column plot.w one sample each; a
    // 190-wide plot takes 191 samples from xMin to xMax.
    float[] values = _value.getTable(plot.w + 1);
    g.beginShape();
    for (int i = 0; i <= plot.w; i++)
    {
      // Screen y grows downward, so yMin maps to the bottom edge of the plot and yMax to its top.
      g.vertex(plot.x + i, PApplet.map(values[i], _value.getYMin(), _value.getYMax(), plot.y + plot.h, plot.y));
    }
    g.endShape();
  }

  public void onMousePressed()
  {
    PApplet applet = _parent.applet;
    MinyRect plot = getPlot();
    if (MinyRect.overRect(applet, getCloseBox()))
    {
      _creator.onCloseFrame(this);
      close();
    }
    else if (MinyRect.overRect(applet, plot))
    {
      // For a plot at x 205 that is 190 wide on a 0..1 range, a press at x 300 gives (300 - 205) /
      // 190 = 0.5.
      float x = PApplet.map(applet.mouseX, plot.x, plot.x + plot.w, _value.getXMin(), _value.getXMax());
      if (applet.mouseButton == PApplet.RIGHT)
      {
        _value.removeNearest(x);
      }
      else
      {
        _value.add(x, PApplet.map(applet.mouseY, plot.y + plot.h, plot.y, _value.getYMin(), _value.getYMax()));
      }
    }
  }
}
