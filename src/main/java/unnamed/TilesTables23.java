/*
 * Builds a fixed set of lookup arrays in the constructor and serves them through getters that
 * return the arrays themselves, not copies. Each instance allocates its own arrays, so nothing is
 * shared between two TilesTables23 objects. No method here writes to the arrays after the
 * constructor, which means the getters can be called in any order once the object exists. The one
 * static method does not read instance state: it builds a fresh TileMapping on each call and
 * returns that object's rows field. Because the arrays go out by reference, a caller that writes
 * into one changes what every other caller of the same instance sees.
 */
package unnamed;

/**
 *  Holds a set of constant lookup tables: a symbol map, a prefix table, a
 *  transition table, a shift table, a mask table and a flag table.  The
 *  tables are built once in the constructor and handed out by reference.
 */
public final class TilesTables23 {
   /** Symbol map; values sit at the even indices. */
   private short symbolMap[];
   
   /** Three layer prefix table. */  
   private short prefixTable[][][];
   
   /** Four layer transition table. */
   private short transitionTable[][][][];
   
   /** Shift values. */
   private byte shiftTable[];
   
   /** Mask values; the first four entries are 0xff, the last is 0. */
   private int maskTable[];
   
   /** Map cells, 20 rows of 20 entries. */
   private int cells[][];
   
   /** Standard constructor.  Loads the default values into the table.
    */
   public TilesTables23() {
      // One counter serves three jobs: the symbol map fill, the shift table fill and the mask
      // loop. It is reset to 0 before each one, so a step that forgets the reset would start
      // writing at the previous job's last position.
      int indx;
      
      // load the symbol map; entries go to every second slot, starting at index 2
      symbolMap = new short[108];
      // The counter starts at 0, but no store is made at index 0, so that slot keeps Java's
      // default short value of 0. The same holds for every odd index and for index 107.
      indx = 0;
      // The compound assignment runs before the store, so the first value lands at index 2, not 0.
      // In general the k-th assignment here writes index 2k, so this first one writes index 2.
      symbolMap[indx += 2] = 1;
      symbolMap[indx += 2] = 2;
      symbolMap[indx += 2] = 3;
      symbolMap[indx += 2] = 4;
      symbolMap[indx += 2] = 5;
      symbolMap[indx += 2] = 6;
      symbolMap[indx += 2] = 7;
      symbolMap[indx += 2] = 8;
      symbolMap[indx += 2] = 9;
      symbolMap[indx += 2] = 10;
      symbolMap[indx += 2] = 11;
      symbolMap[indx += 2] = 12;
      symbolMap[indx += 2] = 13;
      symbolMap[indx += 2] = 14;
      symbolMap[indx += 2] = 15;
      symbolMap[indx += 2] = 16;
      symbolMap[indx += 2] = 17;
      symbolMap[indx += 2] = 18;
      symbolMap[indx += 2] = 19;
      symbolMap[indx += 2] = 20;
      symbolMap[indx += 2] = 21;
      symbolMap[indx += 2] = 22;
      // This is the 23rd assignment, so index 46 receives 24. The value 23 does not appear in this
      // ascending run; it is stored much later, at index 104.
      symbolMap[indx += 2] = 24;
      symbolMap[indx += 2] = 25;
      symbolMap[indx += 2] = 26;
      symbolMap[indx += 2] = 27;
      symbolMap[indx += 2] = 28;
      symbolMap[indx += 2] = 29;
      symbolMap[indx += 2] = 30;
      symbolMap[indx += 2] = 31;
      symbolMap[indx += 2] = 32;
      // This is the 32nd assignment, so 35 goes to index 64 and the following 34 goes to index 66.
      // Entries are therefore not strictly ascending from here on, and a lookup must not assume
      // sorted order, such as a binary search.
      symbolMap[indx += 2] = 35;
      symbolMap[indx += 2] = 34;
      symbolMap[indx += 2] = 37;
      symbolMap[indx += 2] = 38;
      symbolMap[indx += 2] = 39;
      symbolMap[indx += 2] = 40;
      symbolMap[indx += 2] = 41;
      symbolMap[indx += 2] = 42;
      symbolMap[indx += 2] = 43;
      symbolMap[indx += 2] = 44;
      symbolMap[indx += 2] = 45;
      symbolMap[indx += 2] = 46;
      symbolMap[indx += 2] = 47;
      // This is the 45th assignment, so 129 is written at index 90. It and the values after it
      // break the ascending run of 1 to 47 written so far.
      symbolMap[indx += 2] = 129;
      symbolMap[indx += 2] = 122;
      symbolMap[indx += 2] = 123;
      symbolMap[indx += 2] = 118;
      symbolMap[indx += 2] = 119;
      // This is the 50th assignment, so 36 sits at index 100, well after 35 at index 64 and 37 at
      // index 68.
      symbolMap[indx += 2] = 36;
      symbolMap[indx += 2] = 124;
      symbolMap[indx += 2] = 23;
      // This is the 53rd and last assignment, so it writes index 106, the last even index below
      // the array length of 108. One more pre-increment store would reach index 108 and throw
      // ArrayIndexOutOfBoundsException, so the length must grow with any added entry.
      symbolMap[indx += 2] = 33;
      
      // The prefix table has shape [1][1][6]: one table, one row, six shorts. A caller reading it
      // must use index 0 at the first two levels. Any other index throws
      // ArrayIndexOutOfBoundsException.
      prefixTable = new short[][][] {
         new short[][] {
            new short[] {52, 0,  0, 53, 0,  0},
         },
      };
      // Thirteen outer tables, numbered 0 to 12 by the inline comments, each hold three groups of
      // rows. Group sizes differ between tables. Group 0 has one row, or four in tables 7 and 11.
      // Group 1 has three rows, except one row in tables 3 and 10 and four in table 7. Group 2 has
      // six rows in tables 0 to 8 and nine in tables 9 to 12. Every row length is a multiple of
      // three, from 3 up to 24 entries. Code walking this table must therefore read .length at
      // each level rather than assume a fixed size.
      transitionTable = new short[][][][]{
         // table 0
         new short[][][] {
            new short[][] {
               new short[] {52, 0, 0, 66, 0, 0},
            },
            
            new short[][] {
               new short[] {52, 0, 0, 66, 0, 0},
               new short[] {52, 0, 0, 66, 0, 0},
               new short[] {52, 0, 0, 66, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 66, 0, 0, 67, 0, -1},
               new short[] {52, 0, 0, 66, 0, 0, 68, -1, -2},
               new short[] {69, -1, 0, 70, -1, 0},
               new short[] {71, 0, 0, 72, 0, -1},
               new short[] {73, 0, 0, 74, 0, -1},
               new short[] {75, 0, 0},
            },
         },

      
         // table 1
         new short[][][] {
            new short[][] {
               new short[] {52, 0, 0, 76, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 76, 0, 0},
               new short[] {52, 0, 0, 76, 0, 0},
               new short[] {52, 0, 0, 76, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 76, 0, 0, 67, -1, 0},
               new short[] {52, 0, 0, 76, 0, 0, 68, -1, -2},
               new short[] {77, 0, 0, 69, 0, -1},
               new short[] {72, 0, -1, 71, 0, 0},
               new short[] {74, 0, -1, 78, 0, 0},
               new short[] {75, 0, 0},
            },
         },

         // table 2
         new short[][][] {
            new short[][] {
               new short[] {79, 0, 0, 80, 0, 0},
            },

            new short[][] {
               new short[] {79, 0, 0, 80, 0, 0},
               new short[] {79, 0, 0, 80, 0, 0},
               new short[] {79, 0, 0, 80, 0, 0},
            },

            new short[][] {
               new short[] {79, 0, 0, 80, 0, 0, 67, 0, 0},
               new short[] {79, -1, -1, 68, -2, -2},
               new short[] {69, 1, -1, 81, -1, 0},
               new short[] {72, 1, -1, 82, 2, 2},
               new short[] {74, 1, -1, 78, 1, -2},
               new short[] {75, -1, 0},
            },
         },

         // table 3
         new short[][][]{
            new short[][]{
               new short[] {83, 0, 0, 84, 0, 0},
            },

            new short[][]{
               new short[] {83, 0, 0, 84, 0, 0},
            },

            new short[][] {
               new short[] {85, 0, 0, 84, 0, 0, 67, 0, 0},
               new short[] {83, 0, 0, 84, 0, 0, 68, 0, -1},
               new short[] {69, 1, 0, 86, 0, -1},
               new short[] {87, 0, -1, 72, 1, 0},
               new short[] {88, 0, -1, 74, 1, 0},
               new short[] {75, 0, -1},
            },
         },

         // table 4
         new short[][][] {
            new short[][] {
               new short[] {52, 0, 0, 89, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 89, 0, 0},
               new short[] {52, 0, 0, 89, 0, 0},
               new short[] {52, 0, 0, 89, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 89, 0, 0, 67, 0, 0},
               new short[] {52, 0, -1, 89, 0, -1, 68, -1, -2},
               new short[] {90, -1, -1, 69, 1, -1},
               new short[] {72, 1, -1, 71, 0, -1},
               new short[] {91, 0, -1, 74, 1, -1},
               new short[] {75, 0, -1},
            },
         },
         
         // table 5
         new short[][][]{
            new short[][]{
               new short[] {92, 0, 0, 93, 0, 0},
            },

            new short[][]{
               new short[] {92, 0, 0, 93, 0, 0},
               new short[] {92, 0, 0, 93, 0, 0},
               new short[] {92, 0, 0, 93, 0, 0},
            },

            new short[][] {
               new short[] {92, 0, 0, 93, 0, 0, 67, 0, 0},
               new short[] {92, 0, -1, 93, 0, -1, 68, 1, -3},
               new short[] {90, 0, -1, 69, 1, 0},
               new short[] {72, 1, 0, 71, 0, -1},
               new short[] {74, 1, -1, 73, 0, -1},
               new short[] {75, 0, -1},
            },
         },

         // table 6
         new short[][][]{
            new short[][]{
               new short[] {52, 0, 0, 94, 0, 0},
            },

            new short[][]{
               new short[] {52, 0, 0, 94, 0, 0},
               new short[] {52, 0, 0, 94, 0, 0},
               new short[] {52, 0, 0, 94, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 94, 0, 0, 67, 0, 0},
               new short[] {52, 0, -1, 94, 0, -1, 68, 0, -3},
               new short[] {90, 0, 0, 69, 1, 0},
               new short[] {72, 1, 0, 71, 0, -1},
               new short[] {74, 1, -1, 78, 0, -1},
               new short[] {75, 0, -1},
            },
         },

         // table 7
         new short[][][]{
            new short[][]{
               new short[] {95, -1, -1, 96, -1, -1},
               new short[] {95, -1, -1, 97, -2, -1},
               new short[] {95, -1, -1, 98, -1, 0},
               new short[] {95, -1, -1, 99, -1, 0},
            },

            new short[][]{
                new short[] {95, -1, -1, 96, -1, -1},
                new short[] {95, -1, -1, 96, -1, -1},
                new short[] {95, -1, -1, 96, -1, -1},
                new short[] {95, -1, -1, 96, -1, -1},
            },

            new short[][] {
               new short[] {95, -1, -1, 95, -1, -1, 96, -1, -1, 67, 0, 0},
               new short[] {95, -1, 0, 68, 1, 0},
               new short[] {90, 0, -1, 69, 1, 0},
               new short[] {72, 1, 0, 100, 0, -1},
               new short[] {74, 1, -1, 73, 0, -1},
               new short[] {75, 0, -1},
            },
         },

         // table 8
         new short[][][] {
            new short[][] {
               new short[] {52, 0, 0, 101, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 101, 0, 0},
               new short[] {52, 0, 0, 101, 0, 0},
               new short[] {52, 0, 0, 101, 0, 0},
            },

            new short[][] {
               new short[] {52, 0, 0, 101, 0, 0, 67, 0, 0},
               new short[] {52, 0, -1, 101, 0, -1, 68, 0, -2},
               new short[] {90, 0, -1, 69, 1, 0},
               new short[] {72, 1, 0, 71, 0, -1},
               new short[] {74, 1, -1, 73, 0, -1},
               new short[] {75, 0, -1},
            },
         },

         // table 9
         new short[][][]{
                new short[][]{
                        new short[] {102, 21, -18, 103, 21, -18},
                },
                
                new short[][]{
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13},
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13},
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13},
                },
                
                new short[][]{
                        new short[] {102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13},
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                        new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
                        new short[] {102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1},
                        new short[] {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                        new short[] {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1},
                        new short[] {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2},
                        new short[] {102, 21, -18, 105, 21, -18},
                },
         },
    
         // table 10
         new short[][][]{
                new short[][]{
                        new short[] {106, 21, -21, 107, 21, -21},
                },
                
                new short[][]{
                        new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13},
                },
                
                new short[][]{
                        new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
                        new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                        new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                        new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
                        new short[] {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
                        new short[] {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                        new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
                        new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
                        new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49},
                },
         },
    
         // table 11
         new short[][][]{
                new short[][]{
                        new short[] {106, 21, -21, 111, 21, -21},
                        new short[] {106, 21, -21, 111, 21, -21},
                        new short[] {106, 21, -21, 111, 21, -21},
                        new short[] {106, 21, -21, 111, 21, -21},
                },
                new short[][]{
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14},
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14},
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14},
                },
                new short[][]{
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4},
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                        new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
                        new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40},
                        new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                        new short[] {106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4},
                        new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1},
                        new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44},
                },         
         },
    
         // table 12
         new short[][][]{
                new short[][]{
                        new short[] {106, 21, -21, 115, 21, -21},
                },
                
                new short[][]{
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14},
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14},
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14},
                },
                
                new short[][]{
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4},
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                        new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
                        new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45},
                        new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                        new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4},
                        new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1},
                        new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7},
                },         
         },
         
      };// end of transition table declaration
      
      // Twelve signed bytes. Each constant below is between 0 and 42, inside the byte range of
      // -128 to 127, so Java accepts the int literals without a cast. A literal above 127 would
      // not compile here without an explicit (byte) cast.
      shiftTable = new byte[12];
      indx = 0;
      // Unlike the symbol map, this fill uses post-increment, so the store goes to the current
      // index before the counter advances. The first write therefore hits index 0 and the counter
      // then becomes 1.
      shiftTable[indx++] = 0;
      shiftTable[indx++] = 0;
      // This is the third store, so index 2 holds 8. Indices 2 through 5 then rise by 8 each step:
      // 8, 16, 24, 32.
      shiftTable[indx++] = 8;
      shiftTable[indx++] = 16;
      shiftTable[indx++] = 24;
      shiftTable[indx++] = 32;
      // The value 42 is written at index 6 and again at indices 8, 10 and 11. Index 7 and index 9
      // hold 0 between them.
      shiftTable[indx++] = 42;
      shiftTable[indx++] = 0;
      shiftTable[indx++] = 42;
      shiftTable[indx++] = 0;
      shiftTable[indx++] = 42;
      // This twelfth store writes index 11, the last valid slot, and leaves the counter at 12. An
      // extra store after it would throw ArrayIndexOutOfBoundsException.
      shiftTable[indx++] = 42;
      
      // first four masks are 0xff, the fifth stays 0
      maskTable = new int[5];
      // The counter is reused after the shift fill and, once the loop ends, it holds 4. Index 4 is
      // never visited, so it keeps the default int value 0. The mask 0xff is an int literal equal
      // to 255, and it stays positive because the array is int, not byte.
      for (indx = 0; indx < 4; indx++)
         maskTable[indx] = 0xff;
 
      // A square 20 by 20 grid that callers read as cells[row][column], with rows listed top to
      // bottom in source order. Values come in three bands. Small values run from 1 to 4. Values
      // from 257 to 260 equal 0x101 to 0x104. Values from 65537 to 65540 equal 0x10001 to 0x10004.
      // As an example, 65538 is 0x10002 and 258 is 0x102.
      cells = new int[][] {
         {2, 3, 2, 2, 1, 1, 2, 2, 1, 1, 3, 2, 2, 2, 2, 2, 2, 4, 2, 3},
         {4, 2, 65537,  65538, 2, 2, 2, 2, 2, 65538,  65538, 2, 2, 2, 2, 2, 65538 , 65538 , 1, 1},
         {1, 2, 65538,  65538, 2, 2, 2, 1, 3, 65537,  65538, 2, 2, 2, 4, 1, 65538 , 65538 , 2, 2},
         {2, 258,  258,  65537,  65539,  65538,  65538,  65538,  65538,  65538,  65538,  65538,  65538,  65538,  65538,  65538, 65538 ,  257,  259, 2},
         {2, 258,  258,  65538,  2,  2, 1,  2,  1,  1,  2,  3,  1,  2,  2,  2,  65538, 258 , 258 , 2},
         {2, 3, 1, 65538,  2,  2, 1,  2,  1,  2,  2,  1,  2,  2,  2,  2,  65538, 2 , 3 , 2},
         {2, 2, 1, 65539,  65538,  65538,  65540,  65538,  65537,  65538,  65538,  65538,  65538,  65538,  65538,  65538, 65537 ,  2,  1, 2},
         {1, 2, 2, 258,  258,  2,  3,  2,  2,  2,  2,  2,  3,  2,  2,  258, 260 ,  2,  1,  3},
         {1, 65540,  65538,  65538,  65538,  65538,  65538,  65538,  65537,  65538,  65538,  65540,  65538,  65539,  65538,  65538, 65537 ,  65538 , 65538,  2},
         {3, 65538,  2,  2,  2,  1, 65538, 1,  2,  2,  2,  2,  2,  65538,  2,  2, 1,  2,  65538 , 2},
         {2, 65538,  2,  2,  2,  1, 65538 , 3,  2,  2,  2,  1,  1,  65540,  2,  2, 3,  2,  65538 , 3},
         {2, 65537,  1,  3,  2,  2, 65537,  1,  2,  2,  2,  2,  2,  65537,  2,  2, 1,  2,  65538 , 1},
         {2, 65538,  2,  2,  2,  2, 65537,  1,  2,  2,  2,  1,  3,  65538,  2,  2, 3,  2,  65537 , 2},
         {2, 65539,  2,  2,  1,  2, 65540,  1,  3,  2,  2,  2,  2,  65538,  2,  2, 4,  2,  65538 , 3},
         {2, 65540,  65538,  2,  2,  2, 65537,  2,  2,  2,  2,  2,  2,  65538,  2,  2, 2,  65538 , 65539,  2},
         {2, 65538,  65538,  65539,  65538,  65538,  65539,  65538,  65537,  65538,  65538,  65538,  65537,  65538,  65538,  65538, 65539 , 65538 , 65537,  2},
         {2, 2, 65538,  2,  2,  1,  1,  2,  2,  2,  2,  2,  3,  2,  2,  2, 1, 65538 , 2,  3},
         {2, 2, 258,  258,  258,  65538,  2,  2,  65538,  65540,  65538,  65538,  2,  2,  65538,  258, 258 ,  258,  1, 2},
         {1, 1, 2, 1, 1, 65538, 65538, 2,  65538,  2,  1, 65537, 1, 65537, 65538, 2, 2, 1,  2, 2},
         {1, 2, 2, 2, 2, 2, 2, 2,  65538,  1,  2,  65538,  2,  2, 2, 1, 2, 2, 2, 1},
         
      };
   }
   
   /** Returns the prefix table determined when this object was created.
    *
    *  @return The prefix table for the table object.  The table is returned by 
    *  reference, thus this is not a copy of the table.  The table itself must 
    *  not be modified.
    */
   public final short[][][] getLayers() {
      // Returns the three-level prefixTable array built in the constructor, shaped [1][1][6]. It
      // is the same object on every call for this instance, so a write through the result is seen
      // by all later callers.
      return prefixTable;
   }

   /** Returns the tile-cut rows of a newly created {@link TileMapping}.
    *
    *  @return The tile-cut rows.
    */
   public static short[][] newMapping() {
      // A new TileMapping is constructed on every call, so each call pays that construction
      // cost. Its rows field is handed back directly.
      return new TileMapping().rows;
   }
   /** Returns the symbol map for this class.
    *
    *  @return The symbol map.  This is returned by reference and must not be modified.
    */
   public final short[] getActionTiles() {
      // Returns the 108-entry symbol map itself, with its values at even indices 2 through 106 and
      // zeros elsewhere. A caller indexing by position must double its position to reach a value:
      // position 1 reads index 2, which holds 1.
      return symbolMap;
   }
   
   /** Returns the transition table determined when this object was created.  This
    * is returned by reference and must not be modified.
    * 
    * @return the transition table
    */
   public final short[][][][] getActionTilesFrames() {
      // Returns the whole four-level transition table, not a copy. Its group and row counts differ
      // between the thirteen outer tables, so callers must bound their loops by each array's
      // length.
      return transitionTable;
   }

   /** Returns the map cells determined when this object was created.  This
    * is returned by reference and must not be modified.
    * 
    * @return the map cells
    */
   public final int[][] getMapPosition() {
      // Returns the 20 by 20 cell grid built in the constructor, the same array on every call.
      // Valid indices run from 0 to 19 on both levels.
      return cells;
   }
   
}
