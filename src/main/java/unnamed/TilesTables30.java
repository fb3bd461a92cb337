package unnamed;

/**
 * Stage 30 map (level 29): 20 x 20 cells with the home at (9..10, 18..19) behind bricks.
 * Same table format as the other stage classes; mapping rows come from TileMapping.
 */
public final class TilesTables30 {
    /** Terrain id to mapping row, at the even indices. */
    private final short[] codes;
    /** One solid object: a shadow and a block. */
    private final short[][][] objects;
    /** 13 actors, each with idle, damaged and destroyed frame lists of (row, dx, dy) triples;
     * actors this map does not place are left empty. */
    private final short[][][][] actors;
    /** Cells [row][col]: terrain in bits 0-7, object in bits 8-15, actor in bits 16-23, 1-based. */
    private final int[][] cells;

    public TilesTables30() {
        // Terrain 2, the only terrain any cell below uses, reads codes[2] = 1. The array has four
        // entries, so only terrain values 0 to 3 have a slot in it.
        codes = new short[] {0, 0, 1, 0};
        objects = new short[][][] {{{52, 0, 0, 53, 0, 0}}};
        // Actor slots are 0-based while the cell field is 1-based. 65538 = 1 * 65536 + 2 names
        // actors[0], and 458754 = 7 * 65536 + 2 names actors[6]. Those are the only two actor
        // values in cells, so only those two slots hold frames. Every frame row is whole (row, dx,
        // dy) triples, and {75, 0, 0} is a single one.
        actors = new short[][][][] {
            { // actor 0
                {{52, 0, 0, 66, 0, 0}},
                {{52, 0, 0, 66, 0, 0}, {52, 0, 0, 66, 0, 0}, {52, 0, 0, 66, 0, 0}},
                {{52, 0, 0, 66, 0, 0, 67, 0, -1}, {52, 0, 0, 66, 0, 0, 68, -1, -2}, {69, -1, 0, 70, -1, 0}, {71, 0, 0, 72, 0, -1}, {73, 0, 0, 74, 0, -1}, {75, 0, 0}},
            },
            {}, // actor 1, not on this map
            {}, // actor 2, not on this map
            {}, // actor 3, not on this map
            {}, // actor 4, not on this map
            {}, // actor 5, not on this map
            { // actor 6
                {{52, 0, 0, 94, 0, 0}},
                {{52, 0, 0, 94, 0, 0}, {52, 0, 0, 94, 0, 0}, {52, 0, 0, 94, 0, 0}},
                {{52, 0, 0, 94, 0, 0, 67, 0, 0}, {52, 0, -1, 94, 0, -1, 68, 0, -3}, {90, 0, 0, 69, 1, 0}, {72, 1, 0, 71, 0, -1}, {74, 1, -1, 78, 0, -1}, {75, 0, -1}},
            },
            {}, // actor 7, not on this map
            {}, // actor 8, not on this map
            {}, // actor 9, not on this map
            {}, // actor 10, not on this map
            {}, // actor 11, not on this map
            {}, // actor 12, not on this map
        };
        // Every cell has terrain 2 in bits 0-7. 258 = 256 + 2 adds object 1, which is objects[0].
        // Actor-1 cells at row 17, columns 8-11, and at row 18, columns 8 and 11, enclose the home
        // cells, and those cells stay plain terrain.
        cells = new int[][] {
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 65538, 65538, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 2, 2, 2, 65538, 2, 2, 258, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 258, 258, 2, 2, 2, 65538, 2, 2, 258, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 65538, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 458754, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 458754, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 65538, 65538, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 65538, 2, 2, 65538, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
        };
    }

    /**
     * A new TileMapping is built on every call, and nothing is cached here.
     */
    public static short[][] newMapping() {
        return new TileMapping().rows;
    }

    /**
     * This returns the live array, not a copy, and the other getters do the same. A caller's write
     * changes this map for every later reader.
     */
    public final short[] getActionTiles() {
        return codes;
    }

    public final short[][][] getLayers() {
        return objects;
    }

    public final short[][][][] getActionTilesFrames() {
        return actors;
    }

    public final int[][] getMapPosition() {
        return cells;
    }
}
