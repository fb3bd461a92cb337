package unnamed;
// SKELETON (to be replaced)
final class LevelData {
    static int[][] soldierTypes = new int[31][4];
    static int[][][] towerSpawns = new int[31][0][2], monsterSpawns = new int[31][0][3], spawnPoints = new int[31][1][3], markerCells = new int[31][0][2];
    static short[][] tileEvents = new short[31][3];
}
