package unnamed;

// SKELETON (to be replaced): stage 1 map tables
final class TilesTables1 {
    static short[][] newIndexMap() { return null; }
    short[] getIndexMap() { return null; }
    short[][][] getRules() { return null; }
    short[][][][] getTransitions() { return null; }
    int[][] getPackedRules() { return null; }
}
