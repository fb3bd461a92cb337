package unnamed;

// SKELETON (to be replaced): stage 26 map tables
final class TilesTables26 {
    static short[][] getSourceTable() { return null; }
    short[] getSymbolMap() { return null; }
    short[][][] getStartTable() { return null; }
    short[][][][] getStateTables() { return null; }
    int[][] getCharClasses() { return null; }
}
