/*
 * Adds a fresh random acceleration to a particle on each call, each axis drawn uniformly from
 * [-amount, amount], with amount defaulting to 10.
 */
package miny.particles;

import miny.types.MinyFloat;
import miny.types.Vect;

import processing.core.PApplet;

public class EffectorNoiseSimple extends ParticleEffector {
  public MinyFloat amount;
  private PApplet _applet;

  public EffectorNoiseSimple(PApplet applet) {
    _applet = applet;
    amount = new MinyFloat(10);
  }

  public void accumulateAcceleration(Particle p) {
    float a = amount.getValue();
    p.acceleration = p.acceleration.add(new Vect(_applet.random(-a, a), _applet.random(-a, a)));
  }
}
