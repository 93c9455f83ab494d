/*
 * Integer version of the float slider: the position is interpolated between the bounds, rounded to
 * the nearest int and clamped into [mini, maxi].
 */
package miny.gui;

import miny.types.MinyInteger;

import processing.core.PApplet;

public class PropertySliderInteger extends PropertySlider {

  // Valeur et bornes
  private MinyInteger _value;
  private int _mini, _maxi;

  // Constructeur
  public PropertySliderInteger(MinyGUI gui, String name, MinyInteger value, int mini, int maxi) {
    super(gui, name);
    _value = value;
    _mini = mini;
    _maxi = maxi;
  }

  // Getters redéfinis
  public float getPos() {
    // Casting the span to float keeps the division from truncating under integer arithmetic, so
    // value 3 in 0..10 gives 0.3 instead of 0.
    return (_value.getValue() - _mini) / (float)(_maxi - _mini);
  }

  /**
   * With bounds 0..10, position 0.34 gives 3.4, which rounds to 3.
   */
  public void setPos(float v) {
    _value.setValue(
    PApplet.round(PApplet.constrain(_mini + v * (_maxi - _mini), _mini, _maxi))
    );
  }

  public void update() {
    super.update();
    _value.setValue(
    PApplet.constrain(_value.getValue(), _mini, _maxi)
    );
  }
}
