package unnamed;

// SKELETON (to be replaced): stage 9 map tables
final class TilesTables9 {
    static short[][] defaultTable() { return null; }
    short[] getCodeIndex() { return null; }
    short[][][] getInitialStates() { return null; }
    short[][][][] getTransitions() { return null; }
    int[][] getRules() { return null; }
}
