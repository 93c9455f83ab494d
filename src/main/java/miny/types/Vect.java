/*
 * Two-dimensional float vector for geometry and drawing with Processing. add, sub, mult, div, lerp
 * and the rotations build a new Vect and leave this one unchanged, while set, the Self variants
 * and normalize change the fields in place. distanceToSegment measures to the point found by
 * projectionOnSegment, which is built from sub, dot, norm2 and mult. getOrientation passes atan2
 * through modRot. Package-private helpers hand the coordinates to a PGraphics.
 */
package miny.types;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

public class Vect
{
	/**
	 * Public and mutable, so in-place methods change the vector for every holder of this
	 * reference.
	 */
	public float x, y;
	
	public Vect()
	{
	this.x = 0.0f;
	this.y = 0.0f;
	}

	public Vect(final float x, final float y)
	{
		this.x = x;
		this.y = y;
	}
	// copy constructor
	public Vect(Vect v)
	{
		this.x = v.x;
		this.y = v.y;
	}
	// returns a copy of this vector
	public Vect copy()
	{
		return new Vect(this);
	}
////////////////////////////////////////////////////////////////////////////////
// SETTERS / ADDERS / MULTIPLIERS
////////////////////////////////////////////////////////////////////////////////
	public void set(final float x, final float y)
	{
		this.x = x;
		this.y = y;
	}
	public void set(final Vect v)
	{
		this.x = v.x;
		this.y = v.y;
	}
	public Vect add(final Vect v)
	{
		return new Vect(this.x + v.x, this.y + v.y);
	}
	public void addSelf(final Vect v)
	{
		this.x += v.x;
		this.y += v.y;
	}
	public Vect sub(final Vect v)
	{
		return new Vect(this.x - v.x, this.y - v.y);
	}
	public void subSelf(final Vect v)
	{
		this.x -= v.x;
		this.y -= v.y;
	}
	public Vect mult(final float a)
	{
		return new Vect(this.x * a, this.y * a);
	}
	public void multSelf(final float a)
	{
		this.x *= a;
		this.y *= a;
	}
	public Vect div(final float a)
	{
		return new Vect(this.x / a, this.y / a);
	}
	public void divSelf(final float a)
	{
		this.x /= a;
		this.y /= a;
	}
	public Vect lerp(Vect b, float amount)
	{
		// Amount 0 gives this, 1 gives b; for example (0,0) to (10,4) at 0.25 gives (2.5,1).
		return new Vect(this.x*(1-amount)+b.x*amount, this.y*(1-amount)+b.y*amount);
	}
////////////////////////////////////////////////////////////////////////////////
// GETTERS
////////////////////////////////////////////////////////////////////////////////

	public float dot(final Vect v)
	{
		return this.x * v.x + this.y * v.y;
	}
	public void normalize()
	{
		float norm = this.norm();
		// A zero vector is left unchanged instead of being divided by zero.
		if(norm > 0)
		{
			this.x /= norm;
			this.y /= norm;
		}
	}
	public float norm2()
	{
		return this.x * this.x + this.y * this.y;
	}
	public float norm()
	{
		return PApplet.sqrt(this.x * this.x + this.y * this.y);
	}
	public float distance(final Vect v)
	{
		return PApplet.dist(this.x, this.y, v.x, v.y);
	}
	public float project(final float angle) // DOT PRODUCT : PROJETE SUR UN AXE
	{
		// Component along the unit direction at this angle in radians; angle 0 gives x.
		return PApplet.cos(angle)*this.x+PApplet.sin(angle)*this.y;
	}
	public float getOrientation()
	{
		return modRot(PApplet.atan2(this.y, this.x));
	}

	public Vect rotate(final float angle)
	{
		float c = PApplet.cos(angle);
		float s = PApplet.sin(angle);
		return new Vect(this.x*c - this.y*s, this.x*s + this.y*c);
	}
	public Vect rotate90()
	{
		// For example (1,0) becomes (0,1), and rotateMinus90 turns it into (0,-1).
		return new Vect(-this.y, this.x);
	}
	public Vect rotateMinus90()
	{
		return new Vect(this.y, -this.x);
	}
	// PROJETE SUR LE PLUS PROCHE POINT DU SEGMENT
	public Vect projectionOnSegment(final Vect a, final Vect b)
	{
		Vect u = b.sub(a);
		Vect v = this.sub(a);
		float d = u.norm2();
		// Coinciding endpoints give d of zero, so returning early avoids dividing by it.
		if(d == 0)
			return a.copy();// a=b
		// t is the closest point's fraction along a to b; with a=(0,0), b=(4,0) and this=(1,3) it
		// is 4/16=0.25, giving (1,0).
		float t = u.dot(v) / d;
		if(t < 0)
			return a.copy();// p est avant a
		if(t > 1)
			return b.copy();// p est après b
		return a.add(u.mult(t));// p est dans le segment
	}
	public float distanceToSegment(final Vect a, final Vect b)
	{
		// With the example above this returns 3.
		return this.distance(this.projectionOnSegment(a, b));
	}
	void translate(PGraphics graphics)
	{
		graphics.translate(x, y);
	}
	void circle(PGraphics graphics, float radius)
	{
		// The radius value is passed as both ellipse width and height.
		graphics.ellipse(x, y, radius, radius);
	}
	void line(PGraphics graphics, Vect v2)
	{
		graphics.line(x, y, v2.x, v2.y);
	}
	void point(PGraphics graphics)
	{
		graphics.point(x, y);
	}
	void vertex(PGraphics graphics)
	{
		graphics.vertex(x, y);
	}
	void image(PGraphics graphics, PImage img)
	{
		graphics.image(img, x, y);
	}

	// ramène un angle entre -PI et +PI
	float modRot(float a)
	{
		// Java % keeps the sign of the dividend, so negatives take the other branch. Example:
		// -PI/2 gives 3PI/2, then the fold below brings it back to -PI/2.
		if(a > 0) a = a % PConstants.TWO_PI;
		else if(a < 0) a = PConstants.TWO_PI - PApplet.abs(a) %  PConstants.TWO_PI;

		// Folding by one turn maps 5PI/4 to -3PI/4; exactly PI stays PI.
		if(a > PConstants.PI) a = a - PConstants.TWO_PI;
		return a;
	}
}
