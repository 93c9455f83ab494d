/*
 * Holds the colour and geometry helpers the shapes share: alpha scaling, a smooth ramp,
 * point-to-segment distance and an inside test, plus manual blending and hue wrapping.
 */
package miny.render;

import processing.core.PApplet;

public class RenderUtils {
	public static int blend(int bg, int fg) {
        int fga = (fg >> 24) & 0xFF;
        int bga = 255 - fga;

		return 0xff000000
                | ((((((bg >> 16) & 0xFF) * bga) + (((fg >> 16) & 0xFF) * fga)) / 255) << 16)
                | ((((((bg >>  8) & 0xFF) * bga) + (((fg >>  8) & 0xFF) * fga)) / 255) <<  8)
                | ((( (bg        & 0xFF) * bga) +  ( (fg        & 0xFF) * fga) ) / 255);
	}

	public static int modH(int hh) {
	    // Adds 360 until the value is non-negative, then takes the remainder, so -30 becomes 330
	    // and 725 becomes 5.
	    while (hh < 0) { hh += 360; }
        return hh % 360;
	}

	public static int multAlpha(int c, float a) {
		// Replaces the alpha byte with floor(alpha * a) and keeps RGB. a is meant to lie in 0..1;
		// e.g. alpha 255 times 0.5 gives 127.
		return (c & 0x00ffffff) + (PApplet.floor(((c >> 24) & 0xff) * a) << 24);
	}

	public static float smoothstep(float x, float edge0, float edge1) {
		if(x<edge0) return 0;
		if(x>=edge1) return 1;
		x=(x-edge0)/(edge1-edge0);
		return x*x*(3-2*x);
	}

	/**
	 * Projects the point onto the segment and clamps the parameter to 0..1, so points past an end
	 * measure to that endpoint.
	 */
	public static float distanceToLine(float x, float y, float x1, float y1, float x2, float y2) {
		float dx = x2 - x1, dy = y2 - y1,
			  u = PApplet.constrain(((x - x1) * dx + (y - y1) * dy) / (dx * dx + dy * dy), 0, 1);

		return PApplet.dist(x, y, x1 + u * dx, y1 + u * dy);
	}

	// Even-odd ray casting test
	public static boolean pointInPolygon(float x, float y, Float px[], Float py[]) {
	    boolean inside = false;
	    int l = PApplet.min(px.length, py.length);

	    for(int i = 0, j = l - 1; i < l; j = i++) {
	        if( ((py[i] > y) != (py[j] > y) ) &&
	            (x < (px[j] - px[i]) * (y - py[i]) / (py[j] - py[i]) + px[i]) )
	            inside = !inside;
	    }

	    return inside;
	}
}
