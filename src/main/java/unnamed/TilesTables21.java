package unnamed;

// SKELETON (to be replaced): stage 21 map tables
final class TilesTables21 {
    static short[][] defaultCodes() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getBaseTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getPackedTable() { return null; }
}
