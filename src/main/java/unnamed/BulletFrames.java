/*
 * Frame-index sequences and per-tier tables read by AggBullet. Repeated indices hold a frame for
 * several paints, e.g. endFrames shows five frames twice each over ten calls.
 */
package unnamed;

public final class BulletFrames
{

	// frame info
	public static final short[] startFrames = { 0, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4 };
	public static final short[] frames4Small = { 0 };
	public static final short[] frames4Medium = { 0 };
	public static final short[] frames4Large = { 0 };
	public static final short[] frames6Small = { 0 };
	public static final short[] frames6Medium = { 0 };
	public static final short[] frames6Wide = { 0 };
	public static final short[] frames7 = { 0 };
	public static final short[] frames8 = { 0 };
	public static final short[] frames9 = { 0 };
	public static final short[] endFrames = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
	/**
	 * Indexed by hero tier minus one when an AggBullet is built.
	 */
	public static short[] speedTable = { 25, 25, 25, 23, 23, 23, 21, 21, 21, 20, 20, 20 };
	public static short[] rangeTable = { 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8 };
}
