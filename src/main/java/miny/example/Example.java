/*
 * Builds a 640 x 480 sketch whose background a Renderer paints a step at a time from a gradient, a
 * noise disk, a translucent triangle and a line, with a particle engine drawing over it and a
 * panel bound to the engine's settings. setup builds all three. Each draw advances the renderer
 * until it is finished, copies its image to the window, updates the engine, and writes the
 * particle count into the MinyInteger that the panel shows. The panel draws itself after draw,
 * through the method it registered with the applet.
 */
package miny.example;

import miny.gui.MinyGUI;
import miny.gui.PropertyDisplay;
import miny.gui.PropertyEditFloat;
import miny.gui.PropertyGraph;
import miny.gui.PropertyList;
import miny.gui.PropertySliderFloat;
import miny.particles.EffectorRibbon;
import miny.particles.EffectorStaticForce;
import miny.particles.ParticleEmitter;
import miny.particles.ParticleEngine;
import miny.render.FullVerticalGradient;
import miny.render.Line;
import miny.render.NoiseDisk;
import miny.render.Polygon;
import miny.render.Renderer;
import miny.types.MinyInteger;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * A background rendered a step a frame, particles over it, and a panel bound to the engine.
 */
public class Example extends PApplet
{
	private Renderer _renderer;
	private ParticleEngine _engine;
	private MinyInteger _count;

	public void setup()
	{
		size(640, 480);

		_renderer = new Renderer(this);
		_renderer.setBackground(color(0));
		_renderer.add(new FullVerticalGradient(color(20, 30, 70), color(90, 40, 60)));
		_renderer.add(new NoiseDisk(430, 260, 90, 20, 25, 0.02f, 100, color(240, 180, 60)));
		Polygon triangle = new Polygon(4, color(60, 160, 200, 180));
		triangle.addPoint(80, 420);
		triangle.addPoint(220, 250);
		triangle.addPoint(330, 430);
		_renderer.add(triangle);
		_renderer.add(new Line(20, 460, 620, 380, 3, 2, color(255)));

		_engine = new ParticleEngine(this);
		_engine.addEmitter(new ParticleEmitter(430, 260));
		EffectorRibbon ribbon = new EffectorRibbon();
		ribbon.ribbonColor.setValue(color(255, 120));
		_engine.addEffector(ribbon);
		EffectorStaticForce gravity = new EffectorStaticForce();
		gravity.fy.setValue(15);
		_engine.addEffector(gravity);
		// A soft white dot for render mode 2
		PImage dot = createImage(16, 16, ARGB);
		dot.loadPixels();
		for (int i = 0; i < dot.pixels.length; i++)
			dot.pixels[i] = color(255, 255 * max(0, 1 - dist(i % 16, i / 16, 7.5f, 7.5f) / 8));
		dot.updatePixels();
		_engine.particleImage = dot;

		_count = new MinyInteger(0);
		MinyGUI gui = new MinyGUI(this, 10, 10, 260);
		gui.addProperty(new PropertySliderFloat(gui, "creation rate", _engine.creationRate, 0, 100));
		// The index of the picked entry is stored in renderMode, so the order of this list sets
		// which mode each name selects.
		gui.addProperty(new PropertyList(gui, "render mode", _engine.renderMode, "disk;point;image"));
		gui.addProperty(new PropertyGraph(gui, "size", _engine.sizeAnimation));
		gui.addProperty(new PropertyEditFloat(gui, "friction", _engine.friction));
		gui.addProperty(new PropertyDisplay(gui, "particles", _count));
	}

	public void draw()
	{
		// Once finished, the last image is still drawn every frame and no more steps run.
		if (!_renderer.finished())
			_renderer.renderStep();
		// Drawn at full size every frame, it covers the particles of the previous frame.
		image(_renderer.getImage(), 0, 0);
		_engine.update();
		// Set after update, so the panel, which draws after draw returns, shows this frame's
		// count.
		_count.setValue(_engine.getNbParticles());
	}

	public static void main(String[] args)
	{
		PApplet.main("miny.example.Example");
	}
}
