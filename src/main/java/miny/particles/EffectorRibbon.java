package miny.particles;

import java.util.Vector;

import miny.types.MinyBoolean;
import miny.types.MinyColor;
import miny.types.MinyFloat;
import miny.types.MinyInterpolated;
import miny.types.Vect;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Draws each particle as a filled strip around its recorded path, width shaped by finalWidth over
 * the particle's life.
 */
public class EffectorRibbon extends ParticleEffector {

  //
  // Variables
  //

  // Parameters
  public MinyBoolean multiplyColor;
  public MinyColor ribbonColor;
  public MinyFloat ribbonWidth;
  /**
   * Width multiplier over life progress: 0 at start, 1 at midway, 0 at end.
   */
  public MinyInterpolated finalWidth;

  // Data
  private Vector<Vector<RibbonPoint>> data;

  //
  // Classe interne
  //
  class RibbonPoint {
    public Vect position;
    public Vect normal;
    public float life;

    //
    // Constructeur
    //
    public RibbonPoint(Vect position, Vect normal, float life) {
      this.position = position.copy();
      this.life = life;
      // Normal is kept by reference, unlike the copied position.
      this.normal = normal;
    }

    //
    // Constructeur (avec une Particle en argument)
    //
    public RibbonPoint(Particle p, Vect normal) {
      position = p.position.copy();
      life = p.life;
      this.normal = normal;
    }
  }
  
  //
  // Constructeur
  //
  public EffectorRibbon() {
    
    // Data
    data = new Vector<Vector<RibbonPoint>>();
    multiplyColor = new MinyBoolean(true);
    
    // Ribbon color
    ribbonColor = new MinyColor(0xFF000000);
    
    // Ribbon width
    ribbonWidth = new MinyFloat(5);

    // Ribbon width evolution
    finalWidth = new MinyInterpolated(1.0f);
    // Initial 1.0 is set in the constructor; these points define the curve from t 0 to 1.
    finalWidth.add(0.0f, 0.0f);
    finalWidth.add(0.5f, 1.0f);
    finalWidth.add(1.0f, 0.0f);
    finalWidth.useLookupTable(200);
  }

  public void initParticle(Particle p) {

    // Nouveau vecteurs de trails
    if (p.index >= data.size()) {
      // Assumes indices arrive in order so one new list lands at p.index.
      data.add(new Vector<RibbonPoint>());
    }

    // On vide l'historique uniquement
    data.get(p.index).clear();
  }

  public void updateParticle(Particle p) {

    // Récupère histoire de la particule
    Vector<RibbonPoint> h = data.get(p.index);

    // Normale
    Vect normal = p.position.sub(p.lastPosition).rotate90();
    normal.normalize();

    // On ajoute le premier point à data
    if (h.size() == 0) {
      // Seeds the strip with the previous position at full life so it starts where the particle
      // was.
      h.add(new RibbonPoint(p.lastPosition, normal, 1));
    }

    // On ajoute le point
    h.add(new RibbonPoint(p, normal));
  }

  public void drawParticle(PGraphics g, Particle p) {

    // Pas de contour
    g.noStroke();

    // Couleur de remplissage, éventuellement multipliée par celle de la particule
    if (multiplyColor.getValue()) {
      int a = ribbonColor.getValue();
      int c = p.particleColor;
      // Per-channel product scaled by >>8, e.g. 255*255>>8 = 254, so full white slightly darkens.
      g.fill(
      (((a >> 16) & 0xff) * ((c >> 16) & 0xff)) >> 8, 
      (((a >> 8) & 0xff) * ((c >> 8) & 0xff)) >> 8, 
      ((a & 0xff) * (c & 0xff)) >> 8,
      (((a >> 24) & 0xff) * ((c >> 24) & 0xff)) >> 8
        );
    } else {
      g.fill(ribbonColor.getValue());
    }

    // Récupère histoire de la particule
    Vector<RibbonPoint> h = data.get(p.index);

    // Largeur
    float rw = ribbonWidth.getValue();

    // Début de la forme
    g.beginShape();

    // Partie dans un sens
    for (int i=0; i<h.size(); i++) {
      RibbonPoint rp = h.get(i);
      // Progression dans la vie de la particule
      float t = 1 - PApplet.max(rp.life, 0);
      // Calcul du point
      float w = finalWidth.get(t) * rw;
      Vect e = rp.position.add(rp.normal.mult(w));
      g.vertex(e.x, e.y);
    }

    // Partie en retour
    for (int i=h.size()-1; i>=0; i--) {
      RibbonPoint rp = h.get(i);
      // Progression dans la vie de la particule
      float t = 1 - PApplet.max(rp.life, 0);
      // Calcul du point
      float w = finalWidth.get(t) * rw;
      Vect e = rp.position.add(rp.normal.mult(-w));
      g.vertex(e.x, e.y);
    }

    // Fin du dessin
    g.endShape();
  }
}
