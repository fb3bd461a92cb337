/*
 * Holds fixed lookup tables of tile and frame codes that the constructor fills once and the
 * getters hand back. The constructor writes every value, and no method shown changes them
 * afterwards. Each getter returns the field's own array rather than a copy, so a change one caller
 * makes is seen by every later caller of the same instance. The tables are a flat code map, a
 * small layer table, a four-level state table of code triples, shift and mask arrays, and a 20 by
 * 20 grid of packed cell values. newMapping stands apart from all of them and builds its rows
 * through TileMapping.
 */
package unnamed;

/**
 * Final, so it cannot be extended. Every table is allocated inside the constructor rather than
 * held statically, so each instance carries its own arrays.
 */
public final class TilesTables28 {
   /**
    * Three levels: groups, rows, entries. Holds one group with one six-entry row, {52, 0, 0, 53,
    * 0, 0}.
    */
   private short[][][] objects;
   /**
    * 108 entries, of which only the even indices 2 through 106 hold nonzero codes. Index 0 and
    * every odd index keep the default 0, so a lookup by an odd index yields 0.
    */
   private short[] codeMap;
   /**
    * Indexed as [state][group][row][entry], with 13 states of three groups each. Every row built
    * here has a length that is a multiple of three, so it reads as a run of triples. The first
    * slot of each triple is a code from 52 to 117, and the other two are signed values. For
    * example, {52, 0, 0, 66, 0, 0} is two triples.
    */
   private short[][][][] actors;
   /**
    * Twelve entries, ending up as {0, 0, 8, 16, 24, 32, 42, 0, 42, 0, 42, 42}. Indices 0, 1, 7 and
    * 9 keep the default 0.
    */
   private byte[] shiftTable;
   /**
    * Five entries: the first four are 255 and index 4 stays 0.
    */
   private int[] maskTable;
   /**
    * A 20 by 20 grid. Every cell is either 1 to 4 or 65536 plus 1 to 4, so (v & 0xFFFF) is always
    * 1 to 4 and (v >>> 16) is 0 or 1. For example, 65539 splits into high 1 and low 3.
    */
   private int[][] cells;

   /**
    * Fills the tables in a fixed sequence: codeMap, objects, actors, shiftTable, maskTable, cells.
    * Every slot that is not assigned keeps Java's default 0, so only the listed indices differ
    * from zero. Each array is newly allocated here, so two instances never share a row.
    */
   public TilesTables28() {
      // Length 108 so that the highest index written, 106, fits. Writing index 108 would throw
      // ArrayIndexOutOfBoundsException.
      short[] codes = new short[108];
      // Through index 44 each code is the index halved, as in codes[20] = 10 and codes[44] = 22.
      // From index 46 on the values leave that pattern: codes[46] = 24, codes[64] = 35 and
      // codes[66] = 34.
      codes[2] = 1;
      codes[4] = 2;
      codes[6] = 3;
      codes[8] = 4;
      codes[10] = 5;
      codes[12] = 6;
      codes[14] = 7;
      codes[16] = 8;
      codes[18] = 9;
      codes[20] = 10;
      codes[22] = 11;
      codes[24] = 12;
      codes[26] = 13;
      codes[28] = 14;
      codes[30] = 15;
      codes[32] = 16;
      codes[34] = 17;
      codes[36] = 18;
      codes[38] = 19;
      codes[40] = 20;
      codes[42] = 21;
      codes[44] = 22;
      codes[46] = 24;
      codes[48] = 25;
      codes[50] = 26;
      codes[52] = 27;
      codes[54] = 28;
      codes[56] = 29;
      codes[58] = 30;
      codes[60] = 31;
      codes[62] = 32;
      codes[64] = 35;
      codes[66] = 34;
      codes[68] = 37;
      codes[70] = 38;
      codes[72] = 39;
      codes[74] = 40;
      codes[76] = 41;
      codes[78] = 42;
      codes[80] = 43;
      codes[82] = 44;
      codes[84] = 45;
      codes[86] = 46;
      codes[88] = 47;
      // Values 23, 33 and 36, skipped in the run above, are assigned further down at indices 104,
      // 106 and 100. The larger values 118 to 129 are placed alongside them.
      codes[90] = 129;
      codes[92] = 122;
      codes[94] = 123;
      codes[96] = 118;
      codes[98] = 119;
      codes[100] = 36;
      codes[102] = 124;
      codes[104] = 23;
      codes[106] = 33;
      // The local array itself becomes the field; no copy is taken.
      this.codeMap = codes;
      // One group holding one row. Slots 1, 2, 4 and 5 of the row stay 0, giving {52, 0, 0, 53, 0,
      // 0}.
      short[][][] firstGroups = new short[1][][];
      short[][] firstRows = new short[1][];
      short[] firstRow = new short[6];
      firstRow[0] = 52;
      firstRow[3] = 53;
      firstRows[0] = firstRow;
      firstGroups[0] = firstRows;
      this.objects = firstGroups;
      // Thirteen states. States 0 through 8 are assembled slot by slot below and states 9 through
      // 12 as array literals, but all 13 end up with three groups of rows.
      short[][][][] transitions = new short[13][][][];
      // State 0: group 0 holds one row {52, 0, 0, 66, 0, 0}, group 1 holds three rows with the
      // same values, and group 2 holds six rows of varying length.
      short[][][] state0 = new short[3][][];
      short[][] state0Group0 = new short[1][];
      short[] state0Group0Row0 = new short[6];
      state0Group0Row0[0] = 52;
      state0Group0Row0[3] = 66;
      state0Group0[0] = state0Group0Row0;
      state0[0] = state0Group0;
      // Each of the three rows is its own array even though the values match. Writing into one
      // through the getter therefore leaves its siblings unchanged.
      short[][] state0Group1 = new short[3][];
      short[] state0Group1Row0 = new short[6];
      state0Group1Row0[0] = 52;
      state0Group1Row0[3] = 66;
      state0Group1[0] = state0Group1Row0;
      short[] state0Group1Row1 = new short[6];
      state0Group1Row1[0] = 52;
      state0Group1Row1[3] = 66;
      state0Group1[1] = state0Group1Row1;
      short[] state0Group1Row2 = new short[6];
      state0Group1Row2[0] = 52;
      state0Group1Row2[3] = 66;
      state0Group1[2] = state0Group1Row2;
      state0[1] = state0Group1;
      short[][] state0Group2 = new short[6][];
      // Group 2's first two rows are nine long, adding a third triple led by 67 or 68 after the 52
      // and 66 pair. Row 0 ends up {52, 0, 0, 66, 0, 0, 67, 0, -1}.
      short[] state0Group2Row0 = new short[9];
      state0Group2Row0[0] = 52;
      state0Group2Row0[3] = 66;
      state0Group2Row0[6] = 67;
      state0Group2Row0[8] = -1;
      state0Group2[0] = state0Group2Row0;
      short[] state0Group2Row1 = new short[9];
      state0Group2Row1[0] = 52;
      state0Group2Row1[3] = 66;
      state0Group2Row1[6] = 68;
      state0Group2Row1[7] = -1;
      state0Group2Row1[8] = -2;
      state0Group2[1] = state0Group2Row1;
      // Rows 2 to 4 drop back to two triples and swap 52 and 66 for other codes. Row 2, for
      // example, is {69, -1, 0, 70, -1, 0}.
      short[] state0Group2Row2 = new short[6];
      state0Group2Row2[0] = 69;
      state0Group2Row2[1] = -1;
      state0Group2Row2[3] = 70;
      state0Group2Row2[4] = -1;
      state0Group2[2] = state0Group2Row2;
      short[] state0Group2Row3 = new short[6];
      state0Group2Row3[0] = 71;
      state0Group2Row3[3] = 72;
      state0Group2Row3[5] = -1;
      state0Group2[3] = state0Group2Row3;
      short[] state0Group2Row4 = new short[6];
      state0Group2Row4[0] = 73;
      state0Group2Row4[3] = 74;
      state0Group2Row4[5] = -1;
      state0Group2[4] = state0Group2Row4;
      // Length 3 with only slot 0 set, giving {75, 0, 0}. Every hand-built state ends group 2 with
      // a one-triple row led by 75.
      short[] state0Group2Row5 = new short[3];
      state0Group2Row5[0] = 75;
      state0Group2[5] = state0Group2Row5;
      state0[2] = state0Group2;
      transitions[0] = state0;
      // State 1 repeats state 0's layout with 76 in place of 66. Only some signed slots and a few
      // codes in group 2 differ.
      short[][][] state1 = new short[3][][];
      short[][] state1Group0 = new short[1][];
      short[] state1Group0Row0 = new short[6];
      state1Group0Row0[0] = 52;
      state1Group0Row0[3] = 76;
      state1Group0[0] = state1Group0Row0;
      state1[0] = state1Group0;
      short[][] state1Group1 = new short[3][];
      short[] state1Group1Row0 = new short[6];
      state1Group1Row0[0] = 52;
      state1Group1Row0[3] = 76;
      state1Group1[0] = state1Group1Row0;
      short[] state1Group1Row1 = new short[6];
      state1Group1Row1[0] = 52;
      state1Group1Row1[3] = 76;
      state1Group1[1] = state1Group1Row1;
      short[] state1Group1Row2 = new short[6];
      state1Group1Row2[0] = 52;
      state1Group1Row2[3] = 76;
      state1Group1[2] = state1Group1Row2;
      state1[1] = state1Group1;
      short[][] state1Group2 = new short[6][];
      short[] state1Group2Row0 = new short[9];
      state1Group2Row0[0] = 52;
      state1Group2Row0[3] = 76;
      state1Group2Row0[6] = 67;
      state1Group2Row0[7] = -1;
      state1Group2[0] = state1Group2Row0;
      short[] state1Group2Row1 = new short[9];
      state1Group2Row1[0] = 52;
      state1Group2Row1[3] = 76;
      state1Group2Row1[6] = 68;
      state1Group2Row1[7] = -1;
      state1Group2Row1[8] = -2;
      state1Group2[1] = state1Group2Row1;
      short[] state1Group2Row2 = new short[6];
      state1Group2Row2[0] = 77;
      state1Group2Row2[3] = 69;
      state1Group2Row2[5] = -1;
      state1Group2[2] = state1Group2Row2;
      short[] state1Group2Row3 = new short[6];
      state1Group2Row3[0] = 72;
      state1Group2Row3[2] = -1;
      state1Group2Row3[3] = 71;
      state1Group2[3] = state1Group2Row3;
      short[] state1Group2Row4 = new short[6];
      state1Group2Row4[0] = 74;
      state1Group2Row4[2] = -1;
      state1Group2Row4[3] = 78;
      state1Group2[4] = state1Group2Row4;
      short[] state1Group2Row5 = new short[3];
      state1Group2Row5[0] = 75;
      state1Group2[5] = state1Group2Row5;
      state1[2] = state1Group2;
      transitions[1] = state1;
      // State 2 swaps the leading pair to 79 and 80 throughout groups 0 and 1.
      short[][][] state2 = new short[3][][];
      short[][] state2Group0 = new short[1][];
      short[] state2Group0Row0 = new short[6];
      state2Group0Row0[0] = 79;
      state2Group0Row0[3] = 80;
      state2Group0[0] = state2Group0Row0;
      state2[0] = state2Group0;
      short[][] state2Group1 = new short[3][];
      short[] state2Group1Row0 = new short[6];
      state2Group1Row0[0] = 79;
      state2Group1Row0[3] = 80;
      state2Group1[0] = state2Group1Row0;
      short[] state2Group1Row1 = new short[6];
      state2Group1Row1[0] = 79;
      state2Group1Row1[3] = 80;
      state2Group1[1] = state2Group1Row1;
      short[] state2Group1Row2 = new short[6];
      state2Group1Row2[0] = 79;
      state2Group1Row2[3] = 80;
      state2Group1[2] = state2Group1Row2;
      state2[1] = state2Group1;
      short[][] state2Group2 = new short[6][];
      short[] state2Group2Row0 = new short[9];
      state2Group2Row0[0] = 79;
      state2Group2Row0[3] = 80;
      state2Group2Row0[6] = 67;
      state2Group2[0] = state2Group2Row0;
      // Unlike in states 0 and 1, row 1 here is only six long: the 68 triple moves up to slots 3
      // to 5, giving {79, -1, -1, 68, -2, -2}.
      short[] state2Group2Row1 = new short[6];
      state2Group2Row1[0] = 79;
      state2Group2Row1[1] = -1;
      state2Group2Row1[2] = -1;
      state2Group2Row1[3] = 68;
      state2Group2Row1[4] = -2;
      state2Group2Row1[5] = -2;
      state2Group2[1] = state2Group2Row1;
      short[] state2Group2Row2 = new short[6];
      // Rows 2 to 4 of this group carry positive values of 1 or 2 in some signed slots, which
      // states 0 and 1 never use.
      state2Group2Row2[0] = 69;
      state2Group2Row2[1] = 1;
      state2Group2Row2[2] = -1;
      state2Group2Row2[3] = 81;
      state2Group2Row2[4] = -1;
      state2Group2[2] = state2Group2Row2;
      short[] state2Group2Row3 = new short[6];
      state2Group2Row3[0] = 72;
      state2Group2Row3[1] = 1;
      state2Group2Row3[2] = -1;
      state2Group2Row3[3] = 82;
      state2Group2Row3[4] = 2;
      state2Group2Row3[5] = 2;
      state2Group2[3] = state2Group2Row3;
      short[] state2Group2Row4 = new short[6];
      state2Group2Row4[0] = 74;
      state2Group2Row4[1] = 1;
      state2Group2Row4[2] = -1;
      state2Group2Row4[3] = 78;
      state2Group2Row4[4] = 1;
      state2Group2Row4[5] = -2;
      state2Group2[4] = state2Group2Row4;
      short[] state2Group2Row5 = new short[3];
      state2Group2Row5[0] = 75;
      state2Group2Row5[1] = -1;
      state2Group2[5] = state2Group2Row5;
      state2[2] = state2Group2;
      transitions[2] = state2;
      // State 3 uses 83 and 84, and it is the only hand-built state whose group 1 has a single row
      // instead of three or four.
      short[][][] state3 = new short[3][][];
      short[][] state3Group0 = new short[1][];
      short[] state3Group0Row0 = new short[6];
      state3Group0Row0[0] = 83;
      state3Group0Row0[3] = 84;
      state3Group0[0] = state3Group0Row0;
      state3[0] = state3Group0;
      short[][] state3Group1 = new short[1][];
      short[] state3Group1Row0 = new short[6];
      state3Group1Row0[0] = 83;
      state3Group1Row0[3] = 84;
      state3Group1[0] = state3Group1Row0;
      state3[1] = state3Group1;
      short[][] state3Group2 = new short[6][];
      short[] state3Group2Row0 = new short[9];
      // Row 0 of group 2 leads with 85 rather than the 83 used by the other rows that pair with
      // 84.
      state3Group2Row0[0] = 85;
      state3Group2Row0[3] = 84;
      state3Group2Row0[6] = 67;
      state3Group2[0] = state3Group2Row0;
      short[] state3Group2Row1 = new short[9];
      state3Group2Row1[0] = 83;
      state3Group2Row1[3] = 84;
      state3Group2Row1[6] = 68;
      state3Group2Row1[8] = -1;
      state3Group2[1] = state3Group2Row1;
      short[] state3Group2Row2 = new short[6];
      state3Group2Row2[0] = 69;
      state3Group2Row2[1] = 1;
      state3Group2Row2[3] = 86;
      state3Group2Row2[5] = -1;
      state3Group2[2] = state3Group2Row2;
      short[] state3Group2Row3 = new short[6];
      state3Group2Row3[0] = 87;
      state3Group2Row3[2] = -1;
      state3Group2Row3[3] = 72;
      state3Group2Row3[4] = 1;
      state3Group2[3] = state3Group2Row3;
      short[] state3Group2Row4 = new short[6];
      state3Group2Row4[0] = 88;
      state3Group2Row4[2] = -1;
      state3Group2Row4[3] = 74;
      state3Group2Row4[4] = 1;
      state3Group2[4] = state3Group2Row4;
      short[] state3Group2Row5 = new short[3];
      state3Group2Row5[0] = 75;
      state3Group2Row5[2] = -1;
      state3Group2[5] = state3Group2Row5;
      state3[2] = state3Group2;
      transitions[3] = state3;
      // States 4, 6 and 8 share the leading 52 and differ mainly in the second code: 89, 94 and
      // 101.
      short[][][] state4 = new short[3][][];
      short[][] state4Group0 = new short[1][];
      short[] state4Group0Row0 = new short[6];
      state4Group0Row0[0] = 52;
      state4Group0Row0[3] = 89;
      state4Group0[0] = state4Group0Row0;
      state4[0] = state4Group0;
      short[][] state4Group1 = new short[3][];
      short[] state4Group1Row0 = new short[6];
      state4Group1Row0[0] = 52;
      state4Group1Row0[3] = 89;
      state4Group1[0] = state4Group1Row0;
      short[] state4Group1Row1 = new short[6];
      state4Group1Row1[0] = 52;
      state4Group1Row1[3] = 89;
      state4Group1[1] = state4Group1Row1;
      short[] state4Group1Row2 = new short[6];
      state4Group1Row2[0] = 52;
      state4Group1Row2[3] = 89;
      state4Group1[2] = state4Group1Row2;
      state4[1] = state4Group1;
      short[][] state4Group2 = new short[6][];
      short[] state4Group2Row0 = new short[9];
      state4Group2Row0[0] = 52;
      state4Group2Row0[3] = 89;
      state4Group2Row0[6] = 67;
      state4Group2[0] = state4Group2Row0;
      // Here the 52 and 89 triples carry -1 in their last slot as well, giving {52, 0, -1, 89, 0,
      // -1, 68, -1, -2}.
      short[] state4Group2Row1 = new short[9];
      state4Group2Row1[0] = 52;
      state4Group2Row1[2] = -1;
      state4Group2Row1[3] = 89;
      state4Group2Row1[5] = -1;
      state4Group2Row1[6] = 68;
      state4Group2Row1[7] = -1;
      state4Group2Row1[8] = -2;
      state4Group2[1] = state4Group2Row1;
      short[] state4Group2Row2 = new short[6];
      state4Group2Row2[0] = 90;
      state4Group2Row2[1] = -1;
      state4Group2Row2[2] = -1;
      state4Group2Row2[3] = 69;
      state4Group2Row2[4] = 1;
      state4Group2Row2[5] = -1;
      state4Group2[2] = state4Group2Row2;
      short[] state4Group2Row3 = new short[6];
      state4Group2Row3[0] = 72;
      state4Group2Row3[1] = 1;
      state4Group2Row3[2] = -1;
      state4Group2Row3[3] = 71;
      state4Group2Row3[5] = -1;
      state4Group2[3] = state4Group2Row3;
      short[] state4Group2Row4 = new short[6];
      state4Group2Row4[0] = 91;
      state4Group2Row4[2] = -1;
      state4Group2Row4[3] = 74;
      state4Group2Row4[4] = 1;
      state4Group2Row4[5] = -1;
      state4Group2[4] = state4Group2Row4;
      short[] state4Group2Row5 = new short[3];
      state4Group2Row5[0] = 75;
      state4Group2Row5[2] = -1;
      state4Group2[5] = state4Group2Row5;
      state4[2] = state4Group2;
      transitions[4] = state4;
      // State 5 leads with 92 and 93 instead of 52 in groups 0 and 1 and in group 2's first two
      // rows.
      short[][][] state5 = new short[3][][];
      short[][] state5Group0 = new short[1][];
      short[] state5Group0Row0 = new short[6];
      state5Group0Row0[0] = 92;
      state5Group0Row0[3] = 93;
      state5Group0[0] = state5Group0Row0;
      state5[0] = state5Group0;
      short[][] state5Group1 = new short[3][];
      short[] state5Group1Row0 = new short[6];
      state5Group1Row0[0] = 92;
      state5Group1Row0[3] = 93;
      state5Group1[0] = state5Group1Row0;
      short[] state5Group1Row1 = new short[6];
      state5Group1Row1[0] = 92;
      state5Group1Row1[3] = 93;
      state5Group1[1] = state5Group1Row1;
      short[] state5Group1Row2 = new short[6];
      state5Group1Row2[0] = 92;
      state5Group1Row2[3] = 93;
      state5Group1[2] = state5Group1Row2;
      state5[1] = state5Group1;
      short[][] state5Group2 = new short[6][];
      short[] state5Group2Row0 = new short[9];
      state5Group2Row0[0] = 92;
      state5Group2Row0[3] = 93;
      state5Group2Row0[6] = 67;
      state5Group2[0] = state5Group2Row0;
      // The closing triple {68, 1, -3} is one of the few places in states 0 to 8 where -3 appears.
      short[] state5Group2Row1 = new short[9];
      state5Group2Row1[0] = 92;
      state5Group2Row1[2] = -1;
      state5Group2Row1[3] = 93;
      state5Group2Row1[5] = -1;
      state5Group2Row1[6] = 68;
      state5Group2Row1[7] = 1;
      state5Group2Row1[8] = -3;
      state5Group2[1] = state5Group2Row1;
      short[] state5Group2Row2 = new short[6];
      state5Group2Row2[0] = 90;
      state5Group2Row2[2] = -1;
      state5Group2Row2[3] = 69;
      state5Group2Row2[4] = 1;
      state5Group2[2] = state5Group2Row2;
      short[] state5Group2Row3 = new short[6];
      state5Group2Row3[0] = 72;
      state5Group2Row3[1] = 1;
      state5Group2Row3[3] = 71;
      state5Group2Row3[5] = -1;
      state5Group2[3] = state5Group2Row3;
      short[] state5Group2Row4 = new short[6];
      state5Group2Row4[0] = 74;
      state5Group2Row4[1] = 1;
      state5Group2Row4[2] = -1;
      state5Group2Row4[3] = 73;
      state5Group2Row4[5] = -1;
      state5Group2[4] = state5Group2Row4;
      short[] state5Group2Row5 = new short[3];
      state5Group2Row5[0] = 75;
      state5Group2Row5[2] = -1;
      state5Group2[5] = state5Group2Row5;
      state5[2] = state5Group2;
      transitions[5] = state5;
      // State 6 keeps state 4's shape, with 94 as the second code.
      short[][][] state6 = new short[3][][];
      short[][] state6Group0 = new short[1][];
      short[] state6Group0Row0 = new short[6];
      state6Group0Row0[0] = 52;
      state6Group0Row0[3] = 94;
      state6Group0[0] = state6Group0Row0;
      state6[0] = state6Group0;
      short[][] state6Group1 = new short[3][];
      short[] state6Group1Row0 = new short[6];
      state6Group1Row0[0] = 52;
      state6Group1Row0[3] = 94;
      state6Group1[0] = state6Group1Row0;
      short[] state6Group1Row1 = new short[6];
      state6Group1Row1[0] = 52;
      state6Group1Row1[3] = 94;
      state6Group1[1] = state6Group1Row1;
      short[] state6Group1Row2 = new short[6];
      state6Group1Row2[0] = 52;
      state6Group1Row2[3] = 94;
      state6Group1[2] = state6Group1Row2;
      state6[1] = state6Group1;
      short[][] state6Group2 = new short[6][];
      short[] state6Group2Row0 = new short[9];
      state6Group2Row0[0] = 52;
      state6Group2Row0[3] = 94;
      state6Group2Row0[6] = 67;
      state6Group2[0] = state6Group2Row0;
      short[] state6Group2Row1 = new short[9];
      state6Group2Row1[0] = 52;
      state6Group2Row1[2] = -1;
      state6Group2Row1[3] = 94;
      state6Group2Row1[5] = -1;
      state6Group2Row1[6] = 68;
      state6Group2Row1[8] = -3;
      state6Group2[1] = state6Group2Row1;
      short[] state6Group2Row2 = new short[6];
      state6Group2Row2[0] = 90;
      state6Group2Row2[3] = 69;
      state6Group2Row2[4] = 1;
      state6Group2[2] = state6Group2Row2;
      short[] state6Group2Row3 = new short[6];
      state6Group2Row3[0] = 72;
      state6Group2Row3[1] = 1;
      state6Group2Row3[3] = 71;
      state6Group2Row3[5] = -1;
      state6Group2[3] = state6Group2Row3;
      short[] state6Group2Row4 = new short[6];
      state6Group2Row4[0] = 74;
      state6Group2Row4[1] = 1;
      state6Group2Row4[2] = -1;
      state6Group2Row4[3] = 78;
      state6Group2Row4[5] = -1;
      state6Group2[4] = state6Group2Row4;
      short[] state6Group2Row5 = new short[3];
      state6Group2Row5[0] = 75;
      state6Group2Row5[2] = -1;
      state6Group2[5] = state6Group2Row5;
      state6[2] = state6Group2;
      transitions[6] = state6;
      // State 7 has its own layout. Groups 0 and 1 have four rows each, and their signed slots are
      // mostly -1 rather than 0.
      short[][][] state7 = new short[3][][];
      short[][] state7Group0 = new short[4][];
      short[] state7Group0Row0 = new short[6];
      state7Group0Row0[0] = 95;
      state7Group0Row0[1] = -1;
      state7Group0Row0[2] = -1;
      state7Group0Row0[3] = 96;
      state7Group0Row0[4] = -1;
      state7Group0Row0[5] = -1;
      state7Group0[0] = state7Group0Row0;
      short[] state7Group0Row1 = new short[6];
      state7Group0Row1[0] = 95;
      state7Group0Row1[1] = -1;
      state7Group0Row1[2] = -1;
      // Rows 1 to 3 of group 0 differ from row 0 mainly in the second code: 97, 98 and 99 after
      // row 0's 96.
      state7Group0Row1[3] = 97;
      state7Group0Row1[4] = -2;
      state7Group0Row1[5] = -1;
      state7Group0[1] = state7Group0Row1;
      short[] state7Group0Row2 = new short[6];
      state7Group0Row2[0] = 95;
      state7Group0Row2[1] = -1;
      state7Group0Row2[2] = -1;
      state7Group0Row2[3] = 98;
      state7Group0Row2[4] = -1;
      state7Group0[2] = state7Group0Row2;
      short[] state7Group0Row3 = new short[6];
      state7Group0Row3[0] = 95;
      state7Group0Row3[1] = -1;
      state7Group0Row3[2] = -1;
      state7Group0Row3[3] = 99;
      state7Group0Row3[4] = -1;
      state7Group0[3] = state7Group0Row3;
      state7[0] = state7Group0;
      // Group 2 is built before group 1. Because each group is stored by explicit index (state7[2]
      // here, state7[1] below), the build order has no effect on the result.
      short[][] state7Group2 = new short[6][];
      // Twelve entries, four triples: {95, -1, -1, 95, -1, -1, 96, -1, -1, 67, 0, 0}. This is the
      // longest row among states 0 to 8.
      short[] state7Group2Row0 = new short[12];
      state7Group2Row0[0] = 95;
      state7Group2Row0[1] = -1;
      state7Group2Row0[2] = -1;
      state7Group2Row0[3] = 95;
      state7Group2Row0[4] = -1;
      state7Group2Row0[5] = -1;
      state7Group2Row0[6] = 96;
      state7Group2Row0[7] = -1;
      state7Group2Row0[8] = -1;
      state7Group2Row0[9] = 67;
      state7Group2[0] = state7Group2Row0;
      short[] state7Group2Row1 = new short[6];
      state7Group2Row1[0] = 95;
      state7Group2Row1[1] = -1;
      state7Group2Row1[3] = 68;
      state7Group2Row1[4] = 1;
      state7Group2[1] = state7Group2Row1;
      short[] state7Group2Row2 = new short[6];
      state7Group2Row2[0] = 90;
      state7Group2Row2[2] = -1;
      state7Group2Row2[3] = 69;
      state7Group2Row2[4] = 1;
      state7Group2[2] = state7Group2Row2;
      short[] state7Group2Row3 = new short[6];
      state7Group2Row3[0] = 72;
      state7Group2Row3[1] = 1;
      state7Group2Row3[3] = 100;
      state7Group2Row3[5] = -1;
      state7Group2[3] = state7Group2Row3;
      short[] state7Group2Row4 = new short[6];
      state7Group2Row4[0] = 74;
      state7Group2Row4[1] = 1;
      state7Group2Row4[2] = -1;
      state7Group2Row4[3] = 73;
      state7Group2Row4[5] = -1;
      state7Group2[4] = state7Group2Row4;
      short[] state7Group2Row5 = new short[3];
      state7Group2Row5[0] = 75;
      state7Group2Row5[2] = -1;
      state7Group2[5] = state7Group2Row5;
      state7[2] = state7Group2;
      // Four rows that all repeat group 0's first row {95, -1, -1, 96, -1, -1}, each as a separate
      // array.
      short[][] state7Group1 = new short[4][];
      short[] state7Group1Row0 = new short[6];
      state7Group1Row0[0] = 95;
      state7Group1Row0[1] = -1;
      state7Group1Row0[2] = -1;
      state7Group1Row0[3] = 96;
      state7Group1Row0[4] = -1;
      state7Group1Row0[5] = -1;
      state7Group1[0] = state7Group1Row0;
      short[] state7Group1Row1 = new short[6];
      state7Group1Row1[0] = 95;
      state7Group1Row1[1] = -1;
      state7Group1Row1[2] = -1;
      state7Group1Row1[3] = 96;
      state7Group1Row1[4] = -1;
      state7Group1Row1[5] = -1;
      state7Group1[1] = state7Group1Row1;
      short[] state7Group1Row2 = new short[6];
      state7Group1Row2[0] = 95;
      state7Group1Row2[1] = -1;
      state7Group1Row2[2] = -1;
      state7Group1Row2[3] = 96;
      state7Group1Row2[4] = -1;
      state7Group1Row2[5] = -1;
      state7Group1[2] = state7Group1Row2;
      short[] state7Group1Row3 = new short[6];
      state7Group1Row3[0] = 95;
      state7Group1Row3[1] = -1;
      state7Group1Row3[2] = -1;
      state7Group1Row3[3] = 96;
      state7Group1Row3[4] = -1;
      state7Group1Row3[5] = -1;
      state7Group1[3] = state7Group1Row3;
      state7[1] = state7Group1;
      transitions[7] = state7;
      // State 8 uses 101 as the second code and otherwise follows the shape of states 4 and 6.
      short[][][] state8 = new short[3][][];
      short[][] state8Group0 = new short[1][];
      short[] state8Group0Row0 = new short[6];
      state8Group0Row0[0] = 52;
      state8Group0Row0[3] = 101;
      state8Group0[0] = state8Group0Row0;
      state8[0] = state8Group0;
      short[][] state8Group1 = new short[3][];
      short[] state8Group1Row0 = new short[6];
      state8Group1Row0[0] = 52;
      state8Group1Row0[3] = 101;
      state8Group1[0] = state8Group1Row0;
      short[] state8Group1Row1 = new short[6];
      state8Group1Row1[0] = 52;
      state8Group1Row1[3] = 101;
      state8Group1[1] = state8Group1Row1;
      short[] state8Group1Row2 = new short[6];
      state8Group1Row2[0] = 52;
      state8Group1Row2[3] = 101;
      state8Group1[2] = state8Group1Row2;
      state8[1] = state8Group1;
      short[][] state8Group2 = new short[6][];
      short[] state8Group2Row0 = new short[9];
      state8Group2Row0[0] = 52;
      state8Group2Row0[3] = 101;
      state8Group2Row0[6] = 67;
      state8Group2[0] = state8Group2Row0;
      short[] state8Group2Row1 = new short[9];
      state8Group2Row1[0] = 52;
      state8Group2Row1[2] = -1;
      state8Group2Row1[3] = 101;
      state8Group2Row1[5] = -1;
      state8Group2Row1[6] = 68;
      state8Group2Row1[8] = -2;
      state8Group2[1] = state8Group2Row1;
      short[] state8Group2Row2 = new short[6];
      state8Group2Row2[0] = 90;
      state8Group2Row2[2] = -1;
      state8Group2Row2[3] = 69;
      state8Group2Row2[4] = 1;
      state8Group2[2] = state8Group2Row2;
      short[] state8Group2Row3 = new short[6];
      state8Group2Row3[0] = 72;
      state8Group2Row3[1] = 1;
      state8Group2Row3[3] = 71;
      state8Group2Row3[5] = -1;
      state8Group2[3] = state8Group2Row3;
      short[] state8Group2Row4 = new short[6];
      state8Group2Row4[0] = 74;
      state8Group2Row4[1] = 1;
      state8Group2Row4[2] = -1;
      state8Group2Row4[3] = 73;
      state8Group2Row4[5] = -1;
      state8Group2[4] = state8Group2Row4;
      short[] state8Group2Row5 = new short[3];
      state8Group2Row5[0] = 75;
      state8Group2Row5[2] = -1;
      state8Group2[5] = state8Group2Row5;
      state8[2] = state8Group2;
      transitions[8] = state8;
      // States 9 to 12 are written as nested literals, and their group 2 has nine rows instead of
      // six. Their signed slots reach values such as 21, -18 and -46, far beyond the -3 to 2 range
      // used in states 0 to 8.
      transitions[9] = new short[][][]{{{102, 21, -18, 103, 21, -18}},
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
      // State 10 gives group 1 a single row. Codes 106 and 107 lead, with 108 to 110 appearing in
      // later rows of group 2.
      transitions[10] = new short[][][]{{{106, 21, -21, 107, 21, -21}}, {{106, 21, -21, 107, 21, -21, 104, 21, -13}},
         {{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
            {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
            {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
            {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
            {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
            {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
            {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
            {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
            {106, 21, -21, 105, 21, -18, 110, 21, -49}}};
      // State 11: group 0 has four identical rows. Group 2's fifth row is the longest in the whole
      // table at 24 entries, with two consecutive 114 triples.
      transitions[11] = new short[][][]{{{106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21},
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
      // State 12 pairs 106 with 115 and later with 116 and 117. Its 117 triples carry a positive 7
      // in the last slot.
      transitions[12] = new short[][][]{{{106, 21, -21, 115, 21, -21}},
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
      // Assigned only after all 13 states are filled, so the field never refers to a partly built
      // table.
      this.actors = transitions;
      // Shifts are in steps of 8 up to 32 for indices 2 to 5, and 42 at indices 6, 8, 10 and 11.
      byte[] shifts = new byte[12];
      shifts[2] = 8;
      shifts[3] = 16;
      shifts[4] = 24;
      shifts[5] = 32;
      shifts[6] = 42;
      shifts[8] = 42;
      shifts[10] = 42;
      shifts[11] = 42;
      this.shiftTable = shifts;
      int[] masks = new int[5];
      masks[0] = 255;
      masks[1] = 255;
      masks[2] = 255;
      masks[3] = 255;
      this.maskTable = masks;
      // Row-major: cells[r][c] with r and c from 0 to 19, and each row holds exactly 20 values.
      int[][] rows = new int[][]{
         {2, 3, 2, 2, 1, 1, 2, 2, 1, 1, 3, 2, 2, 2, 2, 2, 2, 4, 2, 3},
         {4, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1},
         {1, 65538, 65538, 65538, 65538, 65538, 2, 1, 65539, 65537, 65538, 65538, 65538, 65538, 4, 1, 2, 65538, 65538, 2},
         {2, 65538, 65538, 65537, 65539, 65538, 2, 2, 65538, 65538, 65538, 65538, 2, 65538, 65538, 2, 2, 65537, 65539, 65538},
         {2, 2, 65538, 65538, 65538, 2, 1, 2, 65537, 65537, 65538, 65539, 65537, 65538, 65538, 2, 2, 65538, 65538, 2},
         {2, 3, 1, 2, 2, 2, 1, 2, 1, 2, 2, 1, 2, 2, 2, 2, 2, 2, 3, 2},
         {2, 2, 65537, 65539, 65538, 65538, 65540, 65538, 65537, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 1, 65538, 1, 65538},
         {1, 2, 65538, 65538, 65538, 65538, 65539, 2, 65538, 2, 65538, 2, 65539, 2, 2, 65538, 4, 65538, 1, 65539},
         {1, 4, 65538, 65538, 65538, 65538, 65538, 2, 65537, 65538, 65538, 4, 65538, 65539, 65538, 65538, 1, 65538, 65538, 65538},
         {3, 2, 65538, 65538, 65538, 65537, 65538, 65537, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 1, 2, 2, 65538},
         {2, 2, 65538, 65538, 65538, 65537, 65538, 3, 65538, 65538, 65538, 1, 65537, 65540, 65538, 65538, 3, 2, 2, 65539},
         {2, 1, 1, 3, 2, 2, 1, 1, 2, 2, 2, 2, 2, 1, 2, 2, 1, 2, 2, 1},
         {65538, 65538, 65538, 65538, 65538, 2, 65537, 65537, 65538, 65538, 65538, 65537, 65539, 2, 2, 65538, 65539, 2, 1, 2},
         {2, 65539, 2, 2, 1, 2, 65540, 1, 3, 2, 2, 2, 65538, 2, 2, 2, 65540, 65538, 65538, 3},
         {2, 65540, 2, 2, 2, 2, 65537, 65538, 65538, 65538, 65538, 65538, 65538, 2, 65538, 65538, 65538, 65538, 65539, 2},
         {2, 65538, 65538, 65539, 2, 2, 3, 2, 1, 2, 2, 2, 1, 2, 65538, 65538, 65539, 65538, 65537, 2},
         {2, 2, 2, 65538, 65538, 1, 1, 2, 2, 2, 2, 2, 3, 2, 65538, 2, 65537, 65538, 65538, 3},
         {65538, 65538, 65538, 65538, 65538, 65538, 65538, 2, 65538, 65540, 65538, 65538, 2, 2, 65538, 65538, 65538, 65538, 65537, 2},
         {1, 1, 2, 1, 1, 2, 2, 2, 65538, 2, 1, 65537, 1, 1, 2, 65538, 65538, 65537, 65538, 2},
         {1, 2, 2, 2, 2, 2, 2, 2, 65538, 1, 2, 65538, 2, 2, 2, 1, 2, 2, 2, 1}
      };
      // Stored as given, with no unpacking, so callers see the packed 65536-plus values directly.
      this.cells = rows;
   }

   /**
    * Returns the field itself: one group with one row, {52, 0, 0, 53, 0, 0}. A caller's writes
    * show up for every later caller of this instance.
    */
   public final short[][][] getLayers() {
      return this.objects;
   }

   // Builds a fresh TileMapping on every call and hands out its rows.
   public static short[][] newMapping() {
      // Static, so it needs no instance and reads none of the tables the constructor fills.
      return new TileMapping().rows;
   }

   /**
    * Returns codeMap itself. An even index from 2 to 106 gives a nonzero code; for example, index
    * 20 gives 10. Odd indices give 0, and indices past 107 throw.
    */
   public final short[] getActionTiles() {
      return this.codeMap;
   }

   /**
    * Returns the 13-state table itself. Index it as [state][group][row] to reach a row of triples;
    * for example, [0][0][0] is {52, 0, 0, 66, 0, 0}.
    */
   public final short[][][][] getActionTilesFrames() {
      return this.actors;
   }

   /**
    * Returns the 20 by 20 grid itself. For example, [2][1] is 65538, which splits into 1 and 2 by
    * its high and low 16 bits.
    */
   public final int[][] getMapPosition() {
      return this.cells;
   }
}
