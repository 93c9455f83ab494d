package miny.render.BB;

/**
 * Points within r of the centre: a ring with no hole.
 */
public class DiskBB extends CircleBB {
	public DiskBB(float cx, float cy, float r) {
		// Any distance, being at least 0, passes d >= -1 - half, so the ring has no hole.
		super(cx, cy, -1, r);
	}
}
