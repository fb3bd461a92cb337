/*
 * BoomTank's frame sequence, in which each image frame repeats for two paints.
 */
package unnamed;

public final class InvincibleFrames {

    public static final short[] frames = {0, 0, 1, 1, 2, 2, 3, 3};
}
