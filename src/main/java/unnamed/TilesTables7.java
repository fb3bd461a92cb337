/*
 * Builds a fixed set of nested short, byte and int arrays once, in the constructor, and hands four
 * of them out through getters. No method shown changes an array after the constructor finishes, so
 * every instance ends up with the same contents. Each getter returns the array held in its field,
 * not a copy. The instance and all its callers therefore share one set of arrays, and a change
 * made through any reference is visible through all of them. The static newMapping stands apart:
 * it reads none of these fields and takes its table from a freshly built TileMapping.
 */
package unnamed;

/**
 * Holds the tables of one stage map.
 */
public final class TilesTables7 {

    /**
     * A flat run of 108 shorts, built in the first constructor block and returned by
     * getActionTiles. Only its even slots are ever set, so the odd slots keep Java's default zero.
     */
    private short[] mappingTable;
    /**
     * Three levels deep but holding a single row of six shorts. It is built in the second
     * constructor block and returned by getLayers.
     */
    private short[][][] objects;
    /**
     * Thirteen entries, each split into three groups of rows, built in the third constructor block
     * and returned by getActionTilesFrames. Every innermost row has a length that is a multiple of
     * three, from 3 up to 24 shorts.
     */
    private short[][][][] actors;
    /**
     * Twelve bytes set in the fourth constructor block. The values climb in steps of eight and
     * then settle at 42.
     */
    private byte[] shiftTable;
    /**
     * Five ints set in the fifth constructor block. The first four hold 255 and the last keeps the
     * default zero.
     */
    private int[] maskTable;
    /**
     * A 20 by 20 grid of ints, built in the last constructor block and returned by getMapPosition.
     * The first index picks one of the 20 rows and the second picks one of that row's 20 entries.
     */
    private int[][] cells;

    /**
     * Fills the six fields in declaration order, one brace block per field. Each block builds a
     * complete local array and only then stores it in the field, so once construction ends no
     * field is null. The braces also scope the locals, which is why names such as vec13, vec14 and
     * vec15 can be declared again later with a different type: vec13 is a short array inside the
     * actors block and a byte array in the shiftTable block.
     */
    public TilesTables7() {
        {
            // A new short array starts all zero, so the block writes only the slots that differ.
            // For k from 1 to 43 the slot at index 2k holds k; for example, index 20 holds 10 and
            // index 86 holds 43. Index 0 and every odd index keep zero.
            short[] vec2 = new short[108];
            vec2[2] = 1;
            vec2[4] = 2;
            vec2[6] = 3;
            vec2[8] = 4;
            vec2[10] = 5;
            vec2[12] = 6;
            vec2[14] = 7;
            vec2[16] = 8;
            vec2[18] = 9;
            vec2[20] = 10;
            vec2[22] = 11;
            vec2[24] = 12;
            vec2[26] = 13;
            vec2[28] = 14;
            vec2[30] = 15;
            vec2[32] = 16;
            vec2[34] = 17;
            vec2[36] = 18;
            vec2[38] = 19;
            vec2[40] = 20;
            vec2[42] = 21;
            vec2[44] = 22;
            vec2[46] = 23;
            vec2[48] = 24;
            vec2[50] = 25;
            vec2[52] = 26;
            vec2[54] = 27;
            vec2[56] = 28;
            vec2[58] = 29;
            vec2[60] = 30;
            vec2[62] = 31;
            vec2[64] = 32;
            vec2[66] = 33;
            vec2[68] = 34;
            vec2[70] = 35;
            vec2[72] = 36;
            vec2[74] = 37;
            vec2[76] = 38;
            vec2[78] = 39;
            vec2[80] = 40;
            vec2[82] = 41;
            vec2[84] = 42;
            vec2[86] = 43;
            // Index 88 breaks the index-over-two rule: it holds 35 rather than 44, the same value
            // already stored at index 70.
            vec2[88] = 35;
            // The value 44, which the rule would have put at index 88, appears here at index 90,
            // one even slot later.
            vec2[90] = 44;
            // Indices 92 to 102 hold values between 118 and 129, in no ascending order (124, 129,
            // 122, 123, 118, 119). These sit far above the 1 to 45 run around them.
            vec2[92] = 124;
            vec2[94] = 129;
            vec2[96] = 122;
            vec2[98] = 123;
            vec2[100] = 118;
            vec2[102] = 119;
            // Index 104 repeats the 20 stored at index 40, and index 106 holds 45, the largest
            // value below 100 in the table. The last slot, 107, is odd and so stays zero.
            vec2[104] = 20;
            vec2[106] = 45;
            mappingTable = vec2;
        }
        {
            // The sizes 1, 1 and 6 give exactly one row, objects[0][0]. Once zero-fill is counted
            // it reads {52, 0, 0, 53, 0, 0}; slots 1, 2, 4 and 5 are never written.
            short[][][] vec3 = new short[1][][];
            short[][] vec4 = new short[1][];
            short[] vec5 = new short[6];
            vec5[0] = 52;
            vec5[3] = 53;
            vec4[0] = vec5;
            vec3[0] = vec4;
            objects = vec3;
        }
        {
            // Entries 0 to 8 are built slot by slot on zero-filled arrays, while entries 9 to 12
            // use array initializers. Both forms end up with the same nesting, so code reading
            // actors[e][g][r] treats them alike.
            short[][][][] vec6 = new short[13][][][];
            {
                // Entry 0 has groups of 1, 3 and 6 rows. Entries 0, 1, 2, 4, 5, 6 and 8 share this
                // shape; entries 3 and 7 differ in their first two groups.
                short[][][] vec7 = new short[3][][];
                {
                    short[][] vec8 = new short[1][];
                    {
                        // The row has length 6 with only slots 0 and 3 written, so it reads {52,
                        // 0, 0, 66, 0, 0}. Each row of group 1 below carries the same 52/66 head
                        // pair.
                        short[] vec9 = new short[6];
                        vec9[0] = 52;
                        vec9[3] = 66;
                        vec8[0] = vec9;
                    }
                    vec7[0] = vec8;
                }
                {
                    // The three rows have identical contents, yet each is its own array. Writing
                    // into actors[0][1][0] leaves actors[0][1][1] and actors[0][1][2] untouched.
                    short[][] vec10 = new short[3][];
                    {
                        short[] vec11 = new short[6];
                        vec11[0] = 52;
                        vec11[3] = 66;
                        vec10[0] = vec11;
                    }
                    {
                        short[] vec12 = new short[6];
                        vec12[0] = 52;
                        vec12[3] = 66;
                        vec10[1] = vec12;
                    }
                    {
                        short[] vec13 = new short[6];
                        vec13[0] = 52;
                        vec13[3] = 66;
                        vec10[2] = vec13;
                    }
                    vec7[1] = vec10;
                }
                {
                    // In entries 0 to 8, each of the six rows of group 2 carries one marker value,
                    // in this order: 67 in row 0, 68 in row 1, 69 in row 2, 72 in row 3, 74 in row
                    // 4 and 75 in row 5. Here the row lengths run 9, 9, 6, 6, 6 and 3.
                    short[][] vec14 = new short[6][];
                    {
                        short[] vec15 = new short[9];
                        vec15[0] = 52;
                        vec15[3] = 66;
                        vec15[6] = 67;
                        // Once zero-fill is counted, this row reads {52, 0, 0, 66, 0, 0, 67, 0,
                        // -1}: the head pair of groups 0 and 1, then the 67 marker. The only
                        // nonzero value after the marker is in the very last slot.
                        vec15[8] = -1;
                        vec14[0] = vec15;
                    }
                    {
                        short[] vec16 = new short[9];
                        vec16[0] = 52;
                        vec16[3] = 66;
                        vec16[6] = 68;
                        // The second row of group 2 reads {52, 0, 0, 66, 0, 0, 68, -1, -2}. It
                        // differs from row 0 in its marker (68 instead of 67) and in carrying both
                        // -1 and -2 after it.
                        vec16[7] = -1;
                        vec16[8] = -2;
                        vec14[1] = vec16;
                    }
                    {
                        short[] vec17 = new short[6];
                        // Here the 69 marker comes first rather than after a head pair, and the
                        // row reads {69, -1, 0, 70, -1, 0}. The 52/66 pair is absent.
                        vec17[0] = 69;
                        vec17[1] = -1;
                        vec17[3] = 70;
                        vec17[4] = -1;
                        vec14[2] = vec17;
                    }
                    {
                        short[] vec18 = new short[6];
                        vec18[0] = 71;
                        vec18[3] = 72;
                        vec18[5] = -1;
                        vec14[3] = vec18;
                    }
                    {
                        short[] vec19 = new short[6];
                        vec19[0] = 73;
                        vec19[3] = 74;
                        vec19[5] = -1;
                        vec14[4] = vec19;
                    }
                    {
                        // At three shorts, {75, 0, 0}, this is among the shortest rows in the
                        // table. In each of entries 0 to 8 the last row of group 2 begins with 75;
                        // here both values after it are zero.
                        short[] vec20 = new short[3];
                        vec20[0] = 75;
                        vec14[5] = vec20;
                    }
                    vec7[2] = vec14;
                }
                vec6[0] = vec7;
            }
            {
                // Entry 1 mirrors entry 0 group for group, with 76 in place of 66 as the second
                // head value. Its group 0 row reads {52, 0, 0, 76, 0, 0}.
                short[][][] vec21 = new short[3][][];
                {
                    short[][] vec22 = new short[1][];
                    {
                        short[] vec23 = new short[6];
                        vec23[0] = 52;
                        vec23[3] = 76;
                        vec22[0] = vec23;
                    }
                    vec21[0] = vec22;
                }
                {
                    short[][] vec24 = new short[3][];
                    {
                        short[] vec25 = new short[6];
                        vec25[0] = 52;
                        vec25[3] = 76;
                        vec24[0] = vec25;
                    }
                    {
                        short[] vec26 = new short[6];
                        vec26[0] = 52;
                        vec26[3] = 76;
                        vec24[1] = vec26;
                    }
                    {
                        short[] vec27 = new short[6];
                        vec27[0] = 52;
                        vec27[3] = 76;
                        vec24[2] = vec27;
                    }
                    vec21[1] = vec24;
                }
                {
                    short[][] vec28 = new short[6][];
                    {
                        short[] vec29 = new short[9];
                        vec29[0] = 52;
                        vec29[3] = 76;
                        vec29[6] = 67;
                        vec29[7] = -1;
                        vec28[0] = vec29;
                    }
                    {
                        short[] vec30 = new short[9];
                        vec30[0] = 52;
                        vec30[3] = 76;
                        vec30[6] = 68;
                        vec30[7] = -1;
                        vec30[8] = -2;
                        vec28[1] = vec30;
                    }
                    {
                        // Entry 0's third row opens with 69, but this one opens with 77 and places
                        // 69 second: {77, 0, 0, 69, 0, -1}.
                        short[] vec31 = new short[6];
                        vec31[0] = 77;
                        vec31[3] = 69;
                        vec31[5] = -1;
                        vec28[2] = vec31;
                    }
                    {
                        // Row 3 of entry 1 also swaps order compared with entry 0. Entry 0 has 71
                        // before 72, while here 72 comes first: {72, 0, -1, 71, 0, 0}.
                        short[] vec32 = new short[6];
                        vec32[0] = 72;
                        vec32[2] = -1;
                        vec32[3] = 71;
                        vec28[3] = vec32;
                    }
                    {
                        short[] vec33 = new short[6];
                        vec33[0] = 74;
                        vec33[2] = -1;
                        vec33[3] = 78;
                        vec28[4] = vec33;
                    }
                    {
                        short[] vec34 = new short[3];
                        vec34[0] = 75;
                        vec28[5] = vec34;
                    }
                    vec21[2] = vec28;
                }
                vec6[1] = vec21;
            }
            {
                // Entry 2 uses 79 and 80 as its head pair instead of starting with 52. Its group 2
                // is the first to mix the slot-by-slot form with array initializers.
                short[][][] vec35 = new short[3][][];
                {
                    short[][] vec36 = new short[1][];
                    {
                        short[] vec37 = new short[6];
                        vec37[0] = 79;
                        vec37[3] = 80;
                        vec36[0] = vec37;
                    }
                    vec35[0] = vec36;
                }
                {
                    short[][] vec38 = new short[3][];
                    {
                        short[] vec39 = new short[6];
                        vec39[0] = 79;
                        vec39[3] = 80;
                        vec38[0] = vec39;
                    }
                    {
                        short[] vec40 = new short[6];
                        vec40[0] = 79;
                        vec40[3] = 80;
                        vec38[1] = vec40;
                    }
                    {
                        short[] vec41 = new short[6];
                        vec41[0] = 79;
                        vec41[3] = 80;
                        vec38[2] = vec41;
                    }
                    vec35[1] = vec38;
                }
                {
                    short[][] vec42 = new short[6][];
                    {
                        short[] vec43 = new short[9];
                        vec43[0] = 79;
                        vec43[3] = 80;
                        vec43[6] = 67;
                        vec42[0] = vec43;
                    }
                    // An array initializer builds the same kind of short array as the slot-by-slot
                    // blocks around it. Every slot is written out explicitly, here {79, -1, -1,
                    // 68, -2, -2}.
                    vec42[1] = new short[]{79, -1, -1, 68, -2, -2};
                    {
                        short[] vec44 = new short[6];
                        vec44[0] = 69;
                        vec44[1] = 1;
                        vec44[2] = -1;
                        vec44[3] = 81;
                        vec44[4] = -1;
                        vec42[2] = vec44;
                    }
                    // Two rows are given whole: {72, 1, -1, 82, 2, 2} and {74, 1, -1, 78, 1, -2}.
                    // In entries 0 to 8, every value outside slots 0, 3, 6 and 9 lies between -3
                    // and 2, and these rows keep to that range.
                    vec42[3] = new short[]{72, 1, -1, 82, 2, 2};
                    vec42[4] = new short[]{74, 1, -1, 78, 1, -2};
                    {
                        // With slot 1 set, this closing row reads {75, -1, 0}. Entries 3 to 8 put
                        // the -1 in slot 2 instead, and entries 0 and 1 leave both slots zero.
                        short[] vec45 = new short[3];
                        vec45[0] = 75;
                        vec45[1] = -1;
                        vec42[5] = vec45;
                    }
                    vec35[2] = vec42;
                }
                vec6[2] = vec35;
            }
            {
                // Among entries 0 to 8, entry 3 is the only one whose group 1 has a single row
                // instead of three, giving group sizes 1, 1 and 6. Code that walks group 1 must
                // take its length from the array rather than assume three.
                short[][][] vec46 = new short[3][][];
                {
                    short[][] vec47 = new short[1][];
                    {
                        short[] vec48 = new short[6];
                        vec48[0] = 83;
                        vec48[3] = 84;
                        vec47[0] = vec48;
                    }
                    vec46[0] = vec47;
                }
                {
                    short[][] vec49 = new short[1][];
                    {
                        short[] vec50 = new short[6];
                        vec50[0] = 83;
                        vec50[3] = 84;
                        vec49[0] = vec50;
                    }
                    vec46[1] = vec49;
                }
                {
                    short[][] vec51 = new short[6][];
                    {
                        // This first row of group 2 opens with 85, not the 83 used in groups 0 and
                        // 1. With zero-fill it reads {85, 0, 0, 84, 0, 0, 67, 0, 0}.
                        short[] vec52 = new short[9];
                        vec52[0] = 85;
                        vec52[3] = 84;
                        vec52[6] = 67;
                        vec51[0] = vec52;
                    }
                    {
                        short[] vec53 = new short[9];
                        vec53[0] = 83;
                        vec53[3] = 84;
                        vec53[6] = 68;
                        vec53[8] = -1;
                        vec51[1] = vec53;
                    }
                    {
                        short[] vec54 = new short[6];
                        vec54[0] = 69;
                        vec54[1] = 1;
                        vec54[3] = 86;
                        vec54[5] = -1;
                        vec51[2] = vec54;
                    }
                    {
                        short[] vec55 = new short[6];
                        vec55[0] = 87;
                        vec55[2] = -1;
                        vec55[3] = 72;
                        vec55[4] = 1;
                        vec51[3] = vec55;
                    }
                    {
                        short[] vec56 = new short[6];
                        vec56[0] = 88;
                        vec56[2] = -1;
                        vec56[3] = 74;
                        vec56[4] = 1;
                        vec51[4] = vec56;
                    }
                    {
                        short[] vec57 = new short[3];
                        vec57[0] = 75;
                        vec57[2] = -1;
                        vec51[5] = vec57;
                    }
                    vec46[2] = vec51;
                }
                vec6[3] = vec46;
            }
            {
                // Entry 4 returns to 52 as its first head value, paired with 89. Entries 0, 1, 6
                // and 8 also start with 52.
                short[][][] vec58 = new short[3][][];
                {
                    short[][] vec59 = new short[1][];
                    {
                        short[] vec60 = new short[6];
                        vec60[0] = 52;
                        vec60[3] = 89;
                        vec59[0] = vec60;
                    }
                    vec58[0] = vec59;
                }
                {
                    short[][] vec61 = new short[3][];
                    {
                        short[] vec62 = new short[6];
                        vec62[0] = 52;
                        vec62[3] = 89;
                        vec61[0] = vec62;
                    }
                    {
                        short[] vec63 = new short[6];
                        vec63[0] = 52;
                        vec63[3] = 89;
                        vec61[1] = vec63;
                    }
                    {
                        short[] vec64 = new short[6];
                        vec64[0] = 52;
                        vec64[3] = 89;
                        vec61[2] = vec64;
                    }
                    vec58[1] = vec61;
                }
                {
                    short[][] vec65 = new short[6][];
                    {
                        short[] vec66 = new short[9];
                        vec66[0] = 52;
                        vec66[3] = 89;
                        vec66[6] = 67;
                        vec65[0] = vec66;
                    }
                    {
                        // Every trailing pair in this row is written, giving {52, 0, -1, 89, 0,
                        // -1, 68, -1, -2}.
                        short[] vec67 = new short[9];
                        vec67[0] = 52;
                        vec67[2] = -1;
                        vec67[3] = 89;
                        vec67[5] = -1;
                        vec67[6] = 68;
                        vec67[7] = -1;
                        vec67[8] = -2;
                        vec65[1] = vec67;
                    }
                    // Written whole as {90, -1, -1, 69, 1, -1}. The value 90 also opens the third
                    // row of group 2 in entries 5, 6, 7 and 8.
                    vec65[2] = new short[]{90, -1, -1, 69, 1, -1};
                    {
                        short[] vec68 = new short[6];
                        vec68[0] = 72;
                        vec68[1] = 1;
                        vec68[2] = -1;
                        vec68[3] = 71;
                        vec68[5] = -1;
                        vec65[3] = vec68;
                    }
                    {
                        short[] vec69 = new short[6];
                        vec69[0] = 91;
                        vec69[2] = -1;
                        vec69[3] = 74;
                        vec69[4] = 1;
                        vec69[5] = -1;
                        vec65[4] = vec69;
                    }
                    {
                        short[] vec70 = new short[3];
                        vec70[0] = 75;
                        vec70[2] = -1;
                        vec65[5] = vec70;
                    }
                    vec58[2] = vec65;
                }
                vec6[4] = vec58;
            }
            {
                // Entry 5 uses 92 and 93 as its head pair and keeps the 1, 3 and 6 row shape.
                short[][][] vec71 = new short[3][][];
                {
                    short[][] vec72 = new short[1][];
                    {
                        short[] vec73 = new short[6];
                        vec73[0] = 92;
                        vec73[3] = 93;
                        vec72[0] = vec73;
                    }
                    vec71[0] = vec72;
                }
                {
                    short[][] vec74 = new short[3][];
                    {
                        short[] vec75 = new short[6];
                        vec75[0] = 92;
                        vec75[3] = 93;
                        vec74[0] = vec75;
                    }
                    {
                        short[] vec76 = new short[6];
                        vec76[0] = 92;
                        vec76[3] = 93;
                        vec74[1] = vec76;
                    }
                    {
                        short[] vec77 = new short[6];
                        vec77[0] = 92;
                        vec77[3] = 93;
                        vec74[2] = vec77;
                    }
                    vec71[1] = vec74;
                }
                {
                    short[][] vec78 = new short[6][];
                    {
                        short[] vec79 = new short[9];
                        vec79[0] = 92;
                        vec79[3] = 93;
                        vec79[6] = 67;
                        vec78[0] = vec79;
                    }
                    {
                        // The row reads {92, 0, -1, 93, 0, -1, 68, 1, -3}. In entries 0 to 8, a -3
                        // appears only here and in the matching row of entry 6.
                        short[] vec80 = new short[9];
                        vec80[0] = 92;
                        vec80[2] = -1;
                        vec80[3] = 93;
                        vec80[5] = -1;
                        vec80[6] = 68;
                        vec80[7] = 1;
                        vec80[8] = -3;
                        vec78[1] = vec80;
                    }
                    {
                        short[] vec81 = new short[6];
                        vec81[0] = 90;
                        vec81[2] = -1;
                        vec81[3] = 69;
                        vec81[4] = 1;
                        vec78[2] = vec81;
                    }
                    {
                        short[] vec82 = new short[6];
                        vec82[0] = 72;
                        vec82[1] = 1;
                        vec82[3] = 71;
                        vec82[5] = -1;
                        vec78[3] = vec82;
                    }
                    {
                        short[] vec83 = new short[6];
                        vec83[0] = 74;
                        vec83[1] = 1;
                        vec83[2] = -1;
                        vec83[3] = 73;
                        vec83[5] = -1;
                        vec78[4] = vec83;
                    }
                    {
                        short[] vec84 = new short[3];
                        vec84[0] = 75;
                        vec84[2] = -1;
                        vec78[5] = vec84;
                    }
                    vec71[2] = vec78;
                }
                vec6[5] = vec71;
            }
            {
                // Entry 6 pairs 52 with 94. Rows 3 and 5 of its group 2 match entry 5's exactly,
                // and row 4 differs only by carrying 78 where entry 5 has 73.
                short[][][] vec85 = new short[3][][];
                {
                    short[][] vec86 = new short[1][];
                    {
                        short[] vec87 = new short[6];
                        vec87[0] = 52;
                        vec87[3] = 94;
                        vec86[0] = vec87;
                    }
                    vec85[0] = vec86;
                }
                {
                    short[][] vec88 = new short[3][];
                    {
                        short[] vec89 = new short[6];
                        vec89[0] = 52;
                        vec89[3] = 94;
                        vec88[0] = vec89;
                    }
                    {
                        short[] vec90 = new short[6];
                        vec90[0] = 52;
                        vec90[3] = 94;
                        vec88[1] = vec90;
                    }
                    {
                        short[] vec91 = new short[6];
                        vec91[0] = 52;
                        vec91[3] = 94;
                        vec88[2] = vec91;
                    }
                    vec85[1] = vec88;
                }
                {
                    short[][] vec92 = new short[6][];
                    {
                        short[] vec93 = new short[9];
                        vec93[0] = 52;
                        vec93[3] = 94;
                        vec93[6] = 67;
                        vec92[0] = vec93;
                    }
                    {
                        short[] vec94 = new short[9];
                        vec94[0] = 52;
                        vec94[2] = -1;
                        vec94[3] = 94;
                        vec94[5] = -1;
                        vec94[6] = 68;
                        vec94[8] = -3;
                        vec92[1] = vec94;
                    }
                    {
                        short[] vec95 = new short[6];
                        vec95[0] = 90;
                        vec95[3] = 69;
                        vec95[4] = 1;
                        vec92[2] = vec95;
                    }
                    {
                        short[] vec96 = new short[6];
                        vec96[0] = 72;
                        vec96[1] = 1;
                        vec96[3] = 71;
                        vec96[5] = -1;
                        vec92[3] = vec96;
                    }
                    {
                        short[] vec97 = new short[6];
                        vec97[0] = 74;
                        vec97[1] = 1;
                        vec97[2] = -1;
                        vec97[3] = 78;
                        vec97[5] = -1;
                        vec92[4] = vec97;
                    }
                    {
                        short[] vec98 = new short[3];
                        vec98[0] = 75;
                        vec98[2] = -1;
                        vec92[5] = vec98;
                    }
                    vec85[2] = vec92;
                }
                vec6[6] = vec85;
            }
            {
                // Entry 7 has the most rows in its first two groups: group 0 and group 1 each hold
                // four rows, and all eight begin 95, -1, -1. In group 0 the fourth value steps 96,
                // 97, 98, 99 from row to row, while group 1 repeats 96 four times.
                short[][][] vec99 = new short[3][][];
                {
                    short[][] vec100 = new short[4][];
                    vec100[0] = new short[]{95, -1, -1, 96, -1, -1};
                    // The second row also changes slot 4 to -2, giving {95, -1, -1, 97, -2, -1},
                    // while the other three rows of group 0 keep -1 there.
                    vec100[1] = new short[]{95, -1, -1, 97, -2, -1};
                    {
                        short[] vec101 = new short[6];
                        vec101[0] = 95;
                        vec101[1] = -1;
                        vec101[2] = -1;
                        vec101[3] = 98;
                        vec101[4] = -1;
                        vec100[2] = vec101;
                    }
                    {
                        short[] vec102 = new short[6];
                        vec102[0] = 95;
                        vec102[1] = -1;
                        vec102[2] = -1;
                        vec102[3] = 99;
                        vec102[4] = -1;
                        vec100[3] = vec102;
                    }
                    vec99[0] = vec100;
                }
                // Each inner brace creates a separate array, so the four equal rows are distinct
                // objects and none aliases another.
                vec99[1] = new short[][]{
                        {95, -1, -1, 96, -1, -1},
                        {95, -1, -1, 96, -1, -1},
                        {95, -1, -1, 96, -1, -1},
                        {95, -1, -1, 96, -1, -1}};
                {
                    short[][] vec103 = new short[6][];
                    {
                        // At 12 shorts this is the longest row in entries 0 to 8. The triple 95,
                        // -1, -1 appears twice before 96, which pushes the 67 marker from slot 6
                        // to slot 9; slots 10 and 11 stay zero.
                        short[] vec104 = new short[12];
                        vec104[0] = 95;
                        vec104[1] = -1;
                        vec104[2] = -1;
                        vec104[3] = 95;
                        vec104[4] = -1;
                        vec104[5] = -1;
                        vec104[6] = 96;
                        vec104[7] = -1;
                        vec104[8] = -1;
                        vec104[9] = 67;
                        vec103[0] = vec104;
                    }
                    {
                        short[] vec105 = new short[6];
                        vec105[0] = 95;
                        vec105[1] = -1;
                        vec105[3] = 68;
                        vec105[4] = 1;
                        vec103[1] = vec105;
                    }
                    {
                        short[] vec106 = new short[6];
                        vec106[0] = 90;
                        vec106[2] = -1;
                        vec106[3] = 69;
                        vec106[4] = 1;
                        vec103[2] = vec106;
                    }
                    {
                        short[] vec107 = new short[6];
                        vec107[0] = 72;
                        vec107[1] = 1;
                        // Entry 7 places 100 here, where entries 5, 6 and 8 have 71 in the same
                        // row.
                        vec107[3] = 100;
                        vec107[5] = -1;
                        vec103[3] = vec107;
                    }
                    {
                        short[] vec108 = new short[6];
                        vec108[0] = 74;
                        vec108[1] = 1;
                        vec108[2] = -1;
                        vec108[3] = 73;
                        vec108[5] = -1;
                        vec103[4] = vec108;
                    }
                    {
                        short[] vec109 = new short[3];
                        vec109[0] = 75;
                        vec109[2] = -1;
                        vec103[5] = vec109;
                    }
                    vec99[2] = vec103;
                }
                vec6[7] = vec99;
            }
            {
                // Entry 8 pairs 52 with 101 and follows the 1, 3, 6 shape. Rows 2 to 5 of its
                // group 2 hold the same values as entry 5's.
                short[][][] vec110 = new short[3][][];
                {
                    short[][] vec111 = new short[1][];
                    {
                        short[] vec112 = new short[6];
                        vec112[0] = 52;
                        vec112[3] = 101;
                        vec111[0] = vec112;
                    }
                    vec110[0] = vec111;
                }
                {
                    short[][] vec113 = new short[3][];
                    {
                        short[] vec114 = new short[6];
                        vec114[0] = 52;
                        vec114[3] = 101;
                        vec113[0] = vec114;
                    }
                    {
                        short[] vec115 = new short[6];
                        vec115[0] = 52;
                        vec115[3] = 101;
                        vec113[1] = vec115;
                    }
                    {
                        short[] vec116 = new short[6];
                        vec116[0] = 52;
                        vec116[3] = 101;
                        vec113[2] = vec116;
                    }
                    vec110[1] = vec113;
                }
                {
                    short[][] vec117 = new short[6][];
                    {
                        short[] vec118 = new short[9];
                        vec118[0] = 52;
                        vec118[3] = 101;
                        vec118[6] = 67;
                        vec117[0] = vec118;
                    }
                    {
                        short[] vec119 = new short[9];
                        vec119[0] = 52;
                        vec119[2] = -1;
                        vec119[3] = 101;
                        vec119[5] = -1;
                        vec119[6] = 68;
                        vec119[8] = -2;
                        vec117[1] = vec119;
                    }
                    {
                        short[] vec120 = new short[6];
                        vec120[0] = 90;
                        vec120[2] = -1;
                        vec120[3] = 69;
                        vec120[4] = 1;
                        vec117[2] = vec120;
                    }
                    {
                        short[] vec121 = new short[6];
                        vec121[0] = 72;
                        vec121[1] = 1;
                        vec121[3] = 71;
                        vec121[5] = -1;
                        vec117[3] = vec121;
                    }
                    {
                        short[] vec122 = new short[6];
                        vec122[0] = 74;
                        vec122[1] = 1;
                        vec122[2] = -1;
                        vec122[3] = 73;
                        vec122[5] = -1;
                        vec117[4] = vec122;
                    }
                    {
                        short[] vec123 = new short[3];
                        vec123[0] = 75;
                        vec123[2] = -1;
                        vec117[5] = vec123;
                    }
                    vec110[2] = vec117;
                }
                vec6[8] = vec110;
            }
            // Entries 9 to 12 use a different shape: group 2 holds 9 rows, and the rows open with
            // wider values such as 102, 21, -18. In entry 9, group 2's row length grows 12, 15,
            // 18, 21 and then falls 18, 15, 12, 12, 6. Rows 1 to 3 each place a new value right
            // after 104, 21, -13 (68, then 69, then 72), pushing the earlier ones later. Row 0
            // instead puts its 67 before 104.
            vec6[9] = new short[][][]{
                    {{102, 21, -18, 103, 21, -18}},
                    {{102, 21, -18, 103, 21, -18, 104, 21, -13},
                            {102, 21, -18, 103, 21, -18, 104, 21, -13},
                            {102, 21, -18, 103, 21, -18, 104, 21, -13}},
                    {
                            {102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13},
                            {102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                            {102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                            {102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37,
                                    67, 39, 2},
                            {102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1},
                            {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                            {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1},
                            {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2},
                            {102, 21, -18, 105, 21, -18}}};
            // In entry 10, group 1 has a single row, and rows open with 106, 21, -21 instead of
            // 102, 21, -18. From row 4 of group 2 on, 105, 21, -18 follows. The value after that
            // climbs 108, 109, 110, 110, 110 across the last five rows.
            vec6[10] = new short[][][]{
                    {{106, 21, -21, 107, 21, -21}},
                    {{106, 21, -21, 107, 21, -21, 104, 21, -13}},
                    {
                            {106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
                            {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                            {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                            {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37,
                                    67, 39, 2},
                            {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1,
                                    74, 3, -2},
                            {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                            {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
                            {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
                            {106, 21, -21, 105, 21, -18, 110, 21, -49}}};
            // Entry 11 has four identical rows in group 0 and three in group 1. Its first rows of
            // group 2 track entry 10's, with values in slots 2, 5, 8 and so on lowered by three
            // after the head. For example, entry 10's row 0 ends 67, 3, -1 and entry 11's ends 67,
            // 3, -4; row 1's 68, 3, -2 and 67, 34, -41 become 68, 3, -5 and 67, 34, -44. Row 4, at
            // 24 shorts, is the longest row in actors.
            vec6[11] = new short[][][]{
                    {{106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21},
                            {106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21}},
                    {{106, 21, -21, 111, 21, -21, 112, 21, -14},
                            {106, 21, -21, 111, 21, -21, 112, 21, -14},
                            {106, 21, -21, 111, 21, -21, 112, 21, -14}},
                    {
                            {106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4},
                            {106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                            {106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                            {106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40,
                                    67, 39, -1},
                            {106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72,
                                    40, -47, 69, -1, -40},
                            {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                            {106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4},
                            {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1},
                            {106, 21, -21, 113, 21, -2, 114, 21, -44}}};
            // Entry 12 copies the first four rows of entry 11's group 2 with 115 in place of 111,
            // and its group 0 has one row rather than four. Its last five rows open 106, 21, -21,
            // 116, 21, -25, 117, 21, 7. That 7 is the largest value in slots 2, 5, 8 and so on
            // across entries 9 to 12.
            vec6[12] = new short[][][]{
                    {{106, 21, -21, 115, 21, -21}},
                    {{106, 21, -21, 115, 21, -21, 112, 21, -14},
                            {106, 21, -21, 115, 21, -21, 112, 21, -14},
                            {106, 21, -21, 115, 21, -21, 112, 21, -14}},
                    {
                            {106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4},
                            {106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                            {106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                            {106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40,
                                    67, 39, -1},
                            {106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69,
                                    -2, -45},
                            {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                            {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4},
                            {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1},
                            {106, 21, -21, 116, 21, -25, 117, 21, 7}}};
            // The field is assigned only after all thirteen entries are filled. Every index from 0
            // to 12 is set above, so no entry is null.
            actors = vec6;
        }
        {
            // The array starts at zero. Slots 2 to 5 climb by eight, with slot k holding 8 × (k −
            // 1): 8, 16, 24, 32. Slots 6, 8, 10 and 11 hold 42, and slots 0, 1, 7 and 9 stay zero.
            // Every value fits in a byte, whose range ends at 127.
            byte[] vec13 = new byte[12];
            vec13[2] = 8;
            vec13[3] = 16;
            vec13[4] = 24;
            vec13[5] = 32;
            vec13[6] = 42;
            vec13[8] = 42;
            vec13[10] = 42;
            vec13[11] = 42;
            shiftTable = vec13;
        }
        {
            // Only four slots are written, so slot 4 keeps Java's zero default. A lookup at
            // indices 0 to 3 yields 255, which as a bit pattern has the low eight bits set, while
            // index 4 yields 0.
            int[] vec14 = new int[5];
            vec14[0] = 255;
            vec14[1] = 255;
            vec14[2] = 255;
            vec14[3] = 255;
            maskTable = vec14;
        }
        {
            // Twenty rows of twenty ints, each row an array of its own. Many values are far above
            // the short limit of 32767, for example 458769 in row 0, so a short array could not
            // hold this table.
            int[][] vec15 = new int[20][];
            {
                // Row 0 mixes small values (5, 17 and 18) with larger ones such as 65553, 131077
                // and 327697. All twenty slots are written.
                int[] vec16 = new int[20];
                vec16[0] = 65553;
                vec16[1] = 65554;
                vec16[2] = 458769;
                vec16[3] = 5;
                vec16[4] = 17;
                vec16[5] = 65541;
                vec16[6] = 17;
                vec16[7] = 65541;
                vec16[8] = 65553;
                vec16[9] = 131077;
                vec16[10] = 131089;
                vec16[11] = 5;
                vec16[12] = 327697;
                vec16[13] = 327698;
                vec16[14] = 327685;
                vec16[15] = 17;
                vec16[16] = 65541;
                vec16[17] = 65553;
                vec16[18] = 5;
                vec16[19] = 17;
                vec15[0] = vec16;
            }
            {
                int[] vec17 = new int[20];
                vec17[0] = 65541;
                vec17[1] = 18;
                vec17[2] = 65541;
                // Slot 3 holds 720901, the largest value in row 1. Row 1 ends with 262, the value
                // that also opens row 3.
                vec17[3] = 720901;
                vec17[4] = 5;
                vec17[5] = 327685;
                vec17[6] = 5;
                vec17[7] = 5;
                vec17[8] = 589829;
                vec17[9] = 131077;
                vec17[10] = 131077;
                vec17[11] = 10;
                vec17[12] = 6;
                vec17[13] = 16;
                vec17[14] = 6;
                vec17[15] = 6;
                vec17[16] = 65542;
                vec17[17] = 65542;
                vec17[18] = 6;
                vec17[19] = 262;
                vec15[1] = vec17;
            }
            {
                int[] vec18 = new int[20];
                // In row 2, slots 2 to 10 alternate 17 and 5 after an 18 in slot 1. Slots 12 to 19
                // switch to values such as 524290, 2 and 3.
                vec18[0] = 17;
                vec18[1] = 18;
                vec18[2] = 17;
                vec18[3] = 5;
                vec18[4] = 17;
                vec18[5] = 5;
                vec18[6] = 17;
                vec18[7] = 5;
                vec18[8] = 17;
                vec18[9] = 5;
                vec18[10] = 17;
                vec18[11] = 7;
                vec18[12] = 524290;
                vec18[13] = 524289;
                vec18[14] = 393217;
                vec18[15] = 2;
                vec18[16] = 196609;
                vec18[17] = 2;
                vec18[18] = 262146;
                vec18[19] = 3;
                vec15[2] = vec18;
            }
            {
                int[] vec19 = new int[20];
                vec19[0] = 262;
                vec19[1] = 16;
                vec19[2] = 131078;
                vec19[3] = 262;
                vec19[4] = 262;
                vec19[5] = 131078;
                vec19[6] = 65542;
                vec19[7] = 65542;
                vec19[8] = 262;
                vec19[9] = 262;
                vec19[10] = 6;
                // Slot 11 of row 3 holds 393256, while every other slot in the row stays at or
                // below 196610.
                vec19[11] = 393256;
                vec19[12] = 2;
                vec19[13] = 3;
                vec19[14] = 3;
                vec19[15] = 2;
                vec19[16] = 196610;
                vec19[17] = 4;
                vec19[18] = 2;
                vec19[19] = 2;
                vec15[3] = vec19;
            }
            {
                int[] vec20 = new int[20];
                vec20[0] = 2;
                vec20[1] = 524292;
                vec20[2] = 131073;
                vec20[3] = 1;
                vec20[4] = 2;
                vec20[5] = 196611;
                vec20[6] = 196610;
                vec20[7] = 2;
                vec20[8] = 2;
                vec20[9] = 196612;
                vec20[10] = 1;
                vec20[11] = 262145;
                vec20[12] = 262146;
                vec20[13] = 2;
                vec20[14] = 65579;
                // Row 4 has 264 in slots 15, 18 and 19. Row 13 both opens and closes with 264,
                // 264.
                vec20[15] = 264;
                vec20[16] = 65544;
                vec20[17] = 8;
                vec20[18] = 264;
                vec20[19] = 264;
                vec15[4] = vec20;
            }
            {
                int[] vec21 = new int[20];
                vec21[0] = 131073;
                vec21[1] = 131073;
                vec21[2] = 131074;
                vec21[3] = 2;
                vec21[4] = 3;
                vec21[5] = 65537;
                vec21[6] = 65537;
                vec21[7] = 524290;
                vec21[8] = 1;
                vec21[9] = 1;
                vec21[10] = 2;
                vec21[11] = 3;
                vec21[12] = 2;
                vec21[13] = 524290;
                vec21[14] = 65545;
                vec21[15] = 524293;
                vec21[16] = 5;
                // Slot 17 holds 51, 52 or 53 in rows 5 to 10 and 14 to 18; here it is 52, as in
                // rows 8 and 14. Rows 11, 12, 13 and 19 hold other values in that slot.
                vec21[17] = 52;
                vec21[18] = 20;
                vec21[19] = 20;
                vec15[5] = vec21;
            }
            {
                int[] vec22 = new int[20];
                vec22[0] = 458760;
                vec22[1] = 8;
                vec22[2] = 65544;
                vec22[3] = 8;
                vec22[4] = 8;
                vec22[5] = 8;
                vec22[6] = 8;
                vec22[7] = 15;
                vec22[8] = 65544;
                vec22[9] = 65544;
                vec22[10] = 8;
                vec22[11] = 65551;
                vec22[12] = 65544;
                vec22[13] = 8;
                vec22[14] = 41;
                vec22[15] = 5;
                vec22[16] = 5;
                vec22[17] = 53;
                // At 851973, slot 18 holds the largest value in row 6.
                vec22[18] = 851973;
                vec22[19] = 5;
                vec15[6] = vec22;
            }
            {
                int[] vec23 = new int[20];
                vec23[0] = 327700;
                vec23[1] = 589844;
                vec23[2] = 393265;
                vec23[3] = 5;
                vec23[4] = 5;
                vec23[5] = 196613;
                vec23[6] = 5;
                vec23[7] = 18;
                vec23[8] = 65541;
                vec23[9] = 65541;
                vec23[10] = 5;
                vec23[11] = 18;
                vec23[12] = 196613;
                vec23[13] = 5;
                vec23[14] = 12;
                vec23[15] = 261;
                vec23[16] = 65541;
                vec23[17] = 51;
                vec23[18] = 196628;
                vec23[19] = 65556;
                vec15[7] = vec23;
            }
            {
                int[] vec24 = new int[20];
                vec24[0] = 5;
                vec24[1] = 5;
                vec24[2] = 22;
                vec24[3] = 12;
                vec24[4] = 12;
                vec24[5] = 196613;
                vec24[6] = 5;
                vec24[7] = 18;
                vec24[8] = 5;
                vec24[9] = 5;
                vec24[10] = 5;
                vec24[11] = 18;
                vec24[12] = 196613;
                vec24[13] = 393221;
                vec24[14] = 12;
                vec24[15] = 261;
                vec24[16] = 65541;
                vec24[17] = 52;
                vec24[18] = 20;
                vec24[19] = 65556;
                vec15[8] = vec24;
            }
            {
                int[] vec25 = new int[20];
                vec25[0] = 655365;
                vec25[1] = 5;
                vec25[2] = 22;
                vec25[3] = 5;
                vec25[4] = 10;
                vec25[5] = 6;
                vec25[6] = 6;
                vec25[7] = 16;
                vec25[8] = 11;
                vec25[9] = 5;
                vec25[10] = 10;
                vec25[11] = 16;
                vec25[12] = 6;
                vec25[13] = 6;
                vec25[14] = 11;
                vec25[15] = 5;
                vec25[16] = 5;
                vec25[17] = 53;
                vec25[18] = 5;
                vec25[19] = 5;
                vec15[9] = vec25;
            }
            {
                int[] vec26 = new int[20];
                // Row 10 opens with 524308 twice and closes with 589844 twice. Row 14 carries
                // 524308 again in slot 1.
                vec26[0] = 524308;
                vec26[1] = 524308;
                vec26[2] = 50;
                vec26[3] = 5;
                vec26[4] = 131079;
                vec26[5] = 524336;
                vec26[6] = 524315;
                vec26[7] = 282;
                vec26[8] = 14;
                vec26[9] = 12;
                vec26[10] = 13;
                vec26[11] = 259;
                vec26[12] = 2;
                vec26[13] = 524290;
                vec26[14] = 9;
                vec26[15] = 5;
                vec26[16] = 5;
                vec26[17] = 51;
                vec26[18] = 589844;
                vec26[19] = 589844;
                vec15[10] = vec26;
            }
            {
                int[] vec27 = new int[20];
                vec27[0] = 65542;
                vec27[1] = 65542;
                vec27[2] = 196614;
                vec27[3] = 196614;
                vec27[4] = 65576;
                vec27[5] = 524326;
                vec27[6] = 28;
                vec27[7] = 262169;
                vec27[8] = 9;
                vec27[9] = 5;
                vec27[10] = 7;
                vec27[11] = 393218;
                vec27[12] = 262145;
                vec27[13] = 524289;
                vec27[14] = 54;
                vec27[15] = 262;
                vec27[16] = 393222;
                vec27[17] = 6;
                vec27[18] = 262;
                vec27[19] = 262;
                vec15[11] = vec27;
            }
            {
                int[] vec28 = new int[20];
                // Row 12 holds mostly values below 40, with three exceptions: 524313 in slot 7,
                // 524290 in slot 11 and 262146 in slot 17.
                vec28[0] = 3;
                vec28[1] = 2;
                vec28[2] = 3;
                vec28[3] = 2;
                vec28[4] = 2;
                vec28[5] = 38;
                vec28[6] = 23;
                vec28[7] = 524313;
                vec28[8] = 9;
                vec28[9] = 19;
                vec28[10] = 7;
                vec28[11] = 524290;
                vec28[12] = 1;
                vec28[13] = 2;
                vec28[14] = 1;
                vec28[15] = 2;
                vec28[16] = 4;
                vec28[17] = 262146;
                vec28[18] = 2;
                vec28[19] = 3;
                vec15[12] = vec28;
            }
            {
                int[] vec29 = new int[20];
                vec29[0] = 264;
                vec29[1] = 264;
                vec29[2] = 8;
                vec29[3] = 131080;
                vec29[4] = 65578;
                vec29[5] = 262182;
                vec29[6] = 23;
                vec29[7] = 524313;
                vec29[8] = 9;
                vec29[9] = 5;
                vec29[10] = 7;
                vec29[11] = 524291;
                vec29[12] = 4;
                vec29[13] = 3;
                vec29[14] = 65579;
                vec29[15] = 131080;
                vec29[16] = 524296;
                vec29[17] = 8;
                vec29[18] = 264;
                vec29[19] = 264;
                vec15[13] = vec29;
            }
            {
                int[] vec30 = new int[20];
                vec30[0] = 458772;
                vec30[1] = 524308;
                vec30[2] = 49;
                vec30[3] = 5;
                vec30[4] = 131079;
                vec30[5] = 38;
                vec30[6] = 524311;
                vec30[7] = 65561;
                vec30[8] = 9;
                vec30[9] = 19;
                vec30[10] = 7;
                vec30[11] = 65537;
                vec30[12] = 524289;
                vec30[13] = 2;
                vec30[14] = 131081;
                vec30[15] = 5;
                vec30[16] = 5;
                vec30[17] = 52;
                vec30[18] = 20;
                vec30[19] = 20;
                vec15[14] = vec30;
            }
            {
                int[] vec31 = new int[20];
                vec31[0] = 5;
                vec31[1] = 5;
                vec31[2] = 22;
                vec31[3] = 196613;
                vec31[4] = 7;
                vec31[5] = 65583;
                vec31[6] = 65560;
                vec31[7] = 293;
                vec31[8] = 14;
                vec31[9] = 12;
                vec31[10] = 13;
                vec31[11] = 257;
                vec31[12] = 65537;
                vec31[13] = 65537;
                vec31[14] = 9;
                vec31[15] = 18;
                vec31[16] = 5;
                vec31[17] = 53;
                vec31[18] = 5;
                vec31[19] = 5;
                vec15[15] = vec31;
            }
            {
                int[] vec32 = new int[20];
                vec32[0] = 655365;
                vec32[1] = 5;
                vec32[2] = 22;
                vec32[3] = 196613;
                vec32[4] = 46;
                vec32[5] = 8;
                vec32[6] = 8;
                vec32[7] = 15;
                vec32[8] = 41;
                vec32[9] = 19;
                vec32[10] = 46;
                vec32[11] = 15;
                vec32[12] = 8;
                vec32[13] = 8;
                vec32[14] = 41;
                vec32[15] = 18;
                vec32[16] = 196613;
                vec32[17] = 53;
                vec32[18] = 655365;
                vec32[19] = 5;
                vec15[16] = vec32;
            }
            {
                int[] vec33 = new int[20];
                // In row 17, slots 4 to 15 repeat 17 in every even slot, while the odd slots
                // between them cycle 5, 18, 5, 18, 5, 18.
                vec33[0] = 393236;
                vec33[1] = 393236;
                vec33[2] = 50;
                vec33[3] = 5;
                vec33[4] = 17;
                vec33[5] = 5;
                vec33[6] = 17;
                vec33[7] = 18;
                vec33[8] = 17;
                vec33[9] = 5;
                vec33[10] = 17;
                vec33[11] = 18;
                vec33[12] = 17;
                vec33[13] = 5;
                vec33[14] = 17;
                vec33[15] = 18;
                vec33[16] = 196613;
                vec33[17] = 53;
                vec33[18] = 5;
                vec33[19] = 5;
                vec15[17] = vec33;
            }
            {
                int[] vec34 = new int[20];
                vec34[0] = 327685;
                vec34[1] = 5;
                vec34[2] = 5;
                vec34[3] = 327685;
                vec34[4] = 131082;
                vec34[5] = 65542;
                vec34[6] = 65542;
                vec34[7] = 16;
                vec34[8] = 11;
                vec34[9] = 19;
                vec34[10] = 10;
                vec34[11] = 16;
                vec34[12] = 65542;
                vec34[13] = 65542;
                vec34[14] = 131083;
                vec34[15] = 18;
                vec34[16] = 5;
                vec34[17] = 53;
                vec34[18] = 655365;
                vec34[19] = 5;
                vec15[18] = vec34;
            }
            {
                int[] vec35 = new int[20];
                // Row 19 opens with the pair 261, 261 and closes with the pair 276, 276.
                vec35[0] = 261;
                vec35[1] = 261;
                vec35[2] = 327685;
                vec35[3] = 131077;
                vec35[4] = 65543;
                vec35[5] = 31;
                vec35[6] = 524321;
                vec35[7] = 288;
                vec35[8] = 14;
                vec35[9] = 12;
                vec35[10] = 13;
                vec35[11] = 287;
                vec35[12] = 262177;
                vec35[13] = 32;
                vec35[14] = 65545;
                vec35[15] = 131077;
                vec35[16] = 524293;
                vec35[17] = 524339;
                vec35[18] = 276;
                vec35[19] = 276;
                vec15[19] = vec35;
            }
            // Assigned last. Each of the 20 rows is set above, so no row of cells is null.
            cells = vec15;
        }
    }

    public final short[][][] getLayers() {
        // Returns the objects array itself, so a caller sees the single row at objects[0][0]. Any
        // write through the result changes what every other caller of this instance sees.
        return objects;
    }

    /**
     * Builds a new TileMapping on every call and returns that object's table field.
     */
    public static short[][] newMapping() {
        // The method is static and reads none of this class's fields, so it needs no TilesTables7
        // instance. The table it returns comes only from TileMapping's no-argument constructor.
        return new TileMapping().rows;
    }

    public final short[] getActionTiles() {
        // Returns the 108-short array itself. Odd indices give 0, and an index above 107 throws
        // ArrayIndexOutOfBoundsException.
        return mappingTable;
    }

    public final short[][][][] getActionTilesFrames() {
        // Returns the four-level array itself, indexed as [entry 0 to 12][group 0 to
        // 2][row][slot]. Group and row counts vary by entry; for example, group 2 has 6 rows in
        // entries 0 to 8 and 9 rows in entries 9 to 12. Callers must therefore read lengths from
        // the arrays.
        return actors;
    }

    public final int[][] getMapPosition() {
        // Returns the 20 by 20 grid itself, not a copy, so any write to a row through the result
        // changes the instance's own data.
        return cells;
    }
}
