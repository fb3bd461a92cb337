package unnamed;

/**
 * Stage 11 map (level 10): 20 x 20 cells with open ground at the top for the AggBoss patrol.
 * Same table format as the other stage classes; mapping rows come from TileMapping.
 */
public final class TilesTables11 {
    /** Terrain id to mapping row, at the even indices. */
    private final short[] codes;
    /** One solid object: a shadow and a block. */
    private final short[][][] objects;
    /** 13 actors, each with idle, damaged and destroyed frame lists of (row, dx, dy) triples;
     * actors this map does not place are left empty. */
    private final short[][][][] actors;
    /** Cells [row][col]: terrain in bits 0-7, object in bits 8-15, actor in bits 16-23, 1-based. */
    private final int[][] cells;

    public TilesTables11() {
        // Every cell below carries terrain 2, and codes[2] = 1 is the only nonzero entry. The four
        // values equal the first four entries of the code map in TilesTables16.
        codes = new short[] {0, 0, 1, 0};
        // This single row equals state 0 of the objects table in TilesTables16. Cells whose object
        // field is 1, such as 258, refer to it.
        objects = new short[][][] {{{52, 0, 0, 53, 0, 0}}};
        // Only actor 0 has frames, and they equal group 0 of TilesTables16. Actors 1 to 12 are
        // empty arrays rather than null, so indexing into one throws
        // ArrayIndexOutOfBoundsException. No cell here names them.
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
            {}, // actor 6, not on this map
            {}, // actor 7, not on this map
            {}, // actor 8, not on this map
            {}, // actor 9, not on this map
            {}, // actor 10, not on this map
            {}, // actor 11, not on this map
            {}, // actor 12, not on this map
        };
        // The grid must stay 20 by 20. Fields are 1-based, so 0 places nothing. For example, 65538
        // = 1 * 65536 + 2 puts actor field 1 (actors[0]) on terrain 2, and 258 = 1 * 256 + 2 puts
        // object field 1 (objects[0]) on terrain 2.
        cells = new int[][] {
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 65538, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 258, 65538, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 258, 258, 65538, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 258, 2, 65538, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 2, 65538, 65538, 65538, 2},
            {2, 2, 2, 2, 2, 2, 258, 65538, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 65538, 65538, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 65538, 65538, 65538, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 65538, 65538, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
        };
    }

    /**
     * This is static, so it needs no instance, and it builds a new TileMapping on each call.
     */
    public static short[][] newMapping() {
        return new TileMapping().rows;
    }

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
