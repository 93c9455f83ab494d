/*
 * Lets callers build PolyLine and Polygon shapes one vertex at a time.
 */
package miny.render;

public interface MultiPoints {
	public void addPoint(float x, float y);
}
