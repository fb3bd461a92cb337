package unnamed;

// SKELETON (to be replaced): stage 27 map tables
final class TilesTables27 {
    static short[][] defaultLookup() { return null; }
    short[] getLookup() { return null; }
    short[][][] getPrefixTable() { return null; }
    short[][][][] getStateTable() { return null; }
    int[][] getRules() { return null; }
}
