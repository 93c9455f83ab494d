/*
 * JUnit tests that drive a ParticleEngine drawing into its own 200 x 100 offscreen image on the
 * shared Sketch, stepped by a helper that repaints the background before each update and reads the
 * pixels back at the end. They check particle counts against the creation rate and lifetime, where
 * spawned particles land between emitters in each spawn mode, that pause stops both spawning and
 * motion, that every render mode draws, and what the force, spiral, noise, trail and ribbon
 * effectors do to motion and drawing. setUp builds a new engine for each test, so settings changed
 * in one test never reach another.
 */
package miny.particles;

import static org.junit.Assert.*;

import java.util.ArrayList;

import miny.Sketch;
import miny.types.Vect;

import org.junit.Before;
import org.junit.Test;

import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

public class ParticlesTest {
	private Sketch _s;
	private PGraphics _g;
	private ParticleEngine _e;

	// Two particles an update, living 100 s, drawn on a black 200 x 100 image
	@Before
	public void setUp() throws InterruptedException {
		_s = Sketch.running();
		_g = _s.createGraphics(200, 100);
		_e = new ParticleEngine(_s);
		// The engine draws into this image, so the pixels are read from it and not from the
		// sketch's window.
		_e.setGraphics(_g);
		_e.deltaTime = 0.5f;
		_e.creationRate.setValue(4);
		_e.lifeMin.setValue(100);
		_e.lifeMax.setValue(100);
	}

	/**
	 * The background is repainted before every update, so the pixels loaded at the end hold only
	 * the last step's drawing; endDraw comes before loadPixels so that drawing can be read.
	 */
	private void update(int n, int background) {
		_g.beginDraw();
		for(int i = 0; i < n; i++) {
			_g.background(background);
			_e.update();
		}
		_g.endDraw();
		_g.loadPixels();
	}

	private boolean dark(int x, int y) {
		// Tests the low byte, the blue channel of the ARGB int, which is enough for grey pixels.
		return (_g.pixels[y * _g.width + x] & 0xff) < 128;
	}

	@Test
	public void countFollowsRateAndDeadParticlesAreRecycled() {
		update(5, 0);
		// 5 updates at 2 each make 10, and none dies within a 100 s life.
		assertEquals(10, _e.getNbParticles());

		// A life of two updates: each slot is free again on the third.
		_e.particlesList.clear();
		_e.lifeMin.setValue(1);
		_e.lifeMax.setValue(1);
		update(20, 0);
		// The count levels off at 6 instead of the 40 that 20 updates would spawn.
		assertEquals(6, _e.getNbParticles());
	}

	@Test
	public void spawnModesPlaceParticlesBetweenEmitters() {
		_e.speedMax.setValue(0);
		_e.speedMin.setValue(0);
		_e.distanceMax.setValue(0);
		// With no speed and no spread, each particle stays where it spawns; 40 a second at dt 0.5
		// spawns 20 per update.
		_e.creationRate.setValue(40);
		_e.addEmitter(new ParticleEmitter(0, 50));
		_e.addEmitter(new ParticleEmitter(100, 50));
		_e.addEmitter(new ParticleEmitter(100, 90));

		// Mode 1 follows the line through all three; mode 2 pairs them and drops the odd one.
		for(int mode = 1; mode <= 2; mode++) {
			_e.particlesList.clear();
			_e.spawnMode.setValue(mode);
			update(1, 0);
			boolean second = false;
			for(Particle p : _e.particlesList) {
				boolean onFirst = Math.abs(p.position.y - 50) < 1e-3 && p.position.x >= 0 && p.position.x <= 100;
				boolean onSecond = Math.abs(p.position.x - 100) < 1e-3 && p.position.y >= 50 && p.position.y <= 90;
				// Mode 2 must keep every particle on the segment between the first two emitters;
				// mode 1 may also use the segment from the second emitter to the third.
				assertTrue(onFirst || (mode == 1 && onSecond));
				second |= !onFirst;
			}
			// Mode 1 must place at least one particle off the first segment, and mode 2 none.
			assertEquals(mode == 1, second);
		}
	}

	@Test
	public void pausedUpdateSpawnsAndMovesNothing() {
		update(2, 0);
		ArrayList<Vect> before = new ArrayList<Vect>();
		// Copies, so later updates cannot change the saved values through shared Vect objects.
		for(Particle p : _e.particlesList)
			before.add(p.position.copy());
		_e.pause.setValue(true);
		update(3, 0);
		// Three paused updates leave the two updates' 4 particles, and each keeps its position at
		// the same index.
		assertEquals(4, _e.getNbParticles());
		for(int i = 0; i < 4; i++) {
			assertEquals(before.get(i).x, _e.particlesList.get(i).position.x, 0);
			assertEquals(before.get(i).y, _e.particlesList.get(i).position.y, 0);
		}
	}

	@Test
	public void renderModesDrawEachParticle() {
		PImage img = _s.createImage(8, 8, PConstants.ARGB);
		img.loadPixels();
		// An all-white image makes the image mode paint light pixels on the black background, as
		// the other modes do.
		java.util.Arrays.fill(img.pixels, 0xFFFFFFFF);
		img.updatePixels();
		_e.particleImage = img;
		_e.addEmitter(new ParticleEmitter(100, 50));
		for(int mode = 0; mode <= 2; mode++) {
			_e.particlesList.clear();
			_e.renderMode.setValue(mode);
			update(1, 0);
			for(Particle p : _e.particlesList)
				assertFalse("mode " + mode, dark(Math.round(p.position.x), Math.round(p.position.y)));
		}
	}

	// Friction off; each particle starts at (20, 50) heading right at 10 px a step.
	private void straightLine() {
		_e.friction.setValue(0);
		_e.distanceMax.setValue(0);
		_e.angleMin.setValue(0);
		_e.angleMax.setValue(0);
		_e.speedMin.setValue(100);
		_e.speedMax.setValue(100);
		_e.deltaTime = 0.1f;
		// 10 a second at dt 0.1 spawns one particle per update.
		_e.creationRate.setValue(10);
		_e.addEmitter(new ParticleEmitter(20, 50));
	}

	@Test
	public void forcesChangeTheMotion() {
		straightLine();
		_e.speedMax.setValue(0);
		_e.speedMin.setValue(0);
		_e.deltaTime = 0.5f;
		// 2 a second at dt 0.5 spawns one per update, and zero speed leaves the force as the only
		// cause of motion.
		_e.creationRate.setValue(2);
		EffectorStaticForce force = new EffectorStaticForce();
		force.fx.setValue(10);
		force.fy.setValue(-4);
		_e.addEffector(force);
		// Spawned, then two Verlet steps: v = 1.5 a dt
		update(3, 0);
		// The first particle has had both steps: 7.5 = 1.5 x 10 x 0.5 and -3 = 1.5 x -4 x 0.5.
		Particle p = _e.particlesList.get(0);
		assertEquals(7.5f, p.velocity.x, 1e-4f);
		assertEquals(-3f, p.velocity.y, 1e-4f);
		_e.removeEffector(force);

		// The spiral adds coef times the velocity turned a quarter, to one side or the other.
		straightLine();
		_e.particlesList.clear();
		EffectorSpiral spiral = new EffectorSpiral(_s);
		spiral.coef.setValue(2);
		_e.addEffector(spiral);
		// 40 spawns per update make it very likely that both turn directions appear.
		_e.creationRate.setValue(400);
		update(2, 0);
		boolean left = false, right = false;
		for(Particle q : _e.particlesList) {
			if(q.life == 1)
				continue;
			// From the velocity (100, 0) it had before the step
			assertEquals(0, q.acceleration.x, 1e-3f);
			// A quarter turn of (100, 0) is vertical, so x stays 0 and y is coef 2 times speed
			// 100, or 200, in either direction.
			assertEquals(200, Math.abs(q.acceleration.y), 1e-3f);
			left |= q.acceleration.y > 0;
			right |= q.acceleration.y < 0;
		}
		// Both signs must appear among the particles that were checked.
		assertTrue(left && right);
		_e.removeEffector(spiral);

		EffectorNoiseSimple noise = new EffectorNoiseSimple(_s);
		_e.addEffector(noise);
		_e.particlesList.clear();
		update(2, 0);
		for(Particle q : _e.particlesList) {
			if(q.life == 1)
				continue;
			// Each component of the noise must be within 10 and not exactly 0.
			assertTrue(Math.abs(q.acceleration.x) <= 10 && Math.abs(q.acceleration.y) <= 10);
			assertTrue(q.acceleration.x != 0 && q.acceleration.y != 0);
		}
	}

	@Test
	public void trailAndRibbonDrawAlongThePath() {
		straightLine();
		// A 2 s life at dt 0.1 lasts 20 updates, so the one particle outlives the ten steps.
		_e.lifeMin.setValue(2);
		_e.lifeMax.setValue(2);
		EffectorTrail trail = new EffectorTrail();
		trail.trailLength.setValue(1);
		EffectorRibbon ribbon = new EffectorRibbon();
		ParticleEffector[] effectors = { trail, ribbon };
		for(ParticleEffector effector : effectors) {
			_e.particlesList.clear();
			_e.clearEffectors();
			// The effectors are cleared each pass, so each one is tested alone.
			_e.addEffector(effector);
			_e.creationRate.setValue(10);
			// One particle spawns at (20, 50); the rate then drops to 0, so no other particle
			// appears.
			update(1, 255);
			_e.creationRate.setValue(0);
			// Nine steps to x 110, drawn black over white
			update(9, 255);
			assertEquals(1, _e.getNbParticles());
			assertTrue(dark(70, 50));
			assertTrue(dark(90, 50));
			// The path is redrawn only in the last step, so the dark pixels at x 70 and x 90
			// behind the head must come from that step's trail or ribbon; (70, 60), 10 px off the
			// path, must stay white.
			assertFalse(dark(70, 60));
		}
	}
}
