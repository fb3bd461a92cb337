package unnamed;

// SKELETON (to be replaced): stage 31 map tables
final class TilesTables31 {
    static short[][] createTable() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getClusterTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getLengthTable() { return null; }
}
