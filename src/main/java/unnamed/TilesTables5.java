package unnamed;

// SKELETON (to be replaced): stage 5 map tables
final class TilesTables5 {
    static short[][] createDefaultTable() { return null; }
    short[] getSparseMap() { return null; }
    short[][][] getPrefixTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getActionTable() { return null; }
}
