package miny.particles;

import java.util.Vector;

import miny.types.MinyFloat;
import miny.types.MinyGradient;
import miny.types.MinyInteger;
import miny.types.Vect;

import processing.core.PGraphics;

/**
 * Draws fading line segments along each particle's recent positions, limited by trailLength in
 * life units.
 */
public class EffectorTrail extends ParticleEffector {

  //
  // Variable
  //

  // Parameters
  public MinyGradient trailGradient;
  public MinyInteger trailWidth;
  public MinyFloat trailLength;

  // Data
  private Vector<Vector<TrailPoint>> data;

  //
  // Classe interne
  //
  class TrailPoint {
    public Vect position;
    public float life;

    //
    // Constructeur
    //
    public TrailPoint(Vect position, float life) {
      this.position = position.copy();
      this.life = life;
    }

    //
    // Constructeur (avec une Particle en argument)
    //
    public TrailPoint(Particle p) {
      position = p.position.copy();
      life = p.life;
    }
  }

  //
  // Constructeur
  //
  public EffectorTrail() {
    
    // Data
    data = new Vector<Vector<TrailPoint>>();
    
    // Couleur
    trailGradient = new MinyGradient(0xFF000000);
    trailGradient.useLookupTable(100);
    // Opaque until half the trail, then fades to near-transparent at the end.
    trailGradient.add(0.50f, 0xFF000000);
    trailGradient.add(1, 0x01000000);
    
    // Largeur 
    trailWidth = new MinyInteger(1);
    
    // Longueur
    trailLength = new MinyFloat(0.3f);
  }
  
  public void initParticle(Particle p) {

    // Nouveau vecteurs de trails
    if (p.index >= data.size()) {
      data.add(new Vector<TrailPoint>());
    }

    // On vide l'historique et on ajoute le point courant
    Vector<TrailPoint> h = data.get(p.index);
    h.clear();
    // First point lets a segment be drawn after one update.
    h.add(new TrailPoint(p));
  }

  public void updateParticle(Particle p) {
    // History grows with every update and is cleared only in initParticle.
    data.get(p.index).add(new TrailPoint(p));
  }

  public void drawParticle(PGraphics g, Particle p) {

    // Épaisseur et couleur initiale
    g.strokeWeight(trailWidth.getValue());
    g.stroke(trailGradient.get(0));

    // Récupère histoire de la particule
    Vector<TrailPoint> h = data.get(p.index);

    // Pixel courant
    for (int i=h.size()-1; i>0; i--) {
      TrailPoint t1 = h.get(i);
      TrailPoint t2 = h.get(i-1);

      // Progression le long du trail
      float t = (t2.life - p.life) / trailLength.getValue();
      // Points are older going back, so once past the length all remaining ones are too.
      if (t > 1) {
        // On sort lorsqu'on a parcouru la "longueur" du trail
        break;
      }
      // On applique la couleur
      g.stroke(trailGradient.get(t));
      // On dessine le bout de trail
      g.line(t1.position.x, t1.position.y, t2.position.x, t2.position.y);
    }
  }
}
