package miny.particles;

import miny.types.Vect;

/**
 * Plain state record; effectors read and write these fields directly.
 */
public class Particle {

  /**
   * Effectors use it as the key into their per-particle lists.
   */
  public int index;                 // index dans le tableau des particules
  public float life;                // valeur de vie
  public float decay;               // la valeur de réduction de la vie
  public float particleSize;        // taille de la particule
  public float rotation;            // rotation de la particule
  public float rotationSpeed;       // variation de l'angle de la particule
  public Vect position;             // position du centre de la particule
  public Vect velocity;             // vitesse de la particule
  public Vect acceleration;         // accélération de la particule
  public int particleColor;         // couleur de la particule
  /**
   * Paired with position to get the motion direction, as in the ribbon normal.
   */
  public Vect lastPosition;         // la position précédente

  // Constructeur (trivial)
  public Particle() {
    position = new Vect();
    lastPosition = new Vect();
    velocity = new Vect();
    acceleration = new Vect();
  }
}
