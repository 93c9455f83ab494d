/*
 * An axis-aligned box region. Its pixel extent rounds the corners outward, and overlap includes
 * the edges, so a rectangle that only touches the box counts.
 */
package miny.render.BB;

public class AABB implements BoundingBox {
	float minX, minY, maxX, maxY;

	public AABB(float minX, float minY, float maxX, float maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public BBRect getExtends() {
		return new BBRect(minX, minY, maxX, maxY);
	}

	public boolean overlap(float x1, float y1, float x2, float y2) {
		return x2 >= minX && x1 <= maxX && y2 >= minY && y1 <= maxY;
	}
}
