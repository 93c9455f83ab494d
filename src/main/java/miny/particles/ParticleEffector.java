package miny.particles;

import processing.core.PGraphics;

/**
 * Base of all effectors; every hook is an empty no-op, so subclasses override only the ones they
 * need.
 */
public class ParticleEffector {

  //
  // Evènement : init particle
  //
  public void initParticle(Particle p) {
  }
  
  //
  // Evènement : free particle
  //
  public void freeParticle(Particle p) {
  }
  
  //
  // Evènements en vue de la boucle update générale
  //
  public void accumulateAcceleration(Particle p) {
  }

  /**
   * Effectors keying data by p.index expect initParticle for that index to have run first.
   */
  public void updateParticle(Particle p) {
  }

  public void drawParticle(PGraphics g, Particle p) {
  }
  
  public void preDraw() {
  }
  
  public void postDraw() {
  }
}
