/*
 * Builds a fixed set of lookup arrays in one constructor and hands some of them to callers through
 * getters. One array maps even codes to other numbers. Two hold rows of values read in groups of
 * three. One is a 20 by 20 grid of ints. Two small byte and int tables sit alongside them. Nothing
 * is computed lazily, so every getter returns a fully built table right after construction. The
 * class writes the arrays only in the constructor, and the getters return the arrays themselves,
 * so whatever a caller writes into one is seen by every later caller of the same instance.
 */
package unnamed;

/**
 * Holds only data and accessors, with no behaviour beyond building the tables. Its one static
 * method does not touch any instance state.
 */
public final class TilesTables29 {
  /**
   * Has 108 slots, of which only even indices from 2 to 106 are assigned, so index 0 and every odd
   * index read as 0.
   */
  private short[] codeMap;
  /**
   * Nested three deep, ending in a single row of six shorts read as two triples.
   */
  private short[][][] leadTables;
  /**
   * Indexed as [entry][group][row][slot]. There are 13 entries, each split into three groups of
   * rows, and each row's length is a multiple of three.
   */
  private short[][][][] transitionTables;
  /**
   * Has twelve byte slots, some of which stay zero after construction.
   */
  private byte[] shiftTable;
  /**
   * Has five int slots; only the first four receive a value.
   */
  private int[] maskTable;
  /**
   * A square grid read as cells[row][column], with 20 rows of 20 ints each.
   */
  private int[][] cells;
  
  /**
   * Fills every table in field order. Arrays made with new start zeroed in Java, so the code
   * assigns only the nonzero slots and any slot it skips reads as 0. Each row below is created as
   * its own array, even where two rows hold equal values, so writing into one row never changes
   * another.
   */
  public TilesTables29() {
    // For indices 2 to 44 the value is half the index: codeMap[10] is 5 and codeMap[44] is 22.
    codeMap = new short[108];
    codeMap[2] = 1;
    codeMap[4] = 2;
    codeMap[6] = 3;
    codeMap[8] = 4;
    codeMap[10] = 5;
    codeMap[12] = 6;
    codeMap[14] = 7;
    codeMap[16] = 8;
    codeMap[18] = 9;
    codeMap[20] = 10;
    codeMap[22] = 11;
    codeMap[24] = 12;
    codeMap[26] = 13;
    codeMap[28] = 14;
    codeMap[30] = 15;
    codeMap[32] = 16;
    codeMap[34] = 17;
    codeMap[36] = 18;
    codeMap[38] = 19;
    codeMap[40] = 20;
    codeMap[42] = 21;
    codeMap[44] = 22;
    // From here the rule of half the index no longer holds exactly. Index 46 gives 24 rather than
    // 23, and the run skips 23, 33 and 36. Those three values turn up later, at indices 104, 106
    // and 100.
    codeMap[46] = 24;
    codeMap[48] = 25;
    codeMap[50] = 26;
    codeMap[52] = 27;
    codeMap[54] = 28;
    codeMap[56] = 29;
    codeMap[58] = 30;
    codeMap[60] = 31;
    codeMap[62] = 32;
    // The two values come out of step here: index 64 holds 35 and index 66 holds 34. Code that
    // assumes the values rise with the index would break at this pair.
    codeMap[64] = 35;
    codeMap[66] = 34;
    codeMap[68] = 37;
    codeMap[70] = 38;
    codeMap[72] = 39;
    codeMap[74] = 40;
    codeMap[76] = 41;
    codeMap[78] = 42;
    codeMap[80] = 43;
    codeMap[82] = 44;
    codeMap[84] = 45;
    codeMap[86] = 46;
    codeMap[88] = 47;
    // The last nine even slots, 90 to 106, break the rising run and hold values chosen one by one.
    // Some of them, 118 to 129, are larger than anything earlier in the array.
    codeMap[90] = 129;
    codeMap[92] = 122;
    codeMap[94] = 123;
    codeMap[96] = 118;
    codeMap[98] = 119;
    codeMap[100] = 36;
    codeMap[102] = 124;
    codeMap[104] = 23;
    codeMap[106] = 33;
    
    // Only one entry, one group and one row exist. The row reads {52, 0, 0, 53, 0, 0}, which has
    // the same triple shape as the rows of transitionTables.
    leadTables = new short[1][][];
    leadTables[0] = new short[1][];
    leadTables[0][0] = new short[6];
    leadTables[0][0][0] = 52;
    leadTables[0][0][3] = 53;
    
    // Entries 0 to 8 are built slot by slot, and entries 9 to 12 with array initializers. Within
    // an entry, group 0 usually has one row, group 1 three rows and group 2 six rows; entries 3,
    // 7, 9, 10, 11 and 12 depart from this. Callers should therefore use each array's length
    // rather than fixed bounds.
    transitionTables = new short[13][][][];
      
    // Entry 0: the second triple of every row in groups 0 and 1 starts with 66.
    transitionTables[0] = new short[3][][];
      
    // Group 0 holds a single row, equal in value to each of the three rows of group 1.
    transitionTables[0][0] = new short[1][];
    transitionTables[0][0][0] = new short[6];
    transitionTables[0][0][0][0] = 52;
    transitionTables[0][0][0][3] = 66;
      
    transitionTables[0][1] = new short[3][];
    
      
    transitionTables[0][1][0] = new short[6];
    transitionTables[0][1][0][0] = 52;
    transitionTables[0][1][0][3] = 66;
    
      
    transitionTables[0][1][1] = new short[6];
    transitionTables[0][1][1][0] = 52;
    transitionTables[0][1][1][3] = 66;
    
      
    transitionTables[0][1][2] = new short[6];
    transitionTables[0][1][2][0] = 52;
    transitionTables[0][1][2][3] = 66;
      
    // Group 2 has six rows of differing lengths (9, 9, 6, 6, 6 and 3), so the number of triples
    // depends on the row index.
    transitionTables[0][2] = new short[6][];
    
      
    // Only slots 0, 3, 6 and 8 are set, giving {52, 0, 0, 66, 0, 0, 67, 0, -1}. The third triple
    // is therefore (67, 0, -1).
    transitionTables[0][2][0] = new short[9];
    transitionTables[0][2][0][0] = 52;
    transitionTables[0][2][0][3] = 66;
    transitionTables[0][2][0][6] = 67;
    transitionTables[0][2][0][8] = -1;
    
      
    transitionTables[0][2][1] = new short[9];
    transitionTables[0][2][1][0] = 52;
    transitionTables[0][2][1][3] = 66;
    transitionTables[0][2][1][6] = 68;
    transitionTables[0][2][1][7] = -1;
    transitionTables[0][2][1][8] = -2;
    
      
    // Unlike rows 0 and 1, this row does not start with 52; its triples are (69, -1, 0) and (70,
    // -1, 0).
    transitionTables[0][2][2] = new short[6];
    transitionTables[0][2][2][0] = 69;
    transitionTables[0][2][2][1] = -1;
    transitionTables[0][2][2][3] = 70;
    transitionTables[0][2][2][4] = -1;
    
      
    transitionTables[0][2][3] = new short[6];
    transitionTables[0][2][3][0] = 71;
    transitionTables[0][2][3][3] = 72;
    transitionTables[0][2][3][5] = -1;
    
      
    transitionTables[0][2][4] = new short[6];
    transitionTables[0][2][4][0] = 73;
    transitionTables[0][2][4][3] = 74;
    transitionTables[0][2][4][5] = -1;
    
      
    // The last row of group 2 is a single triple, (75, 0, 0).
    transitionTables[0][2][5] = new short[3];
    transitionTables[0][2][5][0] = 75;
    
      
    // Entry 1 has the same shape as entry 0. The second triple in groups 0 and 1 starts with 76
    // instead of 66, and rows 2 to 4 of group 2 carry different leading values and sign slots.
    transitionTables[1] = new short[3][][];
      
    transitionTables[1][0] = new short[1][];
    transitionTables[1][0][0] = new short[6];
    transitionTables[1][0][0][0] = 52;
    transitionTables[1][0][0][3] = 76;
      
    transitionTables[1][1] = new short[3][];
    
      
    transitionTables[1][1][0] = new short[6];
    transitionTables[1][1][0][0] = 52;
    transitionTables[1][1][0][3] = 76;
    
      
    transitionTables[1][1][1] = new short[6];
    transitionTables[1][1][1][0] = 52;
    transitionTables[1][1][1][3] = 76;
    
      
    transitionTables[1][1][2] = new short[6];
    transitionTables[1][1][2][0] = 52;
    transitionTables[1][1][2][3] = 76;
      
    transitionTables[1][2] = new short[6][];
    
      
    transitionTables[1][2][0] = new short[9];
    transitionTables[1][2][0][0] = 52;
    transitionTables[1][2][0][3] = 76;
    transitionTables[1][2][0][6] = 67;
    // Here -1 sits in slot 7, whereas entry 0 puts it in slot 8, so the third triple reads (67,
    // -1, 0).
    transitionTables[1][2][0][7] = -1;
    
      
    transitionTables[1][2][1] = new short[9];
    transitionTables[1][2][1][0] = 52;
    transitionTables[1][2][1][3] = 76;
    transitionTables[1][2][1][6] = 68;
    transitionTables[1][2][1][7] = -1;
    transitionTables[1][2][1][8] = -2;
    
      
    transitionTables[1][2][2] = new short[6];
    transitionTables[1][2][2][0] = 77;
    transitionTables[1][2][2][3] = 69;
    transitionTables[1][2][2][5] = -1;
    
      
    transitionTables[1][2][3] = new short[6];
    transitionTables[1][2][3][0] = 72;
    transitionTables[1][2][3][2] = -1;
    transitionTables[1][2][3][3] = 71;
    
      
    transitionTables[1][2][4] = new short[6];
    transitionTables[1][2][4][0] = 74;
    transitionTables[1][2][4][2] = -1;
    transitionTables[1][2][4][3] = 78;
    
      
    transitionTables[1][2][5] = new short[3];
    transitionTables[1][2][5][0] = 75;
    
      
    // Entry 2 starts its rows with 79 and 80 in place of 52. It is the first entry whose group 2
    // holds positive values such as 1 and 2 in the second and third slots of a triple.
    transitionTables[2] = new short[3][][];
      
    transitionTables[2][0] = new short[1][];
    transitionTables[2][0][0] = new short[6];
    transitionTables[2][0][0][0] = 79;
    transitionTables[2][0][0][3] = 80;
      
    transitionTables[2][1] = new short[3][];
    
      
    transitionTables[2][1][0] = new short[6];
    transitionTables[2][1][0][0] = 79;
    transitionTables[2][1][0][3] = 80;
    
      
    transitionTables[2][1][1] = new short[6];
    transitionTables[2][1][1][0] = 79;
    transitionTables[2][1][1][3] = 80;
    
      
    transitionTables[2][1][2] = new short[6];
    transitionTables[2][1][2][0] = 79;
    transitionTables[2][1][2][3] = 80;
      
    transitionTables[2][2] = new short[6][];
    
      
    transitionTables[2][2][0] = new short[9];
    transitionTables[2][2][0][0] = 79;
    transitionTables[2][2][0][3] = 80;
    transitionTables[2][2][0][6] = 67;
    
      
    // This row is only six long, so (68, -2, -2) is its second triple, not its third as in entries
    // 0 and 1.
    transitionTables[2][2][1] = new short[6];
    transitionTables[2][2][1][0] = 79;
    transitionTables[2][2][1][1] = -1;
    transitionTables[2][2][1][2] = -1;
    transitionTables[2][2][1][3] = 68;
    transitionTables[2][2][1][4] = -2;
    transitionTables[2][2][1][5] = -2;
    
      
    transitionTables[2][2][2] = new short[6];
    transitionTables[2][2][2][0] = 69;
    transitionTables[2][2][2][1] = 1;
    transitionTables[2][2][2][2] = -1;
    transitionTables[2][2][2][3] = 81;
    transitionTables[2][2][2][4] = -1;
    
      
    transitionTables[2][2][3] = new short[6];
    transitionTables[2][2][3][0] = 72;
    transitionTables[2][2][3][1] = 1;
    transitionTables[2][2][3][2] = -1;
    transitionTables[2][2][3][3] = 82;
    transitionTables[2][2][3][4] = 2;
    transitionTables[2][2][3][5] = 2;
    
      
    transitionTables[2][2][4] = new short[6];
    transitionTables[2][2][4][0] = 74;
    transitionTables[2][2][4][1] = 1;
    transitionTables[2][2][4][2] = -1;
    transitionTables[2][2][4][3] = 78;
    transitionTables[2][2][4][4] = 1;
    transitionTables[2][2][4][5] = -2;
    
      
    transitionTables[2][2][5] = new short[3];
    transitionTables[2][2][5][0] = 75;
    transitionTables[2][2][5][1] = -1;
    
      
    // Entry 3's group 1 holds a single row rather than three, so [3][1][1] throws
    // ArrayIndexOutOfBoundsException, while the same index works for entries 0 to 2.
    transitionTables[3] = new short[3][][];
      
    transitionTables[3][0] = new short[1][];
    transitionTables[3][0][0] = new short[6];
    transitionTables[3][0][0][0] = 83;
    transitionTables[3][0][0][3] = 84;
      
    transitionTables[3][1] = new short[1][];
    transitionTables[3][1][0] = new short[6];
    transitionTables[3][1][0][0] = 83;
    transitionTables[3][1][0][3] = 84;
      
    transitionTables[3][2] = new short[6][];
    
      
    // The first triple of this row starts with 85, not with 83 as every other row of this entry
    // does.
    transitionTables[3][2][0] = new short[9];
    transitionTables[3][2][0][0] = 85;
    transitionTables[3][2][0][3] = 84;
    transitionTables[3][2][0][6] = 67;
    
      
    transitionTables[3][2][1] = new short[9];
    transitionTables[3][2][1][0] = 83;
    transitionTables[3][2][1][3] = 84;
    transitionTables[3][2][1][6] = 68;
    transitionTables[3][2][1][8] = -1;
    
      
    transitionTables[3][2][2] = new short[6];
    transitionTables[3][2][2][0] = 69;
    transitionTables[3][2][2][1] = 1;
    transitionTables[3][2][2][3] = 86;
    transitionTables[3][2][2][5] = -1;
    
      
    transitionTables[3][2][3] = new short[6];
    transitionTables[3][2][3][0] = 87;
    transitionTables[3][2][3][2] = -1;
    transitionTables[3][2][3][3] = 72;
    transitionTables[3][2][3][4] = 1;
    
      
    transitionTables[3][2][4] = new short[6];
    transitionTables[3][2][4][0] = 88;
    transitionTables[3][2][4][2] = -1;
    transitionTables[3][2][4][3] = 74;
    transitionTables[3][2][4][4] = 1;
    
      
    transitionTables[3][2][5] = new short[3];
    transitionTables[3][2][5][0] = 75;
    transitionTables[3][2][5][2] = -1;
    
      
    // Entry 4 follows entry 0's shape, with 89 heading the second triple. Its group 2 rows set -1
    // in slots 2 and 5 of row 1 as well as in slots 7 and 8.
    transitionTables[4] = new short[3][][];
      
    transitionTables[4][0] = new short[1][];
    transitionTables[4][0][0] = new short[6];
    transitionTables[4][0][0][0] = 52;
    transitionTables[4][0][0][3] = 89;
      
    transitionTables[4][1] = new short[3][];
    
      
    transitionTables[4][1][0] = new short[6];
    transitionTables[4][1][0][0] = 52;
    transitionTables[4][1][0][3] = 89;
    
      
    transitionTables[4][1][1] = new short[6];
    transitionTables[4][1][1][0] = 52;
    transitionTables[4][1][1][3] = 89;
    
      
    transitionTables[4][1][2] = new short[6];
    transitionTables[4][1][2][0] = 52;
    transitionTables[4][1][2][3] = 89;
      
    transitionTables[4][2] = new short[6][];
    
      
    transitionTables[4][2][0] = new short[9];
    transitionTables[4][2][0][0] = 52;
    transitionTables[4][2][0][3] = 89;
    transitionTables[4][2][0][6] = 67;
    
      
    transitionTables[4][2][1] = new short[9];
    transitionTables[4][2][1][0] = 52;
    transitionTables[4][2][1][2] = -1;
    transitionTables[4][2][1][3] = 89;
    transitionTables[4][2][1][5] = -1;
    transitionTables[4][2][1][6] = 68;
    transitionTables[4][2][1][7] = -1;
    transitionTables[4][2][1][8] = -2;
    
      
    transitionTables[4][2][2] = new short[6];
    transitionTables[4][2][2][0] = 90;
    transitionTables[4][2][2][1] = -1;
    transitionTables[4][2][2][2] = -1;
    transitionTables[4][2][2][3] = 69;
    transitionTables[4][2][2][4] = 1;
    transitionTables[4][2][2][5] = -1;
    
      
    transitionTables[4][2][3] = new short[6];
    transitionTables[4][2][3][0] = 72;
    transitionTables[4][2][3][1] = 1;
    transitionTables[4][2][3][2] = -1;
    transitionTables[4][2][3][3] = 71;
    transitionTables[4][2][3][5] = -1;
    
      
    transitionTables[4][2][4] = new short[6];
    transitionTables[4][2][4][0] = 91;
    transitionTables[4][2][4][2] = -1;
    transitionTables[4][2][4][3] = 74;
    transitionTables[4][2][4][4] = 1;
    transitionTables[4][2][4][5] = -1;
    
      
    transitionTables[4][2][5] = new short[3];
    transitionTables[4][2][5][0] = 75;
    transitionTables[4][2][5][2] = -1;
    
      
    // Entry 5 heads its rows with 92 and 93. In group 2, row 1, the third triple is (68, 1, -3),
    // the first -3 in entries 0 to 8.
    transitionTables[5] = new short[3][][];
      
    transitionTables[5][0] = new short[1][];
    transitionTables[5][0][0] = new short[6];
    transitionTables[5][0][0][0] = 92;
    transitionTables[5][0][0][3] = 93;
      
    transitionTables[5][1] = new short[3][];
    
      
    transitionTables[5][1][0] = new short[6];
    transitionTables[5][1][0][0] = 92;
    transitionTables[5][1][0][3] = 93;
    
      
    transitionTables[5][1][1] = new short[6];
    transitionTables[5][1][1][0] = 92;
    transitionTables[5][1][1][3] = 93;
    
      
    transitionTables[5][1][2] = new short[6];
    transitionTables[5][1][2][0] = 92;
    transitionTables[5][1][2][3] = 93;
      
    transitionTables[5][2] = new short[6][];
    
      
    transitionTables[5][2][0] = new short[9];
    transitionTables[5][2][0][0] = 92;
    transitionTables[5][2][0][3] = 93;
    transitionTables[5][2][0][6] = 67;
    
      
    transitionTables[5][2][1] = new short[9];
    transitionTables[5][2][1][0] = 92;
    transitionTables[5][2][1][2] = -1;
    transitionTables[5][2][1][3] = 93;
    transitionTables[5][2][1][5] = -1;
    transitionTables[5][2][1][6] = 68;
    transitionTables[5][2][1][7] = 1;
    transitionTables[5][2][1][8] = -3;
    
      
    transitionTables[5][2][2] = new short[6];
    transitionTables[5][2][2][0] = 90;
    transitionTables[5][2][2][2] = -1;
    transitionTables[5][2][2][3] = 69;
    transitionTables[5][2][2][4] = 1;
    
      
    transitionTables[5][2][3] = new short[6];
    transitionTables[5][2][3][0] = 72;
    transitionTables[5][2][3][1] = 1;
    transitionTables[5][2][3][3] = 71;
    transitionTables[5][2][3][5] = -1;
    
      
    transitionTables[5][2][4] = new short[6];
    transitionTables[5][2][4][0] = 74;
    transitionTables[5][2][4][1] = 1;
    transitionTables[5][2][4][2] = -1;
    transitionTables[5][2][4][3] = 73;
    transitionTables[5][2][4][5] = -1;
    
      
    transitionTables[5][2][5] = new short[3];
    transitionTables[5][2][5][0] = 75;
    transitionTables[5][2][5][2] = -1;
    
      
    // Entry 6 follows entry 4's layout with 94 in the second triple. Group 2 row 2 sets only slot
    // 4 beyond its two heads, so that row reads {90, 0, 0, 69, 1, 0}.
    transitionTables[6] = new short[3][][];
      
    transitionTables[6][0] = new short[1][];
    transitionTables[6][0][0] = new short[6];
    transitionTables[6][0][0][0] = 52;
    transitionTables[6][0][0][3] = 94;
      
    transitionTables[6][1] = new short[3][];
    
      
    transitionTables[6][1][0] = new short[6];
    transitionTables[6][1][0][0] = 52;
    transitionTables[6][1][0][3] = 94;
    
      
    transitionTables[6][1][1] = new short[6];
    transitionTables[6][1][1][0] = 52;
    transitionTables[6][1][1][3] = 94;
    
      
    transitionTables[6][1][2] = new short[6];
    transitionTables[6][1][2][0] = 52;
    transitionTables[6][1][2][3] = 94;
      
    transitionTables[6][2] = new short[6][];
    
      
    transitionTables[6][2][0] = new short[9];
    transitionTables[6][2][0][0] = 52;
    transitionTables[6][2][0][3] = 94;
    transitionTables[6][2][0][6] = 67;
    
      
    transitionTables[6][2][1] = new short[9];
    transitionTables[6][2][1][0] = 52;
    transitionTables[6][2][1][2] = -1;
    transitionTables[6][2][1][3] = 94;
    transitionTables[6][2][1][5] = -1;
    transitionTables[6][2][1][6] = 68;
    transitionTables[6][2][1][8] = -3;
    
      
    transitionTables[6][2][2] = new short[6];
    transitionTables[6][2][2][0] = 90;
    transitionTables[6][2][2][3] = 69;
    transitionTables[6][2][2][4] = 1;
    
      
    transitionTables[6][2][3] = new short[6];
    transitionTables[6][2][3][0] = 72;
    transitionTables[6][2][3][1] = 1;
    transitionTables[6][2][3][3] = 71;
    transitionTables[6][2][3][5] = -1;
    
      
    transitionTables[6][2][4] = new short[6];
    transitionTables[6][2][4][0] = 74;
    transitionTables[6][2][4][1] = 1;
    transitionTables[6][2][4][2] = -1;
    transitionTables[6][2][4][3] = 78;
    transitionTables[6][2][4][5] = -1;
    
      
    transitionTables[6][2][5] = new short[3];
    transitionTables[6][2][5][0] = 75;
    transitionTables[6][2][5][2] = -1;
    
      
    // Entry 7 is the only one of entries 0 to 8 whose groups 0 and 1 have four rows each. Every
    // one of those rows starts with (95, -1, -1), and only the second triple varies: 96, 97, 98
    // and 99 in group 0, and 96 throughout group 1.
    transitionTables[7] = new short[3][][];
      
    transitionTables[7][0] = new short[4][];
    transitionTables[7][0][0] = new short[6];
    transitionTables[7][0][0][0] = 95;
    transitionTables[7][0][0][1] = -1;
    transitionTables[7][0][0][2] = -1;
    transitionTables[7][0][0][3] = 96;
    transitionTables[7][0][0][4] = -1;
    transitionTables[7][0][0][5] = -1;
    
      
    transitionTables[7][0][1] = new short[6];
    transitionTables[7][0][1][0] = 95;
    transitionTables[7][0][1][1] = -1;
    transitionTables[7][0][1][2] = -1;
    transitionTables[7][0][1][3] = 97;
    transitionTables[7][0][1][4] = -2;
    transitionTables[7][0][1][5] = -1;
    
      
    transitionTables[7][0][2] = new short[6];
    transitionTables[7][0][2][0] = 95;
    transitionTables[7][0][2][1] = -1;
    transitionTables[7][0][2][2] = -1;
    transitionTables[7][0][2][3] = 98;
    transitionTables[7][0][2][4] = -1;
    
      
    transitionTables[7][0][3] = new short[6];
    transitionTables[7][0][3][0] = 95;
    transitionTables[7][0][3][1] = -1;
    transitionTables[7][0][3][2] = -1;
    transitionTables[7][0][3][3] = 99;
    transitionTables[7][0][3][4] = -1;
    
      
    transitionTables[7][1] = new short[4][];
    
      
    transitionTables[7][1][0] = new short[6];
    transitionTables[7][1][0][0] = 95;
    transitionTables[7][1][0][1] = -1;
    transitionTables[7][1][0][2] = -1;
    transitionTables[7][1][0][3] = 96;
    transitionTables[7][1][0][4] = -1;
    transitionTables[7][1][0][5] = -1;
    
      
    transitionTables[7][1][1] = new short[6];
    transitionTables[7][1][1][0] = 95;
    transitionTables[7][1][1][1] = -1;
    transitionTables[7][1][1][2] = -1;
    transitionTables[7][1][1][3] = 96;
    transitionTables[7][1][1][4] = -1;
    transitionTables[7][1][1][5] = -1;
    
      
    transitionTables[7][1][2] = new short[6];
    transitionTables[7][1][2][0] = 95;
    transitionTables[7][1][2][1] = -1;
    transitionTables[7][1][2][2] = -1;
    transitionTables[7][1][2][3] = 96;
    transitionTables[7][1][2][4] = -1;
    transitionTables[7][1][2][5] = -1;
    
      
    transitionTables[7][1][3] = new short[6];
    transitionTables[7][1][3][0] = 95;
    transitionTables[7][1][3][1] = -1;
    transitionTables[7][1][3][2] = -1;
    transitionTables[7][1][3][3] = 96;
    transitionTables[7][1][3][4] = -1;
    transitionTables[7][1][3][5] = -1;
      
    transitionTables[7][2] = new short[6][];
    
      
    // This row is twelve long, four triples, and the only one in entries 0 to 8 to repeat its
    // leading triple (95, -1, -1).
    transitionTables[7][2][0] = new short[12];
    transitionTables[7][2][0][0] = 95;
    transitionTables[7][2][0][1] = -1;
    transitionTables[7][2][0][2] = -1;
    transitionTables[7][2][0][3] = 95;
    transitionTables[7][2][0][4] = -1;
    transitionTables[7][2][0][5] = -1;
    transitionTables[7][2][0][6] = 96;
    transitionTables[7][2][0][7] = -1;
    transitionTables[7][2][0][8] = -1;
    transitionTables[7][2][0][9] = 67;
    
      
    transitionTables[7][2][1] = new short[6];
    transitionTables[7][2][1][0] = 95;
    transitionTables[7][2][1][1] = -1;
    transitionTables[7][2][1][3] = 68;
    transitionTables[7][2][1][4] = 1;
    
      
    transitionTables[7][2][2] = new short[6];
    transitionTables[7][2][2][0] = 90;
    transitionTables[7][2][2][2] = -1;
    transitionTables[7][2][2][3] = 69;
    transitionTables[7][2][2][4] = 1;
    
      
    transitionTables[7][2][3] = new short[6];
    transitionTables[7][2][3][0] = 72;
    transitionTables[7][2][3][1] = 1;
    transitionTables[7][2][3][3] = 100;
    transitionTables[7][2][3][5] = -1;
    
      
    transitionTables[7][2][4] = new short[6];
    transitionTables[7][2][4][0] = 74;
    transitionTables[7][2][4][1] = 1;
    transitionTables[7][2][4][2] = -1;
    transitionTables[7][2][4][3] = 73;
    transitionTables[7][2][4][5] = -1;
    
      
    transitionTables[7][2][5] = new short[3];
    transitionTables[7][2][5][0] = 75;
    transitionTables[7][2][5][2] = -1;
    
      
    // Entry 8 follows entry 4's shape with 101 as the second triple's head. It differs in group 2
    // row 1, where slot 7 stays 0 and slot 8 is -2.
    transitionTables[8] = new short[3][][];
      
    transitionTables[8][0] = new short[1][];
    transitionTables[8][0][0] = new short[6];
    transitionTables[8][0][0][0] = 52;
    transitionTables[8][0][0][3] = 101;
      
    transitionTables[8][1] = new short[3][];
    
      
    transitionTables[8][1][0] = new short[6];
    transitionTables[8][1][0][0] = 52;
    transitionTables[8][1][0][3] = 101;
    
      
    transitionTables[8][1][1] = new short[6];
    transitionTables[8][1][1][0] = 52;
    transitionTables[8][1][1][3] = 101;
    
      
    transitionTables[8][1][2] = new short[6];
    transitionTables[8][1][2][0] = 52;
    transitionTables[8][1][2][3] = 101;
      
    transitionTables[8][2] = new short[6][];
    
      
    transitionTables[8][2][0] = new short[9];
    transitionTables[8][2][0][0] = 52;
    transitionTables[8][2][0][3] = 101;
    transitionTables[8][2][0][6] = 67;
    
      
    transitionTables[8][2][1] = new short[9];
    transitionTables[8][2][1][0] = 52;
    transitionTables[8][2][1][2] = -1;
    transitionTables[8][2][1][3] = 101;
    transitionTables[8][2][1][5] = -1;
    transitionTables[8][2][1][6] = 68;
    transitionTables[8][2][1][8] = -2;
    
      
    transitionTables[8][2][2] = new short[6];
    transitionTables[8][2][2][0] = 90;
    transitionTables[8][2][2][2] = -1;
    transitionTables[8][2][2][3] = 69;
    transitionTables[8][2][2][4] = 1;
    
      
    transitionTables[8][2][3] = new short[6];
    transitionTables[8][2][3][0] = 72;
    transitionTables[8][2][3][1] = 1;
    transitionTables[8][2][3][3] = 71;
    transitionTables[8][2][3][5] = -1;
    
      
    transitionTables[8][2][4] = new short[6];
    transitionTables[8][2][4][0] = 74;
    transitionTables[8][2][4][1] = 1;
    transitionTables[8][2][4][2] = -1;
    transitionTables[8][2][4][3] = 73;
    transitionTables[8][2][4][5] = -1;
    
      
    transitionTables[8][2][5] = new short[3];
    transitionTables[8][2][5][0] = 75;
    transitionTables[8][2][5][2] = -1;
    
      
    // Entries 9 to 12 are written as array literals, and each one's group 2 has nine rows instead
    // of six. In this entry the row lengths in group 2 are 12, 15, 18, 21, 18, 15, 12, 12 and 6,
    // so the number of triples rises to seven and falls again. The second and third slots span a
    // much wider range here, for example 43 and -46.
    transitionTables[9] = new short[][][] {
      {
        {102, 21, -18, 103, 21, -18}},
      {
        {102, 21, -18, 103, 21, -18, 104, 21, -13},
        {102, 21, -18, 103, 21, -18, 104, 21, -13},
        {102, 21, -18, 103, 21, -18, 104, 21, -13}},
      {
        {102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
        {102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
        {102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1},
        {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2},
        {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1},
        {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2},
        {102, 21, -18, 105, 21, -18}}};
    
    // Entry 10 has a single row in group 1. Every row begins with (106, 21, -21), and in group 2
    // rows 4 to 8 the third triple starts with 108, 109 or 110 instead of 104.
    transitionTables[10] = new short[][][] {
      {
        {106, 21, -21, 107, 21, -21}},
      {
        {106, 21, -21, 107, 21, -21, 104, 21, -13}},
      {
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
        {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
        {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
        {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
        {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
        {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
        {106, 21, -21, 105, 21, -18, 110, 21, -49}}};
        
    // Entry 11 has four rows in group 0. Group 2 row 4 is 24 long, eight triples, and contains
    // (114, 21, -44) twice in a row. Row 6 lists 114 before 113, the reverse of rows 4, 5, 7 and
    // 8.
    transitionTables[11] = new short[][][] {
      {
        {106, 21, -21, 111, 21, -21},
        {106, 21, -21, 111, 21, -21},
        {106, 21, -21, 111, 21, -21},
        {106, 21, -21, 111, 21, -21}},
      {
        {106, 21, -21, 111, 21, -21, 112, 21, -14},
        {106, 21, -21, 111, 21, -21, 112, 21, -14},
        {106, 21, -21, 111, 21, -21, 112, 21, -14}},
      {
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
        {106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5},
        {106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4},
        {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1},
        {106, 21, -21, 113, 21, -2, 114, 21, -44}}};
        
    // Entry 12 matches entry 11's group 1, but its group 0 has one row. In group 2 rows 4 to 8 the
    // triple (117, 21, 7) carries a positive third slot, unlike the other leading triples in
    // entries 9 to 12.
    transitionTables[12] = new short[][][] {
      {
        {106, 21, -21, 115, 21, -21}},
      {
        {106, 21, -21, 115, 21, -21, 112, 21, -14},
        {106, 21, -21, 115, 21, -21, 112, 21, -14},
        {106, 21, -21, 115, 21, -21, 112, 21, -14}},
      {
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
        {106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4},
        {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1},
        {106, 21, -21, 116, 21, -25, 117, 21, 7}}};
    
    // Slots 2 to 5 hold multiples of eight, equal to 8 times (index - 1): slot 2 is 8 and slot 5
    // is 32. Slots 6, 8, 10 and 11 hold 42, and slots 0, 1, 7 and 9 stay 0.
    shiftTable = new byte[12];
    shiftTable[2] = 8;
    shiftTable[3] = 16;
    shiftTable[4] = 24;
    shiftTable[5] = 32;
    shiftTable[6] = 42;
    shiftTable[8] = 42;
    shiftTable[10] = 42;
    shiftTable[11] = 42;
    
    // 255 keeps the low eight bits of an int when used with &. Slot 4 is never assigned and stays
    // 0.
    maskTable = new int[5];
    maskTable[0] = 255;
    maskTable[1] = 255;
    maskTable[2] = 255;
    maskTable[3] = 255;
    
    // Each value is one of 1 to 4 or one of 65537 to 65540. With v >> 16 and v & 0xFFFF these
    // split into a high half of 0 or 1 and a low half of 1 to 4; for example 65538 gives 1 and 2.
    // Row 0 and the first and last columns hold only values below 65536.
    cells = new int[][] {
      {2, 3, 2, 2, 1, 1, 2, 2, 1, 1, 3, 2, 2, 2, 2, 2, 2, 4, 2, 3 },
      {4, 65538, 65537, 65538, 65538, 65538, 65538, 2, 2, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 65537, 1 },
      {1, 65538, 2, 2, 2, 65538, 2, 1, 3, 1, 2, 2, 65538, 2, 4, 1, 2, 2, 65538, 2 },
      {2, 65538, 2, 1, 3, 65538, 2, 2, 2, 65538, 2, 2, 65538, 2, 2, 2, 2, 1, 65539, 2 },
      {2, 65538, 2, 65538, 65538, 65538, 65537, 65538, 65537, 65537, 2, 3, 65537, 65538, 2, 65538, 2, 2, 65538, 2 },
      {2, 65539, 1, 65538, 2, 2, 1, 65538, 1, 2, 2, 1, 2, 2, 2, 65538, 2, 2, 3, 2 },
      {2, 65538, 1, 65539, 2, 2, 4, 2, 1, 2, 2, 65538, 65538, 65538, 65538, 65538, 1, 2, 1, 2 },
      {1, 65538, 2, 65538, 65538, 65538, 65539, 2, 2, 65538, 2, 65538, 3, 2, 2, 65538, 4, 2, 65537, 3 },
      {1, 65540, 2, 65538, 2, 2, 2, 2, 1, 65538, 2, 65540, 2, 3, 2, 65538, 1, 2, 65538, 2 },
      {3, 65538, 2, 2, 2, 1, 2, 1, 2, 65538, 2, 65538, 2, 2, 65538, 65538, 65537, 65538, 65538, 2 },
      {2, 65538, 2, 65538, 65538, 65537, 65538, 65539, 65538, 65538, 2, 65537, 1, 4, 2, 2, 3, 2, 65538, 3 },
      {2, 65537, 1, 3, 2, 2, 1, 1, 2, 65538, 2, 2, 2, 1, 2, 2, 1, 2, 65538, 1 },
      {2, 65538, 2, 2, 2, 65538, 65537, 65537, 2, 65538, 65538, 65537, 3, 65538, 65538, 65538, 65539, 65538, 65537, 2 },
      {2, 65539, 2, 2, 1, 65538, 65540, 1, 3, 2, 2, 2, 2, 2, 2, 2, 4, 2, 65538, 3 },
      {2, 65540, 2, 2, 2, 65538, 65537, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 65539, 2 },
      {2, 65538, 65538, 65539, 65538, 65538, 65539, 65538, 65537, 65538, 65538, 65538, 65537, 65538, 65538, 65538, 65539, 65538, 65537, 2 },
      {2, 2, 65538, 2, 65538, 65537, 65537, 2, 2, 2, 2, 2, 3, 65538, 2, 2, 1, 2, 2, 3 },
      {2, 2, 65538, 2, 65538, 2, 2, 2, 65538, 65540, 65538, 65538, 2, 65538, 65538, 65538, 65538, 65538, 65537, 2 },
      {1, 1, 65538, 65537, 65537, 2, 2, 2, 65538, 2, 1, 65537, 1, 65537, 65538, 65538, 65538, 65537, 65538, 2 },
      {1, 2, 2, 2, 2, 2, 2, 2, 65538, 1, 2, 65538, 2, 2, 2, 1, 2, 2, 2, 1 }};
    
  }
  
  
  /**
   * Returns leadTables itself, not a copy, so the same three-level array comes back on each call.
   */
  public final short[][][] getLayers() {
    return leadTables;
  }
  
  /**
   * Builds a new TileMapping on every call and returns its rows field, so each call yields the
   * table of a distinct instance.
   */
  public static short[][] newMapping() {
    return new TileMapping().rows;
  }
  
  /**
   * Returns the 108-slot codeMap array directly; a lookup such as getActionTiles()[n] needs n in 0
   * to 107.
   */
  public final short[] getActionTiles() {
    return codeMap;
  }
  
  /**
   * Returns the full four-level transitionTables array. Row counts vary by entry and group, so use
   * lengths rather than fixed bounds when walking it.
   */
  public final short[][][][] getActionTilesFrames() {
    return transitionTables;
  }
  
  /**
   * Returns the 20 by 20 cells grid by reference, indexed [row][column]. For example,
   * getMapPosition()[1][1] is 65538.
   */
  public final int[][] getMapPosition() {
    return cells;
  }

}
