/*
 * Rasterises a queue of Drawables into an off-screen RGB image, a step at a time. add registers
 * each shape and hands it this renderer. Each renderStep call walks the shapes in insertion order,
 * clips every bounding box to the canvas and blends getColor into the pixels inside it. Progress
 * is counted in whole shapes, which finished and getProgress report.
 */
package miny.render;

import java.util.Vector;

import miny.render.BB.BBRect;
import miny.render.BB.BoundingBox;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class Renderer {
	public PApplet applet;
    private PImage _img;
    private Vector<Drawable> shapes;
    private int totalRender;
    /**
     * Pixel budget per renderStep. A started shape is always completed, so one step can exceed it;
     * e.g. a full-canvas shape on a 1000x1000 image writes 1,000,000 pixels in one step.
     */
    private final int stepNb = 250000;

    public Renderer(PApplet applet) {
    	this.applet = applet;
    	_img = this.applet.createImage(this.applet.width, this.applet.height, PConstants.RGB);
    	totalRender = 0;
    	shapes = new Vector<Drawable>();
    }

    public void setBackground(int c) {
    	_img.loadPixels();
    	for(int i = 0, l = applet.width * applet.height; i < l; i++)
    		_img.pixels[i] = c;
    	_img.updatePixels();
    }

    public PImage getImage() {
    	return _img;
    }

    public void add(Drawable d) {
    	d.setRenderer(this);
    	shapes.add(d);
    }

    public boolean finished() {
    	return totalRender >= shapes.size();
    }

    public float getProgress() {
    	return totalRender / (float)shapes.size();
    }

    public void renderStep() {
    	_img.loadPixels();

    	int total = 0, minX, minY, maxX, maxY, blendMode;
    	Drawable d;
    	BoundingBox bb;
    	BBRect rect;

    	while(total < stepNb && totalRender < shapes.size()) {
    		d = shapes.get(totalRender);
    		bb = d.getBoundingBox();
    		rect = bb.getExtends();
    		blendMode = d.blendMode;

			minX = PApplet.max(0, rect.left);
			minY = PApplet.max(0, rect.top);
			maxX = PApplet.min(applet.width - 1, rect.right);
			maxY = PApplet.min(applet.height - 1, rect.bottom);

    		for(int y = minY; y <= maxY; y++) {
    			for(int x = minX; x <= maxX; x++) {
    				if(!bb.overlap(x, y, x, y))
    					continue;

					int i = y * applet.width + x;
					_img.pixels[i] = PApplet.blendColor(_img.pixels[i], d.getColor(x, y), blendMode);
					total++;
    			}
    		}

    		totalRender++;
    	}

    	_img.updatePixels();
    }
}
