/*
 * Builds fixed lookup tables of small integers in the constructor and exposes four of them through
 * instance getters, plus a static helper that hands back the rows of a newly built TileMapping.
 * The constructor fills the tables in one pass: a sparse code list, thirteen single-row entries,
 * thirteen three-group entries of variable-length rows, a byte list, a mask list and a 20 by 20
 * int grid. The getters return the stored arrays themselves, so every caller of one instance
 * shares them, and a write through any returned array is seen by every later call. No getter
 * depends on call order; all four tables exist once the constructor returns.
 */
package unnamed;

/**
 * Holds stage map tables that are built once in the constructor and then handed out by the
 * getters; nothing here changes them after construction.
 */
public final class TilesTables10 {

  /**
   * Sparse table of 110 slots where only even indices from 2 to 108 are set; returned as-is by
   * getActionTiles.
   */
  private short[] codes;
  /**
   * Thirteen entries, each a single row of six shorts read as two triples; returned as-is by
   * getLayers.
   */
  private short[][][] objects;
  /**
   * Four levels: entry, group, row, then flat values read in consecutive triples of a lead value
   * and two signed values. Every one of the thirteen entries has exactly three groups, but rows
   * per group and values per row vary. Returned as-is by getActionTilesFrames.
   */
  private short[][][][] actors;
  /**
   * Twelve bytes filled in the constructor; index 0 and 1 stay 0.
   */
  private byte[] widthTable;
  /**
   * Five ints filled in the constructor, with the last slot left at 0.
   */
  private int[] masks;
  /**
   * Twenty rows of twenty ints; returned as-is by getMapPosition.
   */
  private int[][] cells;

  /**
   * Each field is assigned exactly once here, by reference to the local array just filled, so the
   * field and the local name the same array and no copy is made.
   */
  public TilesTables10() {

    // Indices 0 and every odd index are never written and keep Java's default 0, so a lookup there
    // yields 0 rather than an error; 54 slots, from 2 to 108 in steps of 2, are written.
    short[] symbols = new short[110];
    // From index 2 through 44 the value is half the index, for example symbols[20] holds 10; from
    // index 46 on that rule no longer holds, since 46 holds 24 and 23 appears only at index 94.
    symbols[2] = 1;
    symbols[4] = 2;
    symbols[6] = 3;
    symbols[8] = 4;
    symbols[10] = 5;
    symbols[12] = 6;
    symbols[14] = 7;
    symbols[16] = 8;
    symbols[18] = 9;
    symbols[20] = 10;
    symbols[22] = 11;
    symbols[24] = 12;
    symbols[26] = 13;
    symbols[28] = 14;
    symbols[30] = 15;
    symbols[32] = 16;
    symbols[34] = 17;
    symbols[36] = 18;
    symbols[38] = 19;
    symbols[40] = 20;
    symbols[42] = 21;
    symbols[44] = 22;
    symbols[46] = 24;
    symbols[48] = 25;
    symbols[50] = 26;
    symbols[52] = 27;
    symbols[54] = 28;
    symbols[56] = 29;
    symbols[58] = 30;
    // Slots 60, 88, 92, 98 and 100 hold values above 100 (139, 129, 124, 140 and 137), so values
    // here are not confined to a compact range.
    symbols[60] = 139;
    symbols[62] = 32;
    symbols[64] = 33;
    symbols[66] = 34;
    symbols[68] = 37;
    symbols[70] = 38;
    symbols[72] = 39;
    symbols[74] = 40;
    symbols[76] = 41;
    symbols[78] = 42;
    symbols[80] = 44;
    symbols[82] = 45;
    symbols[84] = 46;
    symbols[86] = 47;
    symbols[88] = 129;
    symbols[90] = 36;
    symbols[92] = 124;
    symbols[94] = 23;
    symbols[96] = 43;
    symbols[98] = 140;
    symbols[100] = 137;
    symbols[102] = 48;
    symbols[104] = 49;
    symbols[106] = 50;
    symbols[108] = 51;

    this.codes = symbols;
    // Thirteen entries built the same way: one row of six shorts in which only positions 0 and 3
    // are written, so positions 1, 2, 4 and 5 stay 0 and both triples read as a value followed by
    // two zeros.
    short[][][] tokens = new short[13][][];
    short[][] tokenRows = new short[1][];
    // Only entry 0 has two different values, 52 at position 0 and 53 at position 3; entries 1 to
    // 12 write the same value into both positions.
    short[] tokenRow = new short[6];
    tokenRow[0] = 52;
    tokenRow[3] = 53;
    tokenRows[0] = tokenRow;
    tokens[0] = tokenRows;
    // A new outer array and a new row are allocated for every entry; reassigning the same
    // references instead would make earlier entries alias later ones and change with them.
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 54;
    tokenRow[3] = 54;
    tokenRows[0] = tokenRow;
    tokens[1] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 55;
    tokenRow[3] = 55;
    tokenRows[0] = tokenRow;
    tokens[2] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 56;
    tokenRow[3] = 56;
    tokenRows[0] = tokenRow;
    tokens[3] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 57;
    tokenRow[3] = 57;
    tokenRows[0] = tokenRow;
    tokens[4] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 58;
    tokenRow[3] = 58;
    tokenRows[0] = tokenRow;
    tokens[5] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 59;
    tokenRow[3] = 59;
    tokenRows[0] = tokenRow;
    tokens[6] = tokenRows;
    // From entry 7 on the values leave numeric order, holding 64, 65, 61, 60, 63 and 62 in turn,
    // so an entry's index cannot be computed from its value.
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 64;
    tokenRow[3] = 64;
    tokenRows[0] = tokenRow;
    tokens[7] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 65;
    tokenRow[3] = 65;
    tokenRows[0] = tokenRow;
    tokens[8] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 61;
    tokenRow[3] = 61;
    tokenRows[0] = tokenRow;
    tokens[9] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 60;
    tokenRow[3] = 60;
    tokenRows[0] = tokenRow;
    tokens[10] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 63;
    tokenRow[3] = 63;
    tokenRows[0] = tokenRow;
    tokens[11] = tokenRows;
    tokenRows = new short[1][];
    tokenRow = new short[6];
    tokenRow[0] = 62;
    tokenRow[3] = 62;
    tokenRows[0] = tokenRow;
    tokens[12] = tokenRows;

    this.objects = tokens;
    // Entries 0 to 8 are assembled step by step and entries 9 to 12 are written as literals, but
    // each ends with three groups. Every row built here has a length that is a multiple of three,
    // from 3 up to 24, so readers must step by row.length rather than a fixed size.
    short[][][][] actions = new short[13][][][];
    // In entry 0, group 0 holds one row, group 1 three rows with equal contents, and group 2 six
    // rows.
    short[][][] actionGroup = new short[3][][];
    short[][] actionRows = new short[1][];
    short[] actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    // The three rows have equal values but are separate arrays, so writing into one later would
    // leave the other two unchanged.
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    // Group 2 changes shape row by row: rows 0 and 1 carry nine values with a third triple led by
    // 67 or 68, rows 2 to 4 carry six, and row 5 only three. Entries 1 to 8 keep this six-row
    // layout with different values.
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRow[6] = 67;
    // Only position 8 of the third triple is written, so it reads 67, 0, -1, the zero at position
    // 7 coming from the default.
    actionRow[8] = -1;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 66;
    actionRow[6] = 68;
    actionRow[7] = -1;
    actionRow[8] = -2;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 69;
    actionRow[1] = -1;
    actionRow[3] = 70;
    actionRow[4] = -1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 71;
    actionRow[3] = 72;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 73;
    actionRow[3] = 74;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    // A three-value row is a single triple, here 75, 0, 0.
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    // actionGroup is reassigned to a fresh array right after this, so entry 0 keeps its own group
    // and is not overwritten by entry 1.
    actions[0] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRow[6] = 67;
    actionRow[7] = -1;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 76;
    actionRow[6] = 68;
    actionRow[7] = -1;
    actionRow[8] = -2;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 77;
    actionRow[3] = 69;
    actionRow[5] = -1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    // In row 3 entry 1 puts 72 before 71, the reverse of entry 0's row 3, and moves the -1 to
    // position 2 of the first triple.
    actionRow[0] = 72;
    actionRow[2] = -1;
    actionRow[3] = 71;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 74;
    actionRow[2] = -1;
    actionRow[3] = 78;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[1] = actionGroup;
    actionGroup = new short[3][][];
    // Entry 2 leads its first two groups with 79 and 80 instead of 52, and its group 2 mixes
    // step-built rows with literal rows.
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 79;
    actionRow[3] = 80;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 79;
    actionRow[3] = 80;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 79;
    actionRow[3] = 80;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 79;
    actionRow[3] = 80;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 79;
    actionRow[3] = 80;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    // A literal row writes all six positions at once and is equal to the step-built form; here its
    // triples are 79, -1, -1 and 68, -2, -2.
    actionRows[1] = new short[]{79, -1, -1, 68, -2, -2};
    actionRow = new short[6];
    actionRow[0] = 69;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 81;
    actionRow[4] = -1;
    actionRows[2] = actionRow;
    actionRows[3] = new short[]{72, 1, -1, 82, 2, 2};
    actionRows[4] = new short[]{74, 1, -1, 78, 1, -2};
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[1] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[2] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 83;
    actionRow[3] = 84;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    // Entry 3 differs in shape from entries 0 to 2: its group 1 holds one row instead of three.
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 83;
    actionRow[3] = 84;
    actionRows[0] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    // Row 0 of this group starts with 85 rather than the 83 used by entry 3's other rows, so lead
    // values within one entry are not uniform.
    actionRow[0] = 85;
    actionRow[3] = 84;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 83;
    actionRow[3] = 84;
    actionRow[6] = 68;
    actionRow[8] = -1;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 69;
    actionRow[1] = 1;
    actionRow[3] = 86;
    actionRow[5] = -1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 87;
    actionRow[2] = -1;
    actionRow[3] = 72;
    actionRow[4] = 1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 88;
    actionRow[2] = -1;
    actionRow[3] = 74;
    actionRow[4] = 1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[3] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 89;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 89;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 89;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 89;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 89;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[2] = -1;
    actionRow[3] = 89;
    actionRow[5] = -1;
    actionRow[6] = 68;
    actionRow[7] = -1;
    actionRow[8] = -2;
    actionRows[1] = actionRow;
    // Literal row with triples 90, -1, -1 and 69, 1, -1.
    actionRows[2] = new short[]{90, -1, -1, 69, 1, -1};
    actionRow = new short[6];
    actionRow[0] = 72;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 71;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 91;
    actionRow[2] = -1;
    actionRow[3] = 74;
    actionRow[4] = 1;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[4] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 92;
    actionRow[3] = 93;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 92;
    actionRow[3] = 93;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 92;
    actionRow[3] = 93;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 92;
    actionRow[3] = 93;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 92;
    actionRow[3] = 93;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 92;
    actionRow[2] = -1;
    actionRow[3] = 93;
    actionRow[5] = -1;
    actionRow[6] = 68;
    // Across entries 0 to 8 every second and third value lies between -3 and 2; this -3 is the
    // smallest of them.
    actionRow[7] = 1;
    actionRow[8] = -3;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 90;
    actionRow[2] = -1;
    actionRow[3] = 69;
    actionRow[4] = 1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 72;
    actionRow[1] = 1;
    actionRow[3] = 71;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 74;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 73;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[5] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 94;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 94;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 94;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 94;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 94;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[2] = -1;
    actionRow[3] = 94;
    actionRow[5] = -1;
    actionRow[6] = 68;
    actionRow[8] = -3;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 90;
    actionRow[3] = 69;
    actionRow[4] = 1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 72;
    actionRow[1] = 1;
    actionRow[3] = 71;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 74;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 78;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[6] = actionGroup;
    actionGroup = new short[3][][];
    // Entry 7 has the widest early groups, four rows each in group 0 and group 1; the rows of
    // group 0 differ only in the lead of their second triple (96 to 99) and small signed values.
    actionRows = new short[4][];
    actionRows[0] = new short[]{95, -1, -1, 96, -1, -1};
    actionRows[1] = new short[]{95, -1, -1, 97, -2, -1};
    actionRow = new short[6];
    actionRow[0] = 95;
    actionRow[1] = -1;
    actionRow[2] = -1;
    actionRow[3] = 98;
    actionRow[4] = -1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 95;
    actionRow[1] = -1;
    actionRow[2] = -1;
    actionRow[3] = 99;
    actionRow[4] = -1;
    actionRows[3] = actionRow;
    actionGroup[0] = actionRows;
    // Each inner literal allocates its own array, so the four equal rows do not alias one another.
    actionGroup[1] = new short[][]{{95, -1, -1, 96, -1, -1}, {95, -1, -1, 96, -1, -1}, {95, -1, -1, 96, -1, -1},
      {95, -1, -1, 96, -1, -1}};
    actionRows = new short[6][];
    // Twelve values make four triples, led by 95, 95, 96 and 67, the only twelve-value row among
    // entries 0 to 8.
    actionRow = new short[12];
    actionRow[0] = 95;
    actionRow[1] = -1;
    actionRow[2] = -1;
    actionRow[3] = 95;
    actionRow[4] = -1;
    actionRow[5] = -1;
    actionRow[6] = 96;
    actionRow[7] = -1;
    actionRow[8] = -1;
    actionRow[9] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 95;
    actionRow[1] = -1;
    actionRow[3] = 68;
    actionRow[4] = 1;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 90;
    actionRow[2] = -1;
    actionRow[3] = 69;
    actionRow[4] = 1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 72;
    actionRow[1] = 1;
    actionRow[3] = 100;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 74;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 73;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[7] = actionGroup;
    actionGroup = new short[3][][];
    actionRows = new short[1][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 101;
    actionRows[0] = actionRow;
    actionGroup[0] = actionRows;
    actionRows = new short[3][];
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 101;
    actionRows[0] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 101;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 52;
    actionRow[3] = 101;
    actionRows[2] = actionRow;
    actionGroup[1] = actionRows;
    actionRows = new short[6][];
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[3] = 101;
    actionRow[6] = 67;
    actionRows[0] = actionRow;
    actionRow = new short[9];
    actionRow[0] = 52;
    actionRow[2] = -1;
    actionRow[3] = 101;
    actionRow[5] = -1;
    actionRow[6] = 68;
    actionRow[8] = -2;
    actionRows[1] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 90;
    actionRow[2] = -1;
    actionRow[3] = 69;
    actionRow[4] = 1;
    actionRows[2] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 72;
    actionRow[1] = 1;
    actionRow[3] = 71;
    actionRow[5] = -1;
    actionRows[3] = actionRow;
    actionRow = new short[6];
    actionRow[0] = 74;
    actionRow[1] = 1;
    actionRow[2] = -1;
    actionRow[3] = 73;
    actionRow[5] = -1;
    actionRows[4] = actionRow;
    actionRow = new short[3];
    actionRow[0] = 75;
    actionRow[2] = -1;
    actionRows[5] = actionRow;
    actionGroup[2] = actionRows;
    actions[8] = actionGroup;
    // Entries 9 to 12 are literals whose group 2 holds nine rows rather than six, and their
    // triples mostly carry second and third values far outside the -3 to 2 span used above, for
    // example 102, 21, -18. Triple order also varies: this entry's first group 2 row puts 67
    // before 104, while entry 10 puts it after.
    actions[9] = new short[][][]{{{102, 21, -18, 103, 21, -18}},
      {{102, 21, -18, 103, 21, -18, 104, 21, -13}, {102, 21, -18, 103, 21, -18, 104, 21, -13},
        {102, 21, -18, 103, 21, -18, 104, 21, -13}},
      {{102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
        {102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1},
        {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2},
        {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1},
        {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2}, {102, 21, -18, 105, 21, -18}}};
    // Entry 10's groups 0 and 1 hold one row each, whereas entry 9's group 1 holds three, so group
    // sizes cannot be copied from a neighbouring entry.
    actions[10] = new short[][][]{{{106, 21, -21, 107, 21, -21}}, {{106, 21, -21, 107, 21, -21, 104, 21, -13}},
      {{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
        {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
        {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
        {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
        {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
        {106, 21, -21, 105, 21, -18, 110, 21, -49}}};
    // Entry 11 holds four equal rows in group 0 and three in group 1; row 4 of its group 2 is the
    // longest row in the whole table at eight triples, twenty-four shorts.
    actions[11] = new short[][][]{{{106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21},
      {106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21}},
      {{106, 21, -21, 111, 21, -21, 112, 21, -14}, {106, 21, -21, 111, 21, -21, 112, 21, -14},
        {106, 21, -21, 111, 21, -21, 112, 21, -14}},
      {{106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5},
        {106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1}, {106, 21, -21, 113, 21, -2, 114, 21, -44}}};
    // Entry 12 follows entry 11's group 1 and group 2 layout but keeps a single row in group 0,
    // and from row 4 of group 2 on its rows include 117, 21, 7, one of the few triples with a
    // positive third value.
    actions[12] = new short[][][]{{{106, 21, -21, 115, 21, -21}},
      {{106, 21, -21, 115, 21, -21, 112, 21, -14}, {106, 21, -21, 115, 21, -21, 112, 21, -14},
        {106, 21, -21, 115, 21, -21, 112, 21, -14}},
      {{106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1},
        {106, 21, -21, 116, 21, -25, 117, 21, 7}}};

    // Only now does actors point at the fully built structure; every entry from 0 to 12 has been
    // filled, so none is left null.
    this.actors = actions;
    // Indices 0, 1, 7 and 9 keep 0. Indices 2 to 5 rise in steps of 8 (8, 16, 24, 32), and indices
    // 6, 8, 10 and 11 hold 42; all fit under the signed byte limit of 127, so no value wraps.
    byte[] widths = new byte[12];
    widths[2] = 8;
    widths[3] = 16;
    widths[4] = 24;
    widths[5] = 32;
    widths[6] = 42;
    widths[8] = 42;
    widths[10] = 42;
    widths[11] = 42;

    this.widthTable = widths;
    // Indices 0 to 3 become 255 and index 4 keeps 0; each write touches a separate slot, so the
    // out-of-order sequence of writes has no effect on the result.
    int[] maskValues = new int[5];
    maskValues[1] = 255;
    maskValues[3] = 255;
    maskValues[2] = 255;
    maskValues[0] = 255;

    this.masks = maskValues;
    // Values such as 65538 or 589843 exceed the short limit of 32767, so this grid cannot be
    // narrowed to short like the other tables without changing values. Rows 2 and 15 end in the
    // same twelve values, as do rows 3 and 16, but each row is its own literal, so an edit to one
    // does not carry over to the other.
    this.cells = new int[][]{{9, 19, 19, 7, 65538, 65538, 2, 33, 34, 34, 34, 34, 65570, 131106, 34, 34, 34, 34, 65570, 65570},
      {327689, 5, 5, 262151, 393218, 524292, 524289, 2, 65537, 458754, 524290, 524292, 131074, 65538, 1, 524290, 524291, 2, 65538, 524290},
      {327689, 19, 19, 7, 131074, 2, 1, 65537, 257, 257, 1281, 1537, 513, 1281, 1537, 2305, 3073, 55, 54, 3329},
      {9, 5, 5, 7, 131074, 786433, 3, 65538, 257, 257, 1025, 1793, 769, 1025, 1793, 2049, 2817, 52, 53, 2561},
      {9, 196627, 19, 7, 3, 1, 2, 1, 393217, 393217, 196610, 262145, 524290, 524290, 2, 524291, 524289, 2, 1, 524290},
      {196617, 196613, 5, 7, 65538, 131073, 65537, 4, 2, 1, 1, 1, 131073, 65537, 65537, 65537, 65537, 4, 131074, 131074},
      {14, 12, 12, 13, 2, 3, 131073, 2, 262146, 2, 196611, 1, 65537, 2, 196610, 131073, 65537, 2, 131074, 131074},
      {9, 5, 5, 7, 655362, 2, 65538, 524290, 327682, 262146, 262146, 1, 2, 2, 2, 3, 65537, 1, 1, 2},
      {3073, 55, 54, 3329, 2305, 1537, 513, 1281, 1537, 513, 257, 257, 2, 1, 4, 1, 2, 1, 393220, 393218},
      {2817, 52, 53, 2561, 1025, 1793, 769, 1025, 1793, 769, 257, 257, 3, 3, 327682, 65538, 2, 2, 1, 2},
      {196610, 196610, 2, 262146, 3, 65538, 131073, 65540, 131074, 65538, 131073, 65537, 524290, 2, 327682, 65537, 2, 3, 851970, 2},
      {2, 2, 3, 1, 2, 40, 8, 8, 15, 8, 196616, 393224, 327688, 327688, 8, 8, 8, 262152, 65544, 65544},
      {327706, 262170, 262170, 524313, 2, 9, 589829, 589841, 18, 17, 196613, 17, 5, 17, 5, 17, 5, 17, 5, 17},
      {131099, 131095, 23, 524338, 524313, 9, 589843, 589834, 16, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 327686},
      {23, 23, 23, 23, 24, 14, 12, 13, 2, 524292, 2, 3, 3, 524290, 524290, 2, 4, 2, 3, 524290},
      {655383, 23, 23, 23, 196632, 9, 19, 7, 257, 257, 1281, 1537, 513, 1281, 1537, 2305, 3073, 55, 54, 3329},
      {458775, 393239, 23, 28, 196632, 9, 5, 7, 257, 257, 1025, 1793, 769, 1025, 1793, 2049, 2817, 52, 53, 2561},
      {524336, 196656, 196656, 48, 46, 9, 19, 7, 2, 3, 524290, 524290, 2, 2, 4, 524290, 524291, 2, 2, 2},
      {65538, 65540, 131074, 2, 589827, 589833, 5, 7, 2, 2, 30, 32, 65568, 131104, 32, 32, 32, 32, 131104, 65568},
      {65539, 65538, 2, 524289, 589826, 589833, 19, 7, 65566, 65568, 51, 29, 131101, 65565, 29, 29, 29, 29, 65565, 65565}};

  }

  /**
   * Returns the thirteen single-row entries held in objects, not a copy; a caller writing into the
   * result changes what every later call on this instance returns.
   */
  public final short[][][] getLayers() {
    return this.objects;
  }

  /**
   * Builds a fresh TileMapping on every call, so each call pays its construction cost and
   * returns its rows rather than this class's one-dimensional map.
   */
  public static short[][] newMapping() {
    // Needs no TilesTables10 instance; it reads the rows field of a TileMapping built for this
    // call, and that TileMapping object is not kept afterwards.
    return new TileMapping().rows;
  }

  /**
   * Returns the sparse 110-slot codes array itself, so callers must expect 0 at index 0 and at
   * every odd index.
   */
  public final short[] getActionTiles() {
    return this.codes;
  }

  /**
   * Returns the actors structure itself; each entry has three groups, but row counts and row
   * lengths differ, so callers should iterate by length.
   */
  public final short[][][][] getActionTilesFrames() {
    return this.actors;
  }

  /**
   * Returns the live 20 by 20 cells grid; rows are separate arrays, so replacing one row through
   * the result affects only that row.
   */
  public final int[][] getMapPosition() {
    return this.cells;
  }
}
