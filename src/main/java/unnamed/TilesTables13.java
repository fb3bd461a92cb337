package unnamed;

// SKELETON (to be replaced): stage 13 map tables
final class TilesTables13 {
    static short[][] loadDefaultSymbols() { return null; }
    short[] getSymbolMap() { return null; }
    short[][][] getStateTable() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getPackedTable() { return null; }
}
