package unnamed;

// SKELETON (to be replaced): stage 12 map tables
final class TilesTables12 {
    static short[][] getDefaultActions() { return null; }
    short[] getActionCodes() { return null; }
    short[][][] getStartRules() { return null; }
    short[][][][] getProductionRules() { return null; }
    int[][] getTransitionTable() { return null; }
}
