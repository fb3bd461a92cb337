/*
 * Flame's frame sequence, in which each image frame repeats for three paints.
 */
package unnamed;

public final class FlameFrames {

    public static final short[] frames = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
}
