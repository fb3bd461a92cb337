package unnamed;

// SKELETON (to be replaced): stage 18 map tables
final class TilesTables18 {
    static short[][] createDefaultCodes() { return null; }
    short[] getCodes() { return null; }
    short[][][] getPrefixRules() { return null; }
    short[][][][] getStateRules() { return null; }
    int[][] getActionTable() { return null; }
}
