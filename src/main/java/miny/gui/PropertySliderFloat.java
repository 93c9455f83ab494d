/*
 * Maps a bounded float onto the slider's 0..1 position and back, clamping each write so the shared
 * MinyFloat stays within [mini, maxi].
 */
package miny.gui;

import miny.types.MinyFloat;

import processing.core.PApplet;

public class PropertySliderFloat extends PropertySlider {

  // Valeur et bornes
  private MinyFloat _value;
  private float _mini, _maxi;

  // Constructeur
  public PropertySliderFloat(MinyGUI gui, String name, MinyFloat value, float mini, float maxi) {
    super(gui, name);
    _value = value;
    _mini = mini;
    _maxi = maxi;
  }

  // Getters redéfinis
  public float getPos() {
    return (_value.getValue() - _mini) / (_maxi - _mini);
  }

  /**
   * With bounds 0..10, a dragged position of 1.5 gives 15, which is clamped to 10.
   */
  public void setPos(float v) {
    _value.setValue(
    PApplet.constrain(_mini + v * (_maxi - _mini), _mini, _maxi)
    );
  }

  // Update
  public void update() {
    // Re-clamps after the base update, so values set elsewhere also snap back into range.
    super.update();
    _value.setValue(
    PApplet.constrain(_value.getValue(), _mini, _maxi)
    );
  }
}
