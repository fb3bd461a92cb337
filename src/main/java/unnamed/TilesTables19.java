package unnamed;

// SKELETON (to be replaced): stage 19 map tables
final class TilesTables19 {
    static short[][] newBaseTable() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getInitialStates() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getTokenRules() { return null; }
}
