/*
 * Builds a set of constant lookup arrays from literal values each time a TilesTables2 is
 * constructed and hands them out through getters. The constructor calls six static builder
 * methods. Each builder allocates and fills its own array from constants and reads no instance
 * state, so the order of those calls carries no dependency. The getters return the stored arrays
 * themselves, not copies, so all callers of one instance share the same arrays and a write through
 * any getter result is seen by later callers. The static newMapping works apart from all of this
 * and touches none of the fields.
 */
package unnamed;

/**
 * Holds a fixed set of constant tables, built once per instance.
 */
public final class TilesTables2 {
    /**
     * Sparse table of 120 entries. Only the even indices from 2 to 118 are assigned, so index 0
     * and every odd index read as 0. getActionTiles returns this exact array.
     */
    private final short[] ruleTable;
    /**
     * Nested as table, then row, then entry. It holds a single table with a single six-entry row,
     * and getLayers returns it unchanged.
     */
    private final short[][][] transitionTables;
    /**
     * Thirteen tables, each split into three groups of rows. Every row's length is a multiple of
     * three, but lengths vary from row to row. getActionTilesFrames returns this exact array.
     */
    private final short[][][][] lookupTable;
    /**
     * Twelve bytes with zeros at indices 0, 1, 7 and 9. The field is final, so it always refers to
     * the array built in the constructor.
     */
    private final byte[] stepSizes;
    /**
     * Five ints: four copies of 255 followed by a single 0.
     */
    private final int[] masks;
    /**
     * Twenty rows of twenty ints each. getMapPosition returns this exact array.
     */
    private final int[][] cells;

    /**
     * Every field is final and assigned exactly once here, so a constructed instance holds a
     * non-null array in all six. Each builder returns a newly allocated array, which is why two
     * instances never alias one another's tables.
     */
    public TilesTables2() {
        this.ruleTable = buildRuleTable();
        this.transitionTables = buildTransitionTables();
        this.lookupTable = buildLookupTable();
        this.stepSizes = buildStepSizes();
        this.masks = buildMasks();
        this.cells = buildCells();
    }

    /**
     * Relies on Java zero-filling a new short array. Only the 59 even positions from 2 to 118 are
     * written, leaving index 0 and all 60 odd positions at 0. For example, getActionTiles()[4]
     * gives 29, while getActionTiles()[5] gives the default 0.
     */
    private static short[] buildRuleTable() {
        short[] arr = new short[120];
        arr[2] = 130;
        arr[4] = 29;
        arr[6] = 43;
        arr[8] = 35;
        arr[10] = 131;
        arr[12] = 1;
        arr[14] = 2;
        arr[16] = 22;
        arr[18] = 26;
        arr[20] = 132;
        arr[22] = 32;
        arr[24] = 30;
        arr[26] = 137;
        arr[28] = 38;
        arr[30] = 33;
        // Same value 131 as index 10, so searching this table for 131 does not lead back to a
        // unique index.
        arr[32] = 131;
        arr[34] = 31;
        arr[36] = 3;
        arr[38] = 47;
        arr[40] = 46;
        arr[42] = 4;
        arr[44] = 5;
        arr[46] = 39;
        arr[48] = 6;
        arr[50] = 7;
        arr[52] = 8;
        arr[54] = 40;
        arr[56] = 9;
        arr[58] = 44;
        arr[60] = 42;
        arr[62] = 10;
        arr[64] = 123;
        arr[66] = 20;
        arr[68] = 11;
        arr[70] = 138;
        arr[72] = 12;
        arr[74] = 13;
        arr[76] = 14;
        arr[78] = 15;
        arr[80] = 125;
        arr[82] = 126;
        arr[84] = 16;
        arr[86] = 17;
        arr[88] = 18;
        arr[90] = 24;
        arr[92] = 36;
        arr[94] = 23;
        arr[96] = 134;
        arr[98] = 28;
        arr[100] = 135;
        arr[102] = 37;
        arr[104] = 129;
        arr[106] = 136;
        arr[108] = 122;
        arr[110] = 19;
        arr[112] = 119;
        arr[114] = 21;
        // Repeats 123 from index 64. Together with 131, these are the only two values stored twice
        // in this table.
        arr[116] = 123;
        arr[118] = 118;
        // Every value is a constant int that fits in a short, which lets these element assignments
        // compile without casts. A constant above 32767 would need an explicit cast and would then
        // wrap.
        return arr;
    }

    /**
     * Returns a one-element outer array whose only table holds one row. Indices 1, 2, 4 and 5 are
     * never written and keep the default 0, so the row is {52, 0, 0, 53, 0, 0}.
     */
    private static short[][][] buildTransitionTables() {
        short[][][] tables = new short[1][][];
        {
            short[][] rows = new short[1][];
            {
                short[] row = new short[6];
                row[0] = 52;
                row[3] = 53;
                rows[0] = row;
            }
            tables[0] = rows;
        }
        return tables;
    }

    /**
     * Assembles thirteen tables in index order. Tables 0 to 8 are filled entry by entry into
     * zero-filled arrays, and tables 9 to 12 come from nested array literals; both styles produce
     * fresh arrays with no row shared between slots. In every row, the entries at indices 0, 3, 6
     * and so on range from 52 to 117. The two entries after each of those are small signed
     * numbers, often 0.
     */
    private static short[][][][] buildLookupTable() {
        // Sized for exactly thirteen tables. Indices 0 to 12 are each filled once below, so no
        // top-level slot is left null.
        short[][][][] tables = new short[13][][][];
        {
            // Table 0 sets the layout used by most of tables 0 to 8: group 0 has one row, group 1
            // has three rows and group 2 has six rows.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    // Unset positions stay 0, so this row is {52, 0, 0, 66, 0, 0}. It is the same
                    // content as the three group-1 rows that follow.
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 66;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                // Three rows with identical contents, yet each is its own array, so a write
                // through one row leaves the other two unchanged.
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 66;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 66;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 66;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                // Group 2 mixes row lengths: rows 0 and 1 hold nine entries, rows 2 to 4 hold six
                // and row 5 only three. Code walking these rows must use each row's own length
                // rather than a fixed width.
                short[][] rows = new short[6][];
                {
                    // Rows 0 and 1 of group 2 carry a third triple at indices 6 to 8, which is why
                    // they are sized nine rather than six.
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 66;
                    row[6] = 67;
                    // Index 7 is not written and stays 0, so the last three entries of this row
                    // are 67, 0, -1.
                    row[8] = -1;
                    rows[0] = row;
                }
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 66;
                    row[6] = 68;
                    row[7] = -1;
                    row[8] = -2;
                    rows[1] = row;
                }
                {
                    // Index 2 and index 5 stay 0, giving {69, -1, 0, 70, -1, 0}.
                    short[] row = new short[6];
                    row[0] = 69;
                    row[1] = -1;
                    row[3] = 70;
                    row[4] = -1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 71;
                    row[3] = 72;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 73;
                    row[3] = 74;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    // Only index 0 is set, so this row reads {75, 0, 0}. Row 5 of group 2 has this
                    // three-entry length in every one of tables 0 to 8.
                    short[] row = new short[3];
                    row[0] = 75;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[0] = tbl;
        }
        {
            // Table 1 has the same group sizes and row lengths as table 0. Its group-0 and group-1
            // rows carry 76 at index 3 instead of 66.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 76;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 76;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 76;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 76;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 76;
                    // Unlike the matching row of table 0, the -1 sits at index 7 and index 8 stays
                    // 0.
                    row[6] = 67;
                    row[7] = -1;
                    rows[0] = row;
                }
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 76;
                    row[6] = 68;
                    row[7] = -1;
                    row[8] = -2;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 77;
                    row[3] = 69;
                    row[5] = -1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 72;
                    row[2] = -1;
                    row[3] = 71;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 74;
                    row[2] = -1;
                    row[3] = 78;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[1] = tbl;
        }
        {
            // Table 2 keeps the 1, 3, 6 group sizes but uses 79 and 80 in its group-0 and group-1
            // rows. Its group-2 row 1 is six entries long rather than nine.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 79;
                    row[3] = 80;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 79;
                    row[3] = 80;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 79;
                    row[3] = 80;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 79;
                    row[3] = 80;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 79;
                    row[3] = 80;
                    row[6] = 67;
                    rows[0] = row;
                }
                rows[1] = new short[]{
                    79, -1, -1, 68, -2, -2
                };
                {
                    short[] row = new short[6];
                    row[0] = 69;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 81;
                    row[4] = -1;
                    rows[2] = row;
                }
                // Literal rows like this one give every position explicitly. The entry-by-entry
                // rows around them instead rely on zero defaults for anything not written.
                rows[3] = new short[]{
                    72, 1, -1, 82, 2, 2
                };
                rows[4] = new short[]{
                    74, 1, -1, 78, 1, -2
                };
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[1] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[2] = tbl;
        }
        {
            // Table 3 differs in shape from tables 0 to 2: its group 1 has a single row instead of
            // three. An index of 1 or 2 into that group throws ArrayIndexOutOfBoundsException.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 83;
                    row[3] = 84;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 83;
                    row[3] = 84;
                    rows[0] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    // Only this row of table 3 begins with 85. The single rows of groups 0 and 1,
                    // and row 1 of this group, begin with 83.
                    short[] row = new short[9];
                    row[0] = 85;
                    row[3] = 84;
                    row[6] = 67;
                    rows[0] = row;
                }
                {
                    short[] row = new short[9];
                    row[0] = 83;
                    row[3] = 84;
                    row[6] = 68;
                    row[8] = -1;
                    rows[1] = row;
                }
                {
                    // Index 2 and index 4 stay 0, so this row reads {69, 1, 0, 86, 0, -1}.
                    short[] row = new short[6];
                    row[0] = 69;
                    row[1] = 1;
                    row[3] = 86;
                    row[5] = -1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 87;
                    row[2] = -1;
                    row[3] = 72;
                    row[4] = 1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 88;
                    row[2] = -1;
                    row[3] = 74;
                    row[4] = 1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[3] = tbl;
        }
        {
            // Table 4 returns to the 1, 3, 6 group sizes. Each of its group-0 and group-1 rows has
            // 89 at index 3.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 89;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 89;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 89;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 89;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 89;
                    row[6] = 67;
                    rows[0] = row;
                }
                {
                    // One of the fuller nine-entry rows: only indices 1 and 4 are left at 0.
                    short[] row = new short[9];
                    row[0] = 52;
                    row[2] = -1;
                    row[3] = 89;
                    row[5] = -1;
                    row[6] = 68;
                    row[7] = -1;
                    row[8] = -2;
                    rows[1] = row;
                }
                rows[2] = new short[]{
                    90, -1, -1, 69, 1, -1
                };
                {
                    short[] row = new short[6];
                    row[0] = 72;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 71;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 91;
                    row[2] = -1;
                    row[3] = 74;
                    row[4] = 1;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[4] = tbl;
        }
        {
            // Table 5 has the same shape as table 4. The two triples in its group-0 and group-1
            // rows start with 92 and 93.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 92;
                    row[3] = 93;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 92;
                    row[3] = 93;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 92;
                    row[3] = 93;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 92;
                    row[3] = 93;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 92;
                    row[3] = 93;
                    row[6] = 67;
                    rows[0] = row;
                }
                {
                    // Every position except 1 and 4 is written, giving {92, 0, -1, 93, 0, -1, 68,
                    // 1, -3}.
                    short[] row = new short[9];
                    row[0] = 92;
                    row[2] = -1;
                    row[3] = 93;
                    row[5] = -1;
                    row[6] = 68;
                    row[7] = 1;
                    row[8] = -3;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 90;
                    row[2] = -1;
                    row[3] = 69;
                    row[4] = 1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 72;
                    row[1] = 1;
                    row[3] = 71;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 74;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 73;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[5] = tbl;
        }
        {
            // Table 6 again has group sizes 1, 3 and 6. Its group-2 row 1 is the only row in this
            // table with -3 at index 8.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 94;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 94;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 94;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 94;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 94;
                    row[6] = 67;
                    rows[0] = row;
                }
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[2] = -1;
                    row[3] = 94;
                    row[5] = -1;
                    row[6] = 68;
                    row[8] = -3;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 90;
                    row[3] = 69;
                    row[4] = 1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 72;
                    row[1] = 1;
                    row[3] = 71;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 74;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 78;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[6] = tbl;
        }
        {
            // Table 7 is the outlier among tables 0 to 8: groups 0 and 1 each hold four rows. Its
            // group-2 row 0 is twelve entries long, while row 1 is six.
            short[][][] tbl = new short[3][][];
            {
                // All four rows start with 95, -1, -1. They differ in the value at index 3, which
                // runs from 96 to 99, and in indices 4 and 5.
                short[][] rows = new short[4][];
                rows[0] = new short[]{
                    95, -1, -1, 96, -1, -1
                };
                rows[1] = new short[]{
                    95, -1, -1, 97, -2, -1
                };
                {
                    short[] row = new short[6];
                    row[0] = 95;
                    row[1] = -1;
                    row[2] = -1;
                    row[3] = 98;
                    row[4] = -1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 95;
                    row[1] = -1;
                    row[2] = -1;
                    row[3] = 99;
                    row[4] = -1;
                    rows[3] = row;
                }
                tbl[0] = rows;
            }
            // Built from a nested literal, so each of the four identical rows is still a distinct
            // array. Among tables 0 to 8, this is the only group 1 written as a literal.
            tbl[1] = new short[][]{
                {
                    95, -1, -1, 96, -1, -1
                },
                {
                    95, -1, -1, 96, -1, -1
                },
                {
                    95, -1, -1, 96, -1, -1
                },
                {
                    95, -1, -1, 96, -1, -1
                }
            };
            {
                short[][] rows = new short[6][];
                {
                    // Index 9 starts a fourth triple. Indices 10 and 11 stay 0, so the row ends
                    // 67, 0, 0.
                    short[] row = new short[12];
                    row[0] = 95;
                    row[1] = -1;
                    row[2] = -1;
                    row[3] = 95;
                    row[4] = -1;
                    row[5] = -1;
                    row[6] = 96;
                    row[7] = -1;
                    row[8] = -1;
                    row[9] = 67;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 95;
                    row[1] = -1;
                    row[3] = 68;
                    row[4] = 1;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 90;
                    row[2] = -1;
                    row[3] = 69;
                    row[4] = 1;
                    rows[2] = row;
                }
                {
                    // The only row in table 7 with 100 at index 3. Indices 2 and 4 stay 0, giving
                    // {72, 1, 0, 100, 0, -1}.
                    short[] row = new short[6];
                    row[0] = 72;
                    row[1] = 1;
                    row[3] = 100;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 74;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 73;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[7] = tbl;
        }
        {
            // Table 8 has the 1, 3, 6 group sizes again. Its group-0 and group-1 rows have 101 at
            // index 3.
            short[][][] tbl = new short[3][][];
            {
                short[][] rows = new short[1][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 101;
                    rows[0] = row;
                }
                tbl[0] = rows;
            }
            {
                short[][] rows = new short[3][];
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 101;
                    rows[0] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 101;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 52;
                    row[3] = 101;
                    rows[2] = row;
                }
                tbl[1] = rows;
            }
            {
                short[][] rows = new short[6][];
                {
                    short[] row = new short[9];
                    row[0] = 52;
                    row[3] = 101;
                    row[6] = 67;
                    rows[0] = row;
                }
                {
                    // Indices 1, 4 and 7 are not written, so this row reads {52, 0, -1, 101, 0,
                    // -1, 68, 0, -2}.
                    short[] row = new short[9];
                    row[0] = 52;
                    row[2] = -1;
                    row[3] = 101;
                    row[5] = -1;
                    row[6] = 68;
                    row[8] = -2;
                    rows[1] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 90;
                    row[2] = -1;
                    row[3] = 69;
                    row[4] = 1;
                    rows[2] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 72;
                    row[1] = 1;
                    row[3] = 71;
                    row[5] = -1;
                    rows[3] = row;
                }
                {
                    short[] row = new short[6];
                    row[0] = 74;
                    row[1] = 1;
                    row[2] = -1;
                    row[3] = 73;
                    row[5] = -1;
                    rows[4] = row;
                }
                {
                    short[] row = new short[3];
                    row[0] = 75;
                    row[2] = -1;
                    rows[5] = row;
                }
                tbl[2] = rows;
            }
            tables[8] = tbl;
        }
        // Tables 9 to 12 are nested literals, so each row is exactly as long as its listed values.
        // Their group 2 holds nine rows rather than six, and row lengths grow and then shrink. In
        // table 9, group 2 runs 12, 15, 18, 21, 18, 15, 12, 12 and 6 entries.
        tables[9] = new short[][][]{
            {
                {
                    102, 21, -18, 103, 21, -18
                }
            },
            {
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13
                },
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13
                },
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13
                }
            },
            {
                {
                    102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13
                },
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41
                },
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38
                },
                {
                    102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2
                },
                {
                    102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1
                },
                {
                    102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2
                },
                {
                    102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1
                },
                {
                    105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2
                },
                {
                    102, 21, -18, 105, 21, -18
                }
            }
        };
        // Table 10 has one row in group 1, not three, so only index 0 is valid there. In group 2,
        // rows 3 and 4 share the longest length, 21 entries, and row 8 has nine.
        tables[10] = new short[][][]{
            {
                {
                    106, 21, -21, 107, 21, -21
                }
            },
            {
                {
                    106, 21, -21, 107, 21, -21, 104, 21, -13
                }
            },
            {
                {
                    106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1
                },
                {
                    106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41
                },
                {
                    106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38
                },
                {
                    106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2
                },
                {
                    106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2
                },
                {
                    106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2
                },
                {
                    106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1
                },
                {
                    106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2
                },
                {
                    106, 21, -21, 105, 21, -18, 110, 21, -49
                }
            }
        };
        // Table 11 has four rows in group 0, all with the same six values but as separate arrays.
        // Its group-2 row 4 is the longest row in the whole lookup table at 24 entries, and it
        // repeats the triple 114, 21, -44 back to back.
        tables[11] = new short[][][]{
            {
                {
                    106, 21, -21, 111, 21, -21
                },
                {
                    106, 21, -21, 111, 21, -21
                },
                {
                    106, 21, -21, 111, 21, -21
                },
                {
                    106, 21, -21, 111, 21, -21
                }
            },
            {
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14
                },
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14
                },
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14
                }
            },
            {
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4
                },
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44
                },
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41
                },
                {
                    106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1
                },
                {
                    106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40
                },
                {
                    106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5
                },
                {
                    106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4
                },
                {
                    106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1
                },
                {
                    106, 21, -21, 113, 21, -2, 114, 21, -44
                }
            }
        };
        // Table 12 has group sizes 1, 3 and 9. Rows 4 to 8 of group 2 all begin with the same
        // three triples: 106, 21, -21, then 116, 21, -25, then 117, 21, 7.
        tables[12] = new short[][][]{
            {
                {
                    106, 21, -21, 115, 21, -21
                }
            },
            {
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14
                },
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14
                },
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14
                }
            },
            {
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4
                },
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44
                },
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41
                },
                {
                    106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1
                },
                {
                    106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45
                },
                {
                    106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5
                },
                {
                    106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4
                },
                {
                    106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1
                },
                {
                    106, 21, -21, 116, 21, -25, 117, 21, 7
                }
            }
        };
        // All thirteen slots are filled by this point. As a worked path,
        // getActionTilesFrames()[9][2][0] is a 12-entry row beginning 102, 21, -18.
        return tables;
    }

    /**
     * Zero-filled 12-byte array with eight positions written. Indices 2 to 5 rise by 8 from 8 to
     * 32, indices 6, 8, 10 and 11 hold 42, and indices 0, 1, 7 and 9 keep the default 0.
     */
    private static byte[] buildStepSizes() {
        byte[] arr = new byte[12];
        arr[2] = 8;
        arr[3] = 16;
        arr[4] = 24;
        arr[5] = 32;
        // Every value here is at most 42, under the byte maximum of 127. A constant above 127
        // would need a cast and would then wrap to a negative byte.
        arr[6] = 42;
        arr[8] = 42;
        arr[10] = 42;
        arr[11] = 42;
        return arr;
    }

    /**
     * Four entries of 255, which has exactly its low eight bits set, then a final 0 with no bits
     * set.
     */
    private static int[] buildMasks() {
        int[] arr = new int[]{
            255, 255, 255, 255, 0
        };
        return arr;
    }

    /**
     * Twenty rows of exactly twenty ints each. int is required here: several values, such as
     * 851979 in row 4 or 786454 in row 15, are far above the short maximum of 32767, so narrowing
     * the element type would not compile for these literals.
     */
    private static int[][] buildCells() {
        int[][] arr = new int[][]{
            {
                265, 524297, 524297, 9, 50, 46, 131073, 27, 45, 34, 45, 65561, 7, 524340, 9, 65545, 65545, 9, 265, 265
            },
            {
                458761, 9, 65545, 65545, 265, 47, 131079, 27, 45, 34, 45, 65561, 19, 524340, 9, 50, 9, 9, 458761, 265
            },
            {
                589874, 262153, 524337, 524336, 262191, 7, 8, 27, 45, 34, 45, 589849, 7, 52, 262153, 262153, 65545, 131081, 131081, 327689
            },
            {
                65545, 131121, 47, 19, 7, 1, 263, 38, 35, 35, 35, 37, 1, 11, 51, 9, 131081, 524297, 524297, 9
            },
            {
                524336, 47, 196615, 196615, 8, 262145, 263, 27, 45, 34, 45, 25, 8, 7, 851979, 48, 65584, 48, 262192, 262192
            },
            {
                327687, 7, 7, 1, 262145, 131079, 131073, 65563, 196653, 196642, 65581, 25, 65543, 65543, 257, 257, 257, 1, 8, 8
            },
            {
                589832, 262145, 65537, 7, 393217, 196609, 196627, 65563, 22, 22, 22, 30, 26, 39, 26, 26, 26, 39, 26, 26
            },
            {
                12, 12, 12, 18, 1, 7, 7, 65563, 22, 34, 22, 22, 43, 44, 43, 43, 43, 44, 43, 43
            },
            {
                655381, 3, 3, 4, 8, 65543, 31, 28, 22, 22, 278, 65558, 29, 40, 393239, 393239, 327703, 40, 279, 279
            },
            {
                131075, 131075, 65553, 5, 31, 131111, 65564, 196630, 196630, 34, 65558, 65558, 25, 7, 7, 53, 327690, 589834, 524298, 524298
            },
            {
                262146, 2, 393221, 393224, 27, 44, 22, 22, 22, 22, 22, 22, 281, 8, 524341, 54, 9, 9, 9, 50
            },
            {
                26, 26, 26, 26, 28, 44, 22, 22, 22, 34, 22, 22, 281, 1, 52, 50, 9, 9, 655369, 9
            },
            {
                35, 35, 35, 35, 35, 65558, 65558, 131094, 131094, 65558, 131094, 22, 281, 7, 393227, 393264, 524336, 304, 131120, 65584
            },
            {
                256, 256, 56, 55, 22, 65558, 57, 56, 56, 55, 22, 22, 25, 7, 196627, 262151, 262145, 264, 131079, 327687
            },
            {
                22, 22, 22, 58, 43, 43, 290, 22, 22, 58, 131094, 22, 30, 26, 26, 26, 26, 39, 26, 26
            },
            {
                786454, 22, 22, 58, 43, 43, 290, 720918, 22, 58, 22, 22, 43, 43, 589867, 43, 43, 44, 43, 43
            },
            {
                56, 56, 56, 33, 22, 131094, 60, 56, 56, 393275, 196630, 22, 43, 43, 589867, 43, 43, 44, 43, 43
            },
            {
                65558, 65558, 131094, 22, 22, 131094, 131094, 196630, 196630, 196630, 196630, 22, 29, 23, 23, 23, 23, 296, 279, 279
            },
            {
                327721, 22, 65578, 22, 41, 22, 42, 22, 22, 22, 22, 22, 281, 7, 262152, 262151, 8, 7, 7, 7
            },
            {
                458793, 131094, 65578, 22, 131113, 65558, 131114, 131094, 65558, 131094, 22, 458774, 281, 19, 1, 7, 8, 196609, 786433, 7
            }
        };
        // For example, getMapPosition()[0][1] is 524297 and getMapPosition()[19][19] is 7.
        return arr;
    }

    /**
     * Returns the transitionTables field itself, so getLayers()[0][0] is the live row {52, 0, 0,
     * 53, 0, 0}. Writing to it changes what every later caller on this instance reads.
     */
    public final short[][][] getLayers(){
        return transitionTables;
    }

    /**
     * Builds a new TileMapping on every call and returns its rows, so no state is shared
     * through this class between calls.
     */
    public static short[][] newMapping(){
        // Static, so it needs no TilesTables2 instance and reads none of this class's fields. Only
        // the rows field of the fresh TileMapping is returned.
        return new TileMapping().rows;
    }

    /**
     * Hands out the 120-entry array itself, not a copy. Valid indices run 0 to 119, and any larger
     * index throws ArrayIndexOutOfBoundsException.
     */
    public final short[] getActionTiles(){
        return ruleTable;
    }

    /**
     * Returns the thirteen-table array itself. Rows range from 3 to 24 entries, and group sizes
     * differ between tables, so callers must bound each access by the actual length at that level.
     */
    public final short[][][][] getActionTilesFrames(){
        return lookupTable;
    }

    /**
     * Returns the live cells field; writes by a caller are seen by every later reader of
     * this instance.
     */
    public final int[][] getMapPosition(){
        // Twenty-by-twenty, so valid indices run 0 to 19 on both axes.
        return cells;
    }
}
