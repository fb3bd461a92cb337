package unnamed;

// SKELETON (to be replaced): stage 11 map tables
final class TilesTables11 {
    static short[][] createDefaultRows() { return null; }
    short[] getSymbolMap() { return null; }
    short[][][] getHeadTable() { return null; }
    short[][][][] getStateTable() { return null; }
    int[][] getActionTable() { return null; }
}
