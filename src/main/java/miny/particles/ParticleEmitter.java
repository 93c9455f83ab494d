package miny.particles;

import miny.types.Vect;

//
// Sous classe Emitter
//
public class ParticleEmitter {

  // Position de l'émetteur
  public Vect position;

  // Vitesse de l'émetteur
  public Vect velocity; 

  // Constructeur à 2 arguments
  public ParticleEmitter(Vect position, Vect velocity) {
    // Stores the given Vects without copying, so later changes to them move the emitter.
    this.position = position;
    this.velocity = velocity;
  }

  // Constructeur à 1 argument
  public ParticleEmitter(Vect position) {
    this.position = position;
    // Zero velocity when none is given.
    this.velocity = new Vect();
  }
  
  // Constructeur à 4 arguments
  public ParticleEmitter(float x, float y, float vx, float vy) {
    this.position = new Vect(x, y);
    this.velocity = new Vect(vx, vy);
  }
  
  // Constructeur à 2 arguments
  public ParticleEmitter(float x, float y) {
    this.position = new Vect(x, y);
    this.velocity = new Vect();
  }
}
