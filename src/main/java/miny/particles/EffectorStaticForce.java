/*
 * Adds the same constant acceleration (fx, fy), zero by default, to a particle on each
 * accumulation call.
 */
package miny.particles;

import miny.types.MinyFloat;
import miny.types.Vect;

public class EffectorStaticForce extends ParticleEffector {

  public MinyFloat fx, fy;

  public EffectorStaticForce() {
    fx = new MinyFloat(0);
    fy = new MinyFloat(0);
  }

  public void accumulateAcceleration(Particle p) {
    p.acceleration = p.acceleration.add(new Vect(fx.getValue(), fy.getValue()));
  }
}
