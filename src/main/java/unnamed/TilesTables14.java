package unnamed;

// SKELETON (to be replaced): stage 14 map tables
final class TilesTables14 {
    static short[][] loadDefaultTable() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getRootTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getFlagTable() { return null; }
}
