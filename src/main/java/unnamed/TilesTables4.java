package unnamed;

// SKELETON (to be replaced): stage 4 map tables
final class TilesTables4 {
    static short[][] createCodes() { return null; }
    short[] getCodes() { return null; }
    short[][][] getRules() { return null; }
    short[][][][] getTransitions() { return null; }
    int[][] getFlags() { return null; }
}
