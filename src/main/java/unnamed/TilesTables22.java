package unnamed;

// SKELETON (to be replaced): stage 22 map tables
final class TilesTables22 {
    static short[][] loadValueTable() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getPrefixTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getAttributeTable() { return null; }
}
