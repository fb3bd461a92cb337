/*
 * Builds a fixed set of lookup tables once, in the constructor, and exposes them through four
 * instance getters. Nothing reads or combines the tables here; all logic that interprets them
 * lives in callers. The constructor fills each table in turn: symbolMap, transitionTable,
 * productionTable, offsets, masks, then cells. Apart from construction there is no state change,
 * so the order of getter calls does not matter. Each getter returns a reference to the same array
 * every time.
 */
package unnamed;

/**
 * Holds stage map tables that are filled once in the constructor and handed out by the getters
 * as the same arrays, not copies, so a caller that writes into a returned array changes what every
 * later caller sees.
 */
public final class TilesTables20 {
  /**
   * Thirteen entries, each holding exactly one row of six shorts; index it as
   * transitionTable[entry][0][position].
   */
  private short[][][] transitionTable;
  /**
   * Sparse map of length 112 where only even indices 2 through 110 are set (55 entries); odd
   * indices and index 0 read back as 0.
   */
  private short[] symbolMap;
  /**
   * Thirteen entries, each split into three groups of rows; every row is a flat run of value
   * triples, as built below.
   */
  private short[][][][] productionTable;
  /**
   * Length 12, filled sparsely in the constructor; indices it never writes keep the default 0.
   */
  private byte[] offsets;
  /**
   * Length 5; only the first four slots are written, so index 4 stays 0.
   */
  private int[] masks;
  /**
   * Square 20 by 20 grid of ints, assigned directly rather than through a local as the other
   * fields are.
   */
  private int[][] cells;
  
  /**
   * Runs once per instance and allocates fresh arrays, so two TilesTables20 objects never share
   * table storage with each other.
   */
  public TilesTables20() {
    
    // Any lookup at 112 or above, or below 0, throws ArrayIndexOutOfBoundsException, because
    // nothing here checks bounds.
    short[] symbolMap = new short[112];
    symbolMap[2] = 1;
    symbolMap[4] = 2;
    symbolMap[6] = 3;
    symbolMap[8] = 4;
    symbolMap[10] = 5;
    symbolMap[12] = 6;
    symbolMap[14] = 7;
    symbolMap[16] = 8;
    symbolMap[18] = 9;
    symbolMap[20] = 10;
    symbolMap[22] = 11;
    symbolMap[24] = 12;
    symbolMap[26] = 13;
    symbolMap[28] = 14;
    symbolMap[30] = 15;
    symbolMap[32] = 16;
    symbolMap[34] = 17;
    symbolMap[36] = 18;
    symbolMap[38] = 19;
    symbolMap[40] = 20;
    symbolMap[42] = 21;
    symbolMap[44] = 22;
    // The ascending run skips 23 here: symbolMap[44] is 22 and symbolMap[46] is 24, while 23
    // appears later at symbolMap[94].
    symbolMap[46] = 24;
    symbolMap[48] = 25;
    symbolMap[50] = 26;
    symbolMap[52] = 27;
    symbolMap[54] = 28;
    symbolMap[56] = 29;
    symbolMap[58] = 30;
    // Out of sequence with its neighbours, which are 30 and 32; a caller cannot assume the mapped
    // values rise with the index.
    symbolMap[60] = 139;
    symbolMap[62] = 32;
    symbolMap[64] = 33;
    symbolMap[66] = 34;
    symbolMap[68] = 37;
    symbolMap[70] = 38;
    symbolMap[72] = 39;
    symbolMap[74] = 40;
    symbolMap[76] = 41;
    symbolMap[78] = 42;
    symbolMap[80] = 44;
    symbolMap[82] = 45;
    symbolMap[84] = 46;
    symbolMap[86] = 47;
    // Like index 60, this slot breaks the ascending run, holding 129 between 47 and 36.
    symbolMap[88] = 129;
    symbolMap[90] = 36;
    symbolMap[92] = 124;
    symbolMap[94] = 23;
    // Same value as symbolMap[64], so the map is not one to one; a reverse lookup from 33 has two
    // candidate indices, 64 and 96.
    symbolMap[96] = 33;
    symbolMap[98] = 43;
    symbolMap[100] = 49;
    symbolMap[102] = 48;
    symbolMap[104] = 51;
    symbolMap[106] = 50;
    symbolMap[108] = 118;
    symbolMap[110] = 123;
    // Stored only after every slot is written, so getActionTiles never sees a partly filled map.
    this.symbolMap = symbolMap;
    
    // Every entry below is a one-row array of two triples in the form value, 0, 0.
    short[][][] transitionTable = new short[13][][];
    
    // Only entry 0 holds two different values, 52 then 53; every later entry repeats one value in
    // both triples.
    transitionTable[0] = new short[][] {
      new short[] { 52, 0, 0, 53, 0, 0, },
    };
    transitionTable[1] = new short[][] {
      new short[] { 54, 0, 0, 54, 0, 0, },
    };
    transitionTable[2] = new short[][] {
      new short[] { 55, 0, 0, 55, 0, 0, },
    };
    transitionTable[3] = new short[][] {
      new short[] { 56, 0, 0, 56, 0, 0, },
    };
    transitionTable[4] = new short[][] {
      new short[] { 57, 0, 0, 57, 0, 0, },
    };
    transitionTable[5] = new short[][] {
      new short[] { 58, 0, 0, 58, 0, 0, },
    };
    transitionTable[6] = new short[][] {
      new short[] { 59, 0, 0, 59, 0, 0, },
    };
    // From here the values leave index order: entries 7 to 12 hold 64, 65, 61, 60, 63, 62, so the
    // first value cannot be computed from the entry number.
    transitionTable[7] = new short[][] {
      new short[] { 64, 0, 0, 64, 0, 0, },
    };
    transitionTable[8] = new short[][] {
      new short[] { 65, 0, 0, 65, 0, 0, },
    };
    transitionTable[9] = new short[][] {
      new short[] { 61, 0, 0, 61, 0, 0, },
    };
    transitionTable[10] = new short[][] {
      new short[] { 60, 0, 0, 60, 0, 0, },
    };
    transitionTable[11] = new short[][] {
      new short[] { 63, 0, 0, 63, 0, 0, },
    };
    transitionTable[12] = new short[][] {
      new short[] { 62, 0, 0, 62, 0, 0, },
    };
    // Assigned after all 13 slots are set, so no slot of the returned array is null.
    this.transitionTable = transitionTable;
    
    // Every row below has a length that is a multiple of three. To read triple k of a row r, take
    // productionTable[t][g][r][3k], then 3k+1 and 3k+2. Example: productionTable[0][2][0] has nine
    // shorts, so it holds three triples, starting 52, 66 and 67.
    short[][][][] productionTable = new short[13][][][];
    
    // In this entry the groups hold 1, 3 and 6 rows, and the second group repeats the first
    // group's row three times. The last row of the third group is a single triple starting 75, a
    // pattern shared by entries 0 through 8.
    productionTable[0] = new short[][][] {
      new short[][] {
        new short[] { 52, 0, 0, 66, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 66, 0, 0, },
        new short[] { 52, 0, 0, 66, 0, 0, },
        new short[] { 52, 0, 0, 66, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 66, 0, 0, 67, 0, -1, },
        new short[] { 52, 0, 0, 66, 0, 0, 68, -1, -2, },
        new short[] { 69, -1, 0, 70, -1, 0, },
        new short[] { 71, 0, 0, 72, 0, -1, },
        new short[] { 73, 0, 0, 74, 0, -1, },
        new short[] { 75, 0, 0, },
      },
    };
    // Same group sizes as entry 0. The third group's triples differ in order and in their second
    // and third numbers, for example 67, -1, 0 here against 67, 0, -1 in entry 0.
    productionTable[1] = new short[][][] {
      new short[][] {
        new short[] { 52, 0, 0, 76, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 76, 0, 0, },
        new short[] { 52, 0, 0, 76, 0, 0, },
        new short[] { 52, 0, 0, 76, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 76, 0, 0, 67, -1, 0, },
        new short[] { 52, 0, 0, 76, 0, 0, 68, -1, -2, },
        new short[] { 77, 0, 0, 69, 0, -1, },
        new short[] { 72, 0, -1, 71, 0, 0, },
        new short[] { 74, 0, -1, 78, 0, 0, },
        new short[] { 75, 0, 0, },
      },
    };
    // The second and third numbers of the third group range from -2 to 2 here, wider than in
    // entries 0 and 1.
    productionTable[2] = new short[][][] {
      new short[][] {
        new short[] { 79, 0, 0, 80, 0, 0, },
      },
      new short[][] {
        new short[] { 79, 0, 0, 80, 0, 0, },
        new short[] { 79, 0, 0, 80, 0, 0, },
        new short[] { 79, 0, 0, 80, 0, 0, },
      },
      new short[][] {
        new short[] { 79, 0, 0, 80, 0, 0, 67, 0, 0, },
        new short[] { 79, -1, -1, 68, -2, -2, },
        new short[] { 69, 1, -1, 81, -1, 0, },
        new short[] { 72, 1, -1, 82, 2, 2, },
        new short[] { 74, 1, -1, 78, 1, -2, },
        new short[] { 75, -1, 0, },
      },
    };
    // Unlike its neighbours, the second group has only one row, so code that indexes group 1 with
    // a row number above 0 would throw for this entry.
    productionTable[3] = new short[][][] {
      new short[][] {
        new short[] { 83, 0, 0, 84, 0, 0, },
      },
      new short[][] {
        new short[] { 83, 0, 0, 84, 0, 0, },
      },
      new short[][] {
        new short[] { 85, 0, 0, 84, 0, 0, 67, 0, 0, },
        new short[] { 83, 0, 0, 84, 0, 0, 68, 0, -1, },
        new short[] { 69, 1, 0, 86, 0, -1, },
        new short[] { 87, 0, -1, 72, 1, 0, },
        new short[] { 88, 0, -1, 74, 1, 0, },
        new short[] { 75, 0, -1, },
      },
    };
    // Back to group sizes 1, 3 and 6. The second row of the third group carries -1 in its third
    // numbers where entry 0 has 0.
    productionTable[4] = new short[][][] {
      new short[][] {
        new short[] { 52, 0, 0, 89, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 89, 0, 0, },
        new short[] { 52, 0, 0, 89, 0, 0, },
        new short[] { 52, 0, 0, 89, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 89, 0, 0, 67, 0, 0, },
        new short[] { 52, 0, -1, 89, 0, -1, 68, -1, -2, },
        new short[] { 90, -1, -1, 69, 1, -1, },
        new short[] { 72, 1, -1, 71, 0, -1, },
        new short[] { 91, 0, -1, 74, 1, -1, },
        new short[] { 75, 0, -1, },
      },
    };
    // Its third group's second row ends with 68, 1, -3, the only positive second number on a 68
    // triple in entries 0 through 8.
    productionTable[5] = new short[][][] {
      new short[][] {
        new short[] { 92, 0, 0, 93, 0, 0, },
      },
      new short[][] {
        new short[] { 92, 0, 0, 93, 0, 0, },
        new short[] { 92, 0, 0, 93, 0, 0, },
        new short[] { 92, 0, 0, 93, 0, 0, },
      },
      new short[][] {
        new short[] { 92, 0, 0, 93, 0, 0, 67, 0, 0, },
        new short[] { 92, 0, -1, 93, 0, -1, 68, 1, -3, },
        new short[] { 90, 0, -1, 69, 1, 0, },
        new short[] { 72, 1, 0, 71, 0, -1, },
        new short[] { 74, 1, -1, 73, 0, -1, },
        new short[] { 75, 0, -1, },
      },
    };
    // Layout matches entry 5 except for the value 94 and small differences in the trailing
    // numbers.
    productionTable[6] = new short[][][] {
      new short[][] {
        new short[] { 52, 0, 0, 94, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 94, 0, 0, },
        new short[] { 52, 0, 0, 94, 0, 0, },
        new short[] { 52, 0, 0, 94, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 94, 0, 0, 67, 0, 0, },
        new short[] { 52, 0, -1, 94, 0, -1, 68, 0, -3, },
        new short[] { 90, 0, 0, 69, 1, 0, },
        new short[] { 72, 1, 0, 71, 0, -1, },
        new short[] { 74, 1, -1, 78, 0, -1, },
        new short[] { 75, 0, -1, },
      },
    };
    // The first group has four rows with differing second triples, and the second group also has
    // four rows. Each triple carries -1, -1 or nearby numbers rather than zeros.
    productionTable[7] = new short[][][] {
      new short[][] {
        new short[] { 95, -1, -1, 96, -1, -1, },
        new short[] { 95, -1, -1, 97, -2, -1, },
        new short[] { 95, -1, -1, 98, -1, 0, },
        new short[] { 95, -1, -1, 99, -1, 0, },
      },
      new short[][] {
        new short[] { 95, -1, -1, 96, -1, -1, },
        new short[] { 95, -1, -1, 96, -1, -1, },
        new short[] { 95, -1, -1, 96, -1, -1, },
        new short[] { 95, -1, -1, 96, -1, -1, },
      },
      new short[][] {
        new short[] { 95, -1, -1, 95, -1, -1, 96, -1, -1, 67, 0, 0, },
        new short[] { 95, -1, 0, 68, 1, 0, },
        new short[] { 90, 0, -1, 69, 1, 0, },
        new short[] { 72, 1, 0, 100, 0, -1, },
        new short[] { 74, 1, -1, 73, 0, -1, },
        new short[] { 75, 0, -1, },
      },
    };
    // Same shape as entries 4 through 6, with 101 as the second value of the repeated pair.
    productionTable[8] = new short[][][] {
      new short[][] {
        new short[] { 52, 0, 0, 101, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 101, 0, 0, },
        new short[] { 52, 0, 0, 101, 0, 0, },
        new short[] { 52, 0, 0, 101, 0, 0, },
      },
      new short[][] {
        new short[] { 52, 0, 0, 101, 0, 0, 67, 0, 0, },
        new short[] { 52, 0, -1, 101, 0, -1, 68, 0, -2, },
        new short[] { 90, 0, -1, 69, 1, 0, },
        new short[] { 72, 1, 0, 71, 0, -1, },
        new short[] { 74, 1, -1, 73, 0, -1, },
        new short[] { 75, 0, -1, },
      },
    };
    // Entries 9 through 12 use larger companion numbers such as 21, -18, and their third groups
    // have nine rows, not six. Here the rows grow from 12 to 21 shorts and then shrink back to 6
    // at the last row, so callers must take each row's own length.
    productionTable[9] = new short[][][] {
      new short[][] {
        new short[] { 102, 21, -18, 103, 21, -18, },
      },
      new short[][] {
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, },
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, },
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, },
      },
      new short[][] {
        new short[] { 102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13, },
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41, },
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38, },
        new short[] { 102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2, },
        new short[] { 102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1, },
        new short[] { 102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2, },
        new short[] { 102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1, },
        new short[] { 105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2, },
        new short[] { 102, 21, -18, 105, 21, -18, },
      },
    };
    // The second group has a single row, as in entry 3. Its third group's fifth row is 21 shorts,
    // seven triples, the longest in this entry.
    productionTable[10] = new short[][][] {
      new short[][] {
        new short[] { 106, 21, -21, 107, 21, -21, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 107, 21, -21, 104, 21, -13, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1, },
        new short[] { 106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41, },
        new short[] { 106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38, },
        new short[] { 106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2, },
        new short[] { 106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2, },
        new short[] { 106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2, },
        new short[] { 106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1, },
        new short[] { 106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2, },
        new short[] { 106, 21, -21, 105, 21, -18, 110, 21, -49, },
      },
    };
    // The first group has four identical rows. The fifth row of the third group lists the triple
    // 114, 21, -44 twice in a row, and both are kept as written.
    productionTable[11] = new short[][][] {
      new short[][] {
        new short[] { 106, 21, -21, 111, 21, -21, },
        new short[] { 106, 21, -21, 111, 21, -21, },
        new short[] { 106, 21, -21, 111, 21, -21, },
        new short[] { 106, 21, -21, 111, 21, -21, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, },
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, },
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4, },
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44, },
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41, },
        new short[] { 106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1, },
        new short[] { 106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40, },
        new short[] { 106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5, },
        new short[] { 106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4, },
        new short[] { 106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1, },
        new short[] { 106, 21, -21, 113, 21, -2, 114, 21, -44, },
      },
    };
    // Rows five to nine of the third group share the prefix 106, 116, 117, and the triple 117, 21,
    // 7 is the only one in these rows with a positive third number.
    productionTable[12] = new short[][][] {
      new short[][] {
        new short[] { 106, 21, -21, 115, 21, -21, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, },
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, },
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, },
      },
      new short[][] {
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4, },
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44, },
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41, },
        new short[] { 106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1, },
        new short[] { 106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45, },
        new short[] { 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5, },
        new short[] { 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4, },
        new short[] { 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1, },
        new short[] { 106, 21, -21, 116, 21, -25, 117, 21, 7, },
      },
    };
    // Published only after all thirteen entries are built, matching how transitionTable is stored.
    this.productionTable = productionTable;
    
    // Indices 0, 1, 7 and 9 are never written and stay 0.
    byte[] offsets = new byte[12];
    // Indices 2 to 5 step by 8 (8, 16, 24, 32), and then 42 is repeated at indices 6, 8, 10 and
    // 11. All of these fit the byte range up to 127.
    offsets[2] = 8;
    offsets[3] = 16;
    offsets[4] = 24;
    offsets[5] = 32;
    offsets[6] = 42;
    offsets[8] = 42;
    offsets[10] = 42;
    offsets[11] = 42;
    this.offsets = offsets;
    
    // Written one slot at a time; the loop-free form leaves index 4 at 0.
    int[] masks = new int[5];
    masks[0] = 255;
    masks[1] = 255;
    masks[2] = 255;
    masks[3] = 255;
    this.masks = masks;
    
    // Rows 4 and 5, and rows 12 and 13, hold multiples of 256 mixed with the small values 51 to
    // 54. The first ten values of row 4 reappear in row 12 shifted two columns right, with 256
    // filling the gap. Row 5 relates to row 13 in the same way. Each row has 20 columns.
    cells = new int[][] {
      {524314,    524314,          65562,          26,             131097,         9,              7,      524290,         524290,         3,      131074,         65545,          393237,         5,              5,      524310,         131077,         263,    257,    257,      },
      {524311,    279,            279,            28,             24,             9,              7,      524290,         257,            257,    65540,          131081,         393237,         720901,         5,      22,             131077,         131079,         524292,         257,      },
      {23,    27,             23,             23,             24,             9,              7,      3,              2,              3,      2,              9,              55,     20,     20,     56,             5,      7,              3,      257,      },
      {304,   48,             262192,         524336,         304,    14,             13,     257,    524290,         65538,  131074,         65578,  6,              6,              6,      131078,         524294,         262181,         458755,         524292,   },
      {512,   1280,   1536,   2304,   3072,   53,             54,             3328,   2304,   1536,   512,    1280,   256,    256,    256,    1536,   512,    1280,   1536,   512,      },
      {768,   1024,   1792,   2048,   2816,   52,             51,             2560,   1024,   1792,   768,    1024,   256,    256,    256,    1792,   768,    1024,   1792,   768,      },
      {257,   524290,         524291,         2,              524290,         14,             13,     524290,         524290,         131073, 131073,         524290,         524290,         3,      196610,         65538,  65538,  524290, 257,    258,      },
      {458755,        2,      258,    258,    2,              9,              41,     8,              39,     2,              3,              2,              40,             8,      8,      8,              8,      8,      8,              264,      },
      {393218,        393220,         258,    258,    2,              42,             196614, 196619,         7,              65540,  589825, 2,              262153, 131077, 5,      261,    261,    5,              5,      5,        },
      {2,     2,              2,              2,              3,              2,              2,      9,              7,              589827, 65538,  2,              131081, 65541,  5,      261,    261,    5,              851973, 5,        },
      {655361,        2,      3,              4,              589826, 589826, 2,      9,              7,              2,      4,              2,              65578,          131078, 6,      6,              6,      6,              393222, 393222,   },
      {524290,        524290,         524290,         2,              589826, 589826, 258,    14,             13,             257,    131074, 2,      524292, 524290, 3,      524290,         2,              3,      524290, 524290,   },
      {256,   256,    512,    1280,   1536,   2304,   3072,   53,             54,             3328,   2304,   1536,   512,    1280,   1536,   512,    1280,   1536,   256,    256,      },
      {256,   256,    768,    1024,   1792,   2048,   2816,   52,             51,             2560,   1024,   1792,   768,    1024,   1792,   768,    1024,   1792,   256,    256,      },
      {2,     3,      2,              262146, 524290,         524290,         257,    14,             13,             257,    3,              327682, 327684, 524290,         262146, 65538,  65539,  2,      2,      2,        },
      {655363,        2,      2,              4,              65539,  65538,  2,      9,              7,      2,      262148, 327682, 327682, 2,      3,      65538,  65538,  2,      655363, 2,        },
      {524290,        393220, 3,      2,              65540,  65538,  2,      9,              41,     8,      8,      8,      39,             257,    257,    196609, 4,      2,      524290, 196610,   },
      {3,     257,    327681, 3,      2,              1,      3,      589866, 65542,  65542,  6,              11,             7,      257,    257,    196610, 2,      2,      3,      257,      },
      {458755,        257,    257,    4,              2,              262145, 262146, 589826, 65538,  65539,  2,      9,      7,      2,      2,      2,      2,      327682, 393218, 257,      },
      {65538, 65538,  2,      2,              65538,  65539,  257,    257,    257,    4,              2,              9,      7,      524290,         589826, 589827, 524290, 257,    257,    257,      },
    };
  }

  /**
   * Hands out the internal transitionTable itself, so a call such as getLayers()[0][0][0] = 0
   * rewrites entry 0 for every later caller.
   */
  public short[][][] getLayers() { return transitionTable; }
  
  /**
   * Builds a new TileMapping on every call and returns its rows, so this reads nothing from this
   * instance and is unrelated to the symbolMap field that getActionTiles returns.
   */
  public static short[][] newMapping() { return new TileMapping().rows; }
  /**
   * Returns the map built in the constructor, not the result of newMapping.
   */
  public short[] getActionTiles() { return symbolMap; }
  
  /**
   * Returns productionTable unchanged; callers walk it as entry, group, row, then triple positions
   * 3k to 3k+2.
   */
  public short[][][][] getActionTilesFrames() { return productionTable; }
  
  /**
   * Returns the 20 by 20 cells grid, so an in-place edit changes the grid for every holder of this
   * instance.
   */
  public int[][] getMapPosition() { return cells; }

}
