/*
 * Static lookup tables used by Bullet: a frame sequence for each sheet and variant, the start and
 * end effect sequences, and per-group speed and delay values. Bullet reads speedTable and
 * delayTable only at indices 2, 5, 7 and 11, one per group of three types.
 */
package unnamed;

public final class BulletTables {

    /**
     * bullet_3 frame sequences
     */
    public static final short[] bullet3FramesA = new short[]{
        0
    };
    public static final short[] bullet3FramesB = new short[]{
        0
    };
    public static final short[] bullet3FramesC = new short[]{
        0
    };
    /**
     * bullet_6 frame sequences
     */
    public static final short[] bullet6FramesA = new short[]{
        0
    };
    public static final short[] bullet6FramesB = new short[]{
        0
    };
    public static final short[] bullet6FramesC = new short[]{
        0
    };
    /**
     * bullet_8 frame sequences
     */
    public static final short[] bullet8FramesA = new short[]{
        0
    };
    public static final short[] bullet8FramesB = new short[]{
        0
    };
    public static final short[] bullet8FramesC = new short[]{
        0
    };
    /**
     * bullet_12 frame sequences
     */
    public static final short[] bullet12FramesA = new short[]{
        0
    };
    public static final short[] bullet12FramesB = new short[]{
        0
    };
    public static final short[] bullet12FramesC = new short[]{
        0
    };
    /**
     * staFrames has 11 entries, so the start effect lasts 11 paints and shows frames 3 and 4 three
     * times each. endFrames has 10 entries, each frame shown twice.
     */
    public static final short[] staFrames = new short[]{0, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4};
    public static final short[] endFrames = new short[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};

    /**
     * Pixels per paint, read by the Bullet constructor. Speed falls from 25 to 20 across the four
     * groups of types.
     */
    public static short[] speedTable = new short[]{
        25, 25, 25, 23, 23, 23, 21, 21, 21, 20, 20, 20
    };
    /**
     * Same indexing as speedTable. Bullet copies the entry to its public delay field.
     */
    public static short[] delayTable = new short[]{
        40, 38, 36, 34, 33, 31, 30, 29, 28, 27, 26, 25
    };
}
