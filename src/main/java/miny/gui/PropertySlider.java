package miny.gui;

import miny.types.MinyRect;

import processing.core.PGraphics;

/**
 * Slider property drawn as a bar plus a 10x10 square; subclasses map their value to a 0..1
 * position through getPos and setPos.
 */
public class PropertySlider extends Property {

  // Survol du curseur
  private boolean _over;

  // Constructeur
  public PropertySlider(MinyGUI gui, String name) {
    super(gui, name);
  }

  // Getters / Setters à redéfinir dans la classe d'héritage
  public float getPos() {
    return 0f;
  }

  public void setPos(float v) {
  }
  
  // Renvoie la "box" rectangulaire du curseur
  private MinyRect getBox() {
    // Track starts 8px after the label column and spans the property width minus the label column
    // minus 18px; getPos() scales across that span.
    float bx = _x + _w * _parent.ratio + 8 + ( _w * (1f - _parent.ratio) - 18) * getPos();
    return new MinyRect((int)bx-5, _y+8, 10, 10);
  }

  public void update() {

    // Si la souris est maintenue appuyée...
    if (_parent.applet.mousePressed) {

      // Si la souris est sur un curseur, on le prend de force
      if (_over) {        
        _parent.getLock(this);
      }

      // Sinon, on désélectionne le curseur lorsqu'on relâche la souris
    } else {
      _parent.releaseLock(this);
    }

    // Si le curseur a été pris de force
    if (_parent.hasLock(this)) {
      // On met à jour sa valeur
      setPos((_parent.applet.mouseX - (_x + _w * _parent.ratio + 8)) / (_w * (1f - _parent.ratio) - 18));
    } else {
      // On vérifie si la souris survole le curseur
      _over = MinyRect.overRect(_parent.applet, getBox()) && !_parent.applet.mousePressed;
    }
  }

  // Quand la souris est pressée
  public void onMousePressed() {

    // Si on survole le curseur, on active "over"
    if (MinyRect.overRect(_parent.applet, getBox())) {
      _over = true;
      _parent.getLock(this);

      // Sinon, si on survole la barre, on la bouge de force
    } else if (MinyRect.overRect(_parent.applet, (int)(_x + _w * _parent.ratio + 3), _y + 8, _x + _w - 5, _y + 15)) {
      setPos((_parent.applet.mouseX - (_x + _w * _parent.ratio + 8)) / (_w * (1f - _parent.ratio) - 18));
    }
  }

  // Affichage
  public void display(PGraphics g, int y) {
    
    // Parent
    super.display(g, y);
    
    // Style
    g.fill(_parent.bg);
    g.stroke(_parent.fg);
    
    // Barre horizontale
    g.line(_w * _parent.ratio + 3, y+13, _w-5, y+13);
    
    // Si on est "over", on affiche en plus épais
    if (_over || _parent.hasLock(this)) {
      // Thicker outline while hovered or dragged; reset to 1 after the square is drawn.
      g.strokeWeight(2);
    }
    
    // Carré de valeur
    MinyRect box = getBox();
    // getBox() is in GUI coordinates; shift it into the local frame where the bar is drawn at y.
    box.x -= _x;
    box.y += y - _y;
    MinyRect.rect(g, box);
    
    // Réinitialisation de l'épaisseur
    g.strokeWeight(1);
    
  }
}
