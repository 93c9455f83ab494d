/*
 * Runs a 2D particle system drawn with Processing. Each update call advances one fixed time step,
 * spawns particles at a configured rate from the emitters, moves them with friction and effector
 * accelerations, and draws every live particle. Dead particles stay in the list and are reused
 * before new ones are appended, so the list never shrinks. Effectors are called before and after
 * each pass and at each particle's init, free, update and draw. Configuration values are read on
 * every step, so changes take effect on the next update.
 */
package miny.particles;

import java.util.Vector;

import miny.types.MinyBoolean;
import miny.types.MinyFloat;
import miny.types.MinyGradient;
import miny.types.MinyInteger;
import miny.types.MinyInterpolated;
import miny.types.Vect;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PImage;

public class ParticleEngine {
	
	/**
	 * Length of one update step in seconds, 1/30 by default. Decay is derived from it at spawn, so
	 * changing it later does not rescale particles already alive.
	 */
	public float deltaTime;
	
	public MinyBoolean pause;

	// Particle config
	public MinyInterpolated creationRateAnimation;
	public MinyFloat creationRate;
	public MinyFloat lifeMin;
	public MinyFloat lifeMax;
	public MinyFloat sizeMin;
	public MinyFloat sizeMax;
	public MinyFloat angleMin;
	public MinyFloat angleMax;
	public MinyFloat speedMin;
	public MinyFloat speedMax;
	public MinyFloat rotationMin;
	public MinyFloat rotationMax;
	public MinyFloat distanceMin;
	public MinyFloat distanceMax;
	
	public MinyFloat emitterSpeedInfluence;
	/**
	 * Chooses the spawn point when there are two or more emitters. 1 picks a point on the chain of
	 * consecutive emitters, 2 a point on segments between pairs (0,1), (2,3) and so on, and any
	 * other value a random single emitter.
	 */
	public MinyInteger spawnMode;
	
	public MinyFloat friction;
	public MinyFloat randomRotation;
	
	public MinyGradient colorAnimation;
	public MinyInterpolated sizeAnimation;
	
	public MinyBoolean rotationFollowSpeed;
	
	/**
	 * 0 draws filled circles, 1 stroked points, and 2 draws particleImage tinted and rotated, so
	 * particleImage must be set for mode 2. Any other value draws only what the effectors draw.
	 */
	public MinyInteger renderMode;
	public PImage particleImage;
	
	/**
	 * Seconds since the last resetTime, used as the x input of creationRateAnimation.
	 */
	protected float _time;
	/**
	 * Fractional count of spawns owed. For example, a rate of 10 at 1/30 s adds 0.333 per step.
	 * Free slots are reused on any positive surplus, which can drive it negative, while new
	 * particles are appended only per whole unit.
	 */
	protected float _surplus;
	
	protected Vector<Particle> particlesList;
	
	protected Vector<ParticleEmitter> emitters;
	protected Vector<ParticleEffector> effectors;
	
	protected PGraphics _graphics;
	protected PApplet _applet;
	
	/**
	 * Cached per step from randomRotation and deltaTime so that updateParticle does not recompute
	 * them for every particle.
	 */
	private float _randomRotationStep;
	private float _deltaTime2;
	
	public ParticleEngine(PApplet applet) {
		_applet = applet;
		_graphics = applet.g;
		
		deltaTime = 1f/30f;
		
		pause = new MinyBoolean(false);
		
		creationRate = new MinyFloat(10);
		creationRateAnimation = new MinyInterpolated(1f);
		creationRateAnimation.setXMin(0);
		creationRateAnimation.setYMin(0);
		creationRateAnimation.setYMax(1);
		creationRateAnimation.useLookupTable(100);
		
		lifeMin = new MinyFloat(2);
		lifeMax = new MinyFloat(3);
		
		sizeMin = new MinyFloat(5);
		sizeMax = new MinyFloat(15);
		
		speedMin = new MinyFloat(15);
		speedMax = new MinyFloat(25);
		
		angleMin = new MinyFloat(-180);
		angleMax = new MinyFloat(180);
		
		rotationMin = new MinyFloat(-180);
		rotationMax = new MinyFloat(180);
		
		distanceMin = new MinyFloat(0);
		distanceMax = new MinyFloat(20);
		
		emitterSpeedInfluence = new MinyFloat(.5f);
		spawnMode = new MinyInteger( 0);
		
		friction = new MinyFloat(.05f);
		randomRotation = new MinyFloat(45f);
		
		colorAnimation = new MinyGradient(0xFFFFFFFF);
		colorAnimation.useLookupTable(100);
		sizeAnimation = new MinyInterpolated(1f);
		sizeAnimation.setXMin(0f);
		sizeAnimation.setXMax(1f);
		sizeAnimation.useLookupTable(100);
		
		rotationFollowSpeed = new MinyBoolean(false);
		renderMode = new MinyInteger( 0);
		
		_surplus = 0;
		_time = 0;
		
		particlesList = new Vector<Particle>();
		emitters = new Vector<ParticleEmitter>();
		effectors = new Vector<ParticleEffector>();
	}
	public void setGraphics(PGraphics graphics){
		_graphics = graphics;
	}
	
	public void addEmitter(ParticleEmitter e){
		emitters.add(e);
	}
	public int getNbEmitters(){
		return emitters.size();
	}
	public void removeEmitter(int i){
		emitters.remove(i);
	}
	public void clearEmitters(){
		emitters.clear();
	}
	public ParticleEmitter getEmitter(int i){
		return emitters.get(i);
	}
	public void setEmitter(int i, ParticleEmitter e){
		emitters.set(i,e);
	}
	
	public void addEffector(ParticleEffector e){
		effectors.add(e);
	}
	public int getNbEffectors(){
		return effectors.size();
	}
	public void removeEffector(int i){
		effectors.remove(i);
	}
	public void removeEffector(ParticleEffector e){
		effectors.remove(e);
	}
	public void clearEffectors(){
		effectors.clear();
	}
	public ParticleEffector getEffector(int i){
		return effectors.get(i);
	}
	public void setEffector(int i, ParticleEffector e){
		effectors.set(i,e);
	}
	
	public int getNbParticles(){
		return particlesList.size();
	}
	
	/**
	 * Restarts the rate curve and drops owed spawns. Particles that are already alive are
	 * unaffected.
	 */
	public void resetTime(){
		_surplus = 0;
		_time = 0;
	}
	public void update(){
		for(int i = 0 ; i < effectors.size() ; i++){
			effectors.get(i).preDraw();
		}

		// While paused, time does not advance and nothing moves; live particles are only redrawn.
		if(pause.getValue()){
			for(int i = 0 ; i < particlesList.size() ; i++){
				Particle particle = particlesList.get(i);
				if(particle.life > 0){
					drawParticle(particle);
				}
			}
		} else {
			_time += deltaTime;
			_deltaTime2 = deltaTime * deltaTime;
			_randomRotationStep = randomRotation.getValue() * deltaTime;
			
			float currentRate = creationRate.getValue() * creationRateAnimation.get(_time);
			_surplus += currentRate * deltaTime;
			for(int i = 0 ; i < particlesList.size() ; i++){
				Particle particle = particlesList.get(i);
				// A negative life marks a free slot, set to -1 below.
				if(particle.life < 0){
					if(_surplus > 0){
						initParticle(particle);
						drawParticle(particle);
						--_surplus;
					}
				} else {
					// A particle that would drop below zero this step is freed, so effectors are
					// notified. It is then either reborn in place or marked free.
					if(particle.life - particle.decay < 0){
						freeParticle(particle);
						if(_surplus > 0){
							initParticle(particle);
							drawParticle(particle);
							--_surplus;
						} else {
							particle.life = -1;
						}
					} else {
						updateParticle(particle);
						drawParticle(particle);
					}
				}
			}
			// Whole units of surplus left after all slots are reused are appended as new
			// particles. The index records each particle's position in the list.
			while(_surplus >= 1){
				Particle newParticle = new Particle();
				newParticle.index = particlesList.size();
				initParticle(newParticle);
				drawParticle(newParticle);
				particlesList.add(newParticle);
				--_surplus;
			}
		}

		for(int i = 0 ; i < effectors.size() ; i++){
			effectors.get(i).postDraw();
		}
	}
	
	
	protected void initParticle(Particle particle){
		// choose an emitter
		Vect pos;
		Vect emitterVel = new Vect();
		if(emitters.size() == 0){
			// With no emitters, particles spawn at the centre of the graphics with zero emitter
			// velocity.
			pos = new Vect(_graphics.width/2, _graphics.height/2);
		} else if(emitters.size() == 1){
			ParticleEmitter e = emitters.get(0);
			pos = e.position;
			emitterVel = e.velocity;
		} else {
			switch(spawnMode.getValue()){
			case 1:
			{
				// For example, with 3 emitters r lies in [0,2). For r = 1.25, i = 1 and a = 0.25,
				// a quarter of the way from emitter 1 to emitter 2. Velocity comes from the first
				// emitter of the segment.
				float r = _applet.random(emitters.size()-1);
				int i = PApplet.floor(r);
				float a = r - i;
				ParticleEmitter e1 = emitters.get(i);
				ParticleEmitter e2 = emitters.get(i+1);
				pos = e1.position.lerp(e2.position, a);
				emitterVel = e1.velocity.copy();
				break;
			}
			case 2:
			{
				int s = emitters.size();
				// An odd count drops the last emitter. With 5 emitters, s = 4, r lies in [0,2),
				// and only pairs (0,1) and (2,3) are used.
				if(s%2 != 0) s--;
				float r = _applet.random(s/2);
				int i = PApplet.floor(r);
				float a = r - i;
				ParticleEmitter e1 = emitters.get(2*i);
				ParticleEmitter e2 = emitters.get(2*i+1);
				pos = e1.position.lerp(e2.position, a);
				emitterVel = e1.velocity.copy();
				break;
			}
			default:
			{
				int i = (int)_applet.random(emitters.size());
				ParticleEmitter e = emitters.get(i);
				pos = e.position;
				emitterVel = e.velocity;
			}
			}
		}

		// The angle range is in degrees. When the emitter moves, the range is measured relative to
		// the emitter's heading.
		float a = PApplet.radians(_applet.random(angleMin.getValue(), angleMax.getValue()));
		if(emitterVel.norm2() != 0){
			a += PApplet.atan2(emitterVel.y,  emitterVel.x);
		}
		// The spawn offset and the velocity share the same direction. A fraction
		// emitterSpeedInfluence of the emitter velocity is then added to the velocity.
		particle.position = pos.add(new Vect(PApplet.cos(a), PApplet.sin(a)).mult(_applet.random(distanceMin.getValue(), distanceMax.getValue())));
		particle.velocity = new Vect(PApplet.cos(a), PApplet.sin(a)).mult(_applet.random(speedMin.getValue(), speedMax.getValue()));
		particle.velocity.addSelf(emitterVel.mult(emitterSpeedInfluence.getValue()));
		particle.acceleration = new Vect();
		particle.life = 1;
		// Life runs from 1 to 0. A lifetime of 2.5 s at 1/30 s gives a decay of 0.0133 per step,
		// which is 75 steps.
		particle.decay = (1 / _applet.random(lifeMin.getValue(), lifeMax.getValue())) * deltaTime;
		particle.particleSize = _applet.random(sizeMin.getValue(), sizeMax.getValue());
		particle.rotation = PApplet.radians(_applet.random(rotationMin.getValue(), rotationMax.getValue()));
		// The initial spin is random within ±randomRotation degrees per second.
		particle.rotationSpeed = PApplet.radians(_applet.random(-randomRotation.getValue(), randomRotation.getValue()));
		particle.lastPosition.set(particle.position);
		
		// Effectors run after the defaults are set, so any fields they set take precedence.
		for(int i= 0 ; i < effectors.size() ; i++){
			effectors.get(i).initParticle(particle);
		}
	}
	
	protected void freeParticle(Particle particle){
		for(int i= 0 ; i < effectors.size() ; i++){
			effectors.get(i).freeParticle(particle);
		}
	}
	
	/**
	 * Velocity Verlet integration. Position uses the previous acceleration. The new acceleration
	 * starts as drag, -friction times velocity, and effectors add to it. Velocity then moves by
	 * the average of the old and new accelerations.
	 */
	protected void updateParticle(Particle particle){
		particle.lastPosition.set(particle.position);
		
		particle.life -= particle.decay;
		
		Vect oldAcceleration = particle.acceleration.copy();
		particle.acceleration = particle.velocity.mult(-1 * friction.getValue());
		
		for(int i = 0 ; i < effectors.size() ; i++){
			ParticleEffector effector = effectors.get(i);
			effector.accumulateAcceleration(particle);
		}
		
		particle.position.addSelf(particle.velocity.mult(deltaTime));
		particle.position.addSelf(oldAcceleration.mult(.5f * _deltaTime2));
		particle.velocity.addSelf((oldAcceleration.add(particle.acceleration)).mult(.5f * deltaTime));
		
		// The spin follows a random walk, changing by up to ±randomRotation·deltaTime degrees each
		// step.
		particle.rotationSpeed += PApplet.radians(_applet.random(-_randomRotationStep, _randomRotationStep));
		particle.rotation += particle.rotationSpeed * deltaTime;
		
		for(int i = 0 ; i < effectors.size() ; i++){
			ParticleEffector effector = effectors.get(i);
			effector.updateParticle(particle);
		}
	}
	
	protected void drawParticle(Particle p){
		// Age fraction, 0 at birth and 1 at death. For example, life 0.25 gives 0.75, which picks
		// the color and size from the curves.
		float ratio = PApplet.constrain(1f - p.life, 0f, 1f);
		p.particleColor = colorAnimation.get(ratio);
		
		// Effectors draw before the engine's own shape, so the shape is painted over anything they
		// draw.
		for(int i = 0 ; i < effectors.size() ; i++){
			ParticleEffector effector = effectors.get(i);
			effector.drawParticle(_graphics, p);
		}
		
		switch(renderMode.getValue()){
		case 0:
			{
				_graphics.fill(p.particleColor);
				_graphics.noStroke();
				float size = p.particleSize * sizeAnimation.get(ratio);
				_graphics.ellipse(p.position.x, p.position.y, size, size);
			}
			break;
		case 1:
			{
				_graphics.strokeWeight(p.particleSize * sizeAnimation.get(ratio));
				_graphics.stroke(p.particleColor);
				_graphics.point(p.position.x, p.position.y);
			}
			break;
		case 2:
			{
				_graphics.pushMatrix();
				_graphics.tint(p.particleColor);
				_graphics.noStroke();
				_graphics.noFill();
				float size = p.particleSize * sizeAnimation.get(ratio);
				_graphics.translate(p.position.x, p.position.y);
				if(rotationFollowSpeed.getValue()){
					_graphics.rotate(p.rotation + PApplet.atan2(p.velocity.y, p.velocity.x));
				} else {
					_graphics.rotate(p.rotation);
				}
				// Scales the image so its longer side equals size, then shifts it so it is centred
				// on the particle.
				_graphics.scale(size/PApplet.max(particleImage.width, particleImage.height));
				_graphics.translate(-particleImage.width/2, -particleImage.height/2);
				_graphics.image(particleImage, 0, 0);
				_graphics.popMatrix();
			}
			break;
		}
	}
}
