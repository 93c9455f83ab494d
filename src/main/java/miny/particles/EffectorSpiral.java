/*
 * Curves particle paths by adding an acceleration perpendicular to the velocity, scaled by coef,
 * with a clockwise or counter-clockwise sign picked at random per particle on init.
 */
package miny.particles;

import java.util.Vector;

import miny.types.MinyFloat;
import miny.types.Vect;

import processing.core.PApplet;

public class EffectorSpiral extends ParticleEffector {
  public MinyFloat coef;
  private Vector<Boolean> side;
  private PApplet _applet;

  public EffectorSpiral(PApplet applet) {
    _applet = applet;
    coef = new MinyFloat(1);
    side = new Vector<Boolean>();
  }

  public void initParticle(Particle p) {
    // The list grows by one slot at most, so the set below needs p.index to be no greater than the
    // old size.
    if (p.index >= side.size()) {
      side.add(true);
    }
    if (_applet.random(2) > 1) {
      side.set(p.index, true);
    } else {
      side.set(p.index, false);
    }
  }

  public void accumulateAcceleration(Particle p) {
    // (vy, -vx) is the velocity turned a quarter turn; velocity (1,0) with coef 2 on the true side
    // adds (0,-2).
    p.acceleration = p.acceleration.add(new 
      Vect(p.velocity.y, -p.velocity.x)
      .mult(coef.getValue() * (side.get(p.index) ? 1 : -1))
      );
  }
}
