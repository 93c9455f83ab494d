package miny.gui;

import static org.junit.Assert.*;

import miny.Sketch;
import miny.types.MinyFloat;
import miny.types.MinyInteger;
import miny.types.MinyInterpolated;
import miny.types.MinyString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

/**
 * Each panel starts at (10, 10), 300 wide: label column 0..120, value boxes from x 133.
 */
public class GuiTest
{
  private Sketch _s;
  private MinyGUI _gui;

  @Before
  public void setUp() throws InterruptedException
  {
    _s = Sketch.running();
    _gui = new MinyGUI(_s, 10, 10, 300);
  }

  @After
  public void tearDown()
  {
    // The sketch is shared by every test, so a panel left registered would still draw and take
    // events in the next one.
    _s.unregisterMethod("draw", _gui);
    _s.unregisterMethod("mouseEvent", _gui);
    _s.unregisterMethod("keyEvent", _gui);
  }

  // Dark pixels of the drawn frame in the rectangle
  private int countDark(int x1, int y1, int x2, int y2)
  {
    _s.g.loadPixels();
    int n = 0;
    for (int y = y1; y < y2; y++)
      for (int x = x1; x < x2; x++)
        if ((_s.g.pixels[y * _s.width + x] & 0xff) < 128) n++;
    return n;
  }

  @Test
  public void displayShowsTheValueAfterTheLabel() throws InterruptedException
  {
    _gui.addProperty(new PropertyDisplay(_gui, "speed", new MinyFloat(12.5f)));
    // the weight a sketch leaves behind does not thicken the panel's border
    _s.g.strokeWeight(8);
    _s.frame();
    _s.g.strokeWeight(1);
    // The panel's top border is at y 10; a weight of 8 would reach up to y 6.
    assertEquals(0, countDark(20, 4, 300, 8));
    // The label is checked first, then the value in its box.
    assertTrue(countDark(13, 12, 100, 29) > 10);
    assertTrue(countDark(133, 12, 300, 29) > 10);
  }

  @Test
  public void editFieldsStoreWhatIsTyped()
  {
    MinyFloat f = new MinyFloat(7.5f);
    MinyInteger i = new MinyInteger(42);
    MinyString t = new MinyString("ab");
    _gui.addProperty(new PropertyEditFloat(_gui, "f", f));
    _gui.addProperty(new PropertyEditInteger(_gui, "i", i));
    PropertyEditString text = new PropertyEditString(_gui, "t", t);
    _gui.addProperty(text);

    // Row 1 spans y 10..30 and x 200 is inside its box; the field holds "7.5".
    _s.press(200, 20, PApplet.LEFT);
    _s.type(PApplet.BACKSPACE);
    // The test expects "7." to store 7.
    assertEquals(7.0f, f.getValue(), 0);
    _s.type(PApplet.BACKSPACE);
    _s.type(PApplet.BACKSPACE);
    assertEquals(0.0f, f.getValue(), 0);
    _s.type('-');
    _s.type('2');
    // 'a' is rejected, so the field keeps "-2".
    _s.type('a');
    assertEquals(-2.0f, f.getValue(), 0);
    _s.type(PApplet.ENTER);
    // Enter ended the edit, so '5' is ignored.
    _s.type('5');
    assertEquals(-2.0f, f.getValue(), 0);

    // This press ends the first edit and starts one in row 2: "42" becomes "421", and 'x' is
    // rejected.
    _s.press(200, 40, PApplet.LEFT);
    _s.type('1');
    _s.type('x');
    assertEquals(421, (int) i.getValue());
    for (int k = 0; k < 3; k++) { _s.type(PApplet.BACKSPACE); }
    assertEquals(0, (int) i.getValue());

    _s.press(200, 60, PApplet.LEFT);
    for (int k = 0; k < 40; k++) { _s.type('W'); }
    assertTrue(t.getValue().startsWith("abW"));
    assertTrue(t.getValue().length() < 42);
    assertTrue(_s.textWidth(t.getValue()) < text.getBox().w - 2);
    // A press far from every row ends the edit, so the backspace is ignored.
    _s.press(380, 250, PApplet.LEFT);
    _s.type(PApplet.BACKSPACE);
    assertTrue(t.getValue().endsWith("W"));
  }

  @Test
  public void slidersFollowThePressAndTheDragWithinTheirBounds() throws InterruptedException
  {
    MinyFloat f = new MinyFloat(0);
    MinyInteger i = new MinyInteger(0);
    _gui.addProperty(new PropertySliderFloat(_gui, "f", f, 0, 100));
    _gui.addProperty(new PropertySliderInteger(_gui, "i", i, 0, 10));

    // The bar runs from x 138 to 300: its middle is 219.
    _s.press(219, 20, PApplet.LEFT);
    assertEquals(50, f.getValue(), 0.1f);
    // y 41 falls in the second row, 30..50; the middle of 0..10 is 5.
    _s.press(219, 41, PApplet.LEFT);
    assertEquals(5, (int) i.getValue());

    // A press on the square, then a drag past the end
    _s.press(219, 22, PApplet.LEFT);
    // The drag goes past the end, and the value stops at 100.
    _s.drag(400, 22);
    _s.frame();
    assertEquals(100, f.getValue(), 0);
    _s.drag(0, 22);
    _s.frame();
    assertEquals(0, f.getValue(), 0);
    _s.release();
    _s.frame();
    // After the release, a drag moves nothing.
    _s.drag(250, 22);
    _s.frame();
    assertEquals(0, f.getValue(), 0);
    // The second slider is untouched by drags on the first.
    assertEquals(5, (int) i.getValue());

    // A wider label column: the bar runs from x 168 to 300, its middle is 234.
    _gui.ratio = 0.5f;
    _s.press(234, 20, PApplet.LEFT);
    assertEquals(50, f.getValue(), 0.1f);
  }

  @Test
  public void choiceListSetsTheValueOrClosesUnchanged()
  {
    MinyInteger v = new MinyInteger(0);
    _gui.addProperty(new PropertyList(_gui, "list", v, "a;b;c"));
    for (int k = 0; k < 3; k++) { _gui.addProperty(new PropertyDisplay(_gui, "d", v)); }

    // The list opens below the box: rows of 16 from y 31
    _s.press(200, 20, PApplet.LEFT);
    // The rows are a 31..46, b 47..62 and c 63..78, so y 70 picks c, index 2.
    _s.press(200, 70, PApplet.LEFT);
    assertEquals(2, (int) v.getValue());
    // The list closed on the choice, so this press reaches the rows beneath.
    _s.press(200, 40, PApplet.LEFT);
    assertEquals(2, (int) v.getValue());

    _s.press(200, 20, PApplet.LEFT);
    // A press off the list closes it unchanged.
    _s.press(380, 250, PApplet.LEFT);
    _s.press(200, 40, PApplet.LEFT);
    assertEquals(2, (int) v.getValue());
  }

  @Test
  public void graphFrameEditsTheCurveAndCloses()
  {
    MinyInterpolated v = new MinyInterpolated(0.5f);
    _gui.addProperty(new PropertyGraph(_gui, "curve", v));

    // The frame opens at the mouse; its plot is 190 x 105 at (205, 50).
    _s.press(200, 30, PApplet.LEFT);
    // x (300 - 205) / 190 = 0.5 and y (155 - 71) / 105 = 0.8 give the point (0.5, 0.8). x 0.2 lies
    // left of it, so the end value 0.8 holds.
    _s.press(300, 71, PApplet.LEFT);
    assertEquals(0.8f, v.get(0.2f), 0.01f);
    // The plot's bottom-left corner adds (0, 0); x 0.25 is halfway to 0.5, giving 0.4.
    _s.press(205, 155, PApplet.LEFT);
    assertEquals(0.4f, v.get(0.25f), 0.01f);
    // x (290 - 205) / 190 ≈ 0.45 is nearest the point at 0.5, which is removed; only (0, 0) is
    // left.
    _s.press(290, 100, PApplet.RIGHT);
    assertEquals(0f, v.get(0.5f), 0.01f);

    // A second press on the graph opens no second frame: once the close box is pressed, the plot
    // is gone, and a new press opens a new frame at (140, 20).
    _s.press(150, 30, PApplet.LEFT);
    // The close box of the frame at (200, 30) spans x 383..395, y 34..46.
    _s.press(390, 40, PApplet.LEFT);
    // No frame is open here now, so the curve keeps 0.
    _s.press(300, 71, PApplet.LEFT);
    assertEquals(0f, v.get(0.5f), 0.01f);
    _s.press(140, 20, PApplet.LEFT);
    // The new plot is at (145, 40): (240 - 145) / 190 = 0.5 and (145 - 61) / 105 = 0.8.
    _s.press(240, 61, PApplet.LEFT);
    assertEquals(0.8f, v.get(0.5f), 0.01f);
  }
}
