package unnamed;

// SKELETON (to be replaced): stage 30 map tables
final class TilesTables30 {
    static short[][] defaultCodeMap() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getRowTable() { return null; }
    short[][][][] getStateTable() { return null; }
    int[][] getIntTable() { return null; }
}
