package miny.render.BB;

/**
 * The region a shape can colour: a pixel rectangle to scan, and a finer test inside it.
 */
public interface BoundingBox {
	/**
	 * This is the pixel rectangle to scan; each shape here lies wholly inside its own.
	 */
	public BBRect getExtends();

	/**
	 * Whether the rectangle (x1, y1)-(x2, y2) touches the region; a point when the corners meet.
	 */
	public boolean overlap(float x1, float y1, float x2, float y2);
}
