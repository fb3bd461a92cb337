package unnamed;

// SKELETON (to be replaced): stage 15 map tables
final class TilesTables15 {
    static short[][] createDefaultTable() { return null; }
    short[] getCodeMap() { return null; }
    short[][][] getStartStates() { return null; }
    short[][][][] getTransitionTable() { return null; }
    int[][] getPackedRules() { return null; }
}
