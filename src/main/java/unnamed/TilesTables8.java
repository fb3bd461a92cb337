/*
 * Builds a fixed set of lookup tables in the constructor and hands four of them out through
 * getters: a flat code map, a one-row base rule table, thirteen nested rule sets and a 20 by 20
 * grid of ints, plus a shift-amount array and a mask array filled by two static helpers. Each
 * table is built in a local variable and stored in its field only once it is complete, so every
 * field is non-null and fully filled when construction returns. No shown instance method changes a
 * table after that, and the getters return the stored arrays themselves, so callers share them
 * with this instance. Rule rows are flat short arrays read in groups of three. The static
 * newMapping method takes nothing from an instance and builds a new TileMapping on each call.
 */
package unnamed;

public final class TilesTables8 {

    /**
     * Indexed by even slots from 2 to 102; slot 0 and every odd slot hold the default 0. Set once
     * in the constructor and returned unchanged by getActionTiles.
     */
    private short[] codeMap;
    /**
     * Three levels: groups, then rows, then the shorts of one row read in threes. It holds a
     * single group with a single six-short row and is what getLayers returns.
     */
    private short[][][] baseRules;
    /**
     * Four levels: rule set, group, row, then the flat shorts of one row, whose length is always a
     * multiple of three. Returned by getActionTilesFrames.
     */
    private short[][][][] ruleSets;
    /**
     * Twelve bytes, filled in place by init_shiftAmounts during construction.
     */
    private byte[] shiftAmounts;
    /**
     * Five ints, filled in place by init_masks during construction.
     */
    private int[] masks;
    /**
     * Twenty rows of twenty ints each, written as one literal and returned by getMapPosition.
     */
    private int[][] cells;

    /**
     * Fills the fields in a fixed order: codeMap, baseRules, ruleSets, shiftAmounts, masks, cells.
     * The constructor takes no input, so every instance gets equal contents, but in newly
     * allocated arrays that no other instance shares.
     */
    public TilesTables8() {
        // Code mapping; only even slots are filled
        {
            // The array has 104 slots, so valid indices run from 0 to 103. Only even indices from
            // 2 to 102 are written below, so a lookup at 0 or at any odd index returns 0, and an
            // index of 104 or more throws ArrayIndexOutOfBoundsException.
            final short[] dst = new short[104];
            // For the first eighteen filled slots the stored value is half the index: slot 2 holds
            // 1, slot 20 holds 10 and slot 36 holds 18.
            dst[2] = 1;
            dst[4] = 2;
            dst[6] = 3;
            dst[8] = 4;
            dst[10] = 5;
            dst[12] = 6;
            dst[14] = 7;
            dst[16] = 8;
            dst[18] = 9;
            dst[20] = 10;
            dst[22] = 11;
            dst[24] = 12;
            dst[26] = 13;
            dst[28] = 14;
            dst[30] = 15;
            dst[32] = 16;
            dst[34] = 17;
            dst[36] = 18;
            // The half-index pattern stops here: slot 38 holds 22, and the values 19, 20 and 21
            // appear nowhere in the table. The later slots cannot be worked out by arithmetic and
            // must be read from these lines.
            dst[38] = 22;
            dst[40] = 24;
            dst[42] = 129;
            dst[44] = 26;
            dst[46] = 27;
            dst[48] = 28;
            dst[50] = 29;
            // 129 is stored both here and at slot 82, so two indices give the same value and a
            // search from value back to index finds two answers.
            dst[52] = 30;
            dst[54] = 35;
            dst[56] = 32;
            dst[58] = 33;
            dst[60] = 34;
            dst[62] = 37;
            dst[64] = 38;
            dst[66] = 39;
            dst[68] = 40;
            dst[70] = 41;
            dst[72] = 42;
            dst[74] = 44;
            dst[76] = 45;
            dst[78] = 46;
            dst[80] = 47;
            dst[82] = 129;
            dst[84] = 36;
            dst[86] = 124;
            dst[88] = 23;
            dst[90] = 43;
            // Values such as 134, 135, 136 and 140 are above 127, the largest signed byte, so a
            // byte array would turn them negative; a short array holds them unchanged.
            dst[92] = 134;
            dst[94] = 135;
            dst[96] = 31;
            dst[98] = 136;
            dst[100] = 25;
            dst[102] = 140;
            this.codeMap = dst;
        }
        // ---------------------------------------------------------------
        // Base rules table: allocate buffer for base rules
        {
            // One group holding one row of six shorts. Only indices 0 and 3 are set, so the other
            // four stay 0 and the row reads 52, 0, 0, 53, 0, 0, which is two triples whose second
            // and third members are zero.
            final short[][][] dst = new short[1][][];
            {
                final short[][] dst1 = new short[1][];
                {
                    final short[] dst2 = new short[6];
                    dst2[0] = (short) 52;
                    dst2[3] = (short) 53;
                    dst1[0] = dst2;
                }
                dst[0] = dst1;
            }
            this.baseRules = dst;
        }

        // ruleSets: 13 rule sets, each a table of triple-packed short rows.
        final short[][][][] dst = new short[13][][][];

        // ruleSets[0]
        {
            // Groups of 1, 3 and 6 rows. The third group mixes row lengths of 9, 6 and 3, and a
            // row's length divided by three gives its triple count: 9 gives three triples, 3 gives
            // one.
            final short[][][] dst1 = new short[3][][];
            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                // All six slots are written here even though 0 is the default, so this row holds
                // exactly what the rows that set only indices 0 and 3 hold: 52, 0, 0, 66, 0, 0.
                final short[] dst3 = new short[6];
                dst3[0] = 52;
                dst3[1] = 0;
                dst3[2] = 0;
                dst3[3] = 66;
                dst3[4] = 0;
                dst3[5] = 0;
                dst2[0] = dst3;
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    // The three rows of this group have equal contents but are distinct arrays, so
                    // a write into one through the getter leaves the other two unchanged.
                    final short[] dst5 = new short[6];
                    dst5[0] = 52;
                    dst5[3] = 66;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 52;
                    dst6[3] = 66;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 52;
                    dst7[3] = 66;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    // Nine shorts form three triples: 52, 0, 0, then 66, 0, 0, then 67, 0, -1.
                    // Indices 1, 2, 4 and 5 keep their default 0.
                    final short[] dst9 = new short[9];
                    dst9[0] = 52;
                    dst9[3] = 66;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = -1;
                    dst8[0] = dst9;
                }

                {
                    // The first two triples match the row above, but the last triple carries 68
                    // with -1 and -2 instead of 67 with 0 and -1.
                    final short[] dst10 = new short[9];
                    dst10[0] = 52;
                    dst10[1] = 0;
                    dst10[2] = 0;
                    dst10[3] = 66;
                    dst10[4] = 0;
                    dst10[5] = 0;
                    dst10[6] = 68;
                    dst10[7] = -1;
                    dst10[8] = -2;
                    dst8[1] = dst10;
                }

                {
                    // From here the rows of this group hold two triples each, and the signed
                    // members are no longer all zero: this row reads 69, -1, 0, then 70, -1, 0.
                    final short[] dst11 = new short[6];
                    dst11[0] = 69;
                    dst11[1] = -1;
                    dst11[2] = 0;
                    dst11[3] = 70;
                    dst11[4] = -1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 71;
                    dst12[1] = 0;
                    dst12[2] = 0;
                    dst12[3] = 72;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 73;
                    dst13[1] = 0;
                    dst13[2] = 0;
                    dst13[3] = 74;
                    dst13[4] = 0;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    // A row of only three shorts, one triple reading 75, 0, 0. It is the shortest
                    // row in set 0, and a reader that expects at least two triples would read past
                    // its end.
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = 0;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[0] = dst1;
        }

        // ruleSets[1]
        {
            // Laid out like set 0, with 76 in place of 66 as the second code of the first rows.
            // The later rows of the third group differ both in codes and in which triple comes
            // first.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 52;
                    dst3[3] = 76;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 52;
                    dst5[3] = 76;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 52;
                    dst6[3] = 76;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 52;
                    dst7[3] = 76;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 52;
                    dst9[3] = 76;
                    dst9[6] = 67;
                    // Here the third triple is 67, -1, 0, which is the reverse of set 0's 67, 0,
                    // -1 at the same position.
                    dst9[7] = -1;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[9];
                    dst10[0] = 52;
                    dst10[1] = 0;
                    dst10[2] = 0;
                    dst10[3] = 76;
                    dst10[4] = 0;
                    dst10[5] = 0;
                    dst10[6] = 68;
                    dst10[7] = -1;
                    dst10[8] = -2;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    // This row opens with 77, a code that set 0 does not use, and moves 69 to the
                    // second triple.
                    dst11[0] = 77;
                    dst11[1] = 0;
                    dst11[2] = 0;
                    dst11[3] = 69;
                    dst11[4] = 0;
                    dst11[5] = -1;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    // Here 72 comes first and 71 second, the reverse of the order in the same row
                    // of set 0, so anything that depends on triple order gets different results
                    // from the two sets.
                    dst12[0] = 72;
                    dst12[1] = 0;
                    dst12[2] = -1;
                    dst12[3] = 71;
                    dst12[4] = 0;
                    dst12[5] = 0;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 0;
                    dst13[2] = -1;
                    dst13[3] = 78;
                    dst13[4] = 0;
                    dst13[5] = 0;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = 0;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[1] = dst1;
        }

        // ruleSets[2]
        {
            // Set 2 writes every slot of its rows explicitly and uses 79 and 80 as the first two
            // codes where sets 0 and 1 use 52 and a second code.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 79;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 80;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 79;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 80;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 79;
                    dst6[1] = 0;
                    dst6[2] = 0;
                    dst6[3] = 80;
                    dst6[4] = 0;
                    dst6[5] = 0;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 79;
                    dst7[1] = 0;
                    dst7[2] = 0;
                    dst7[3] = 80;
                    dst7[4] = 0;
                    dst7[5] = 0;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 79;
                    dst9[1] = 0;
                    dst9[2] = 0;
                    dst9[3] = 80;
                    dst9[4] = 0;
                    dst9[5] = 0;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    // At this position sets 0 and 1 have nine shorts, while set 2 has six: two
                    // triples, 79, -1, -1 and 68, -2, -2. A reader must not assume equal row
                    // lengths at the same index across sets.
                    final short[] dst10 = new short[6];
                    dst10[0] = 79;
                    dst10[1] = -1;
                    dst10[2] = -1;
                    dst10[3] = 68;
                    dst10[4] = -2;
                    dst10[5] = -2;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 69;
                    dst11[1] = 1;
                    dst11[2] = -1;
                    dst11[3] = 81;
                    dst11[4] = -1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    // The second triple, 82, 2, 2, is the only place in sets 0 to 8 where a
                    // non-code member is 2.
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = -1;
                    dst12[3] = 82;
                    dst12[4] = 2;
                    dst12[5] = 2;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 1;
                    dst13[2] = -1;
                    dst13[3] = 78;
                    dst13[4] = 1;
                    dst13[5] = -2;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = -1;
                    dst14[2] = 0;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[2] = dst1;
        }

        // ruleSets[3]
        {
            // Set 3 has group sizes 1, 1 and 6. Its second group holds one row rather than the
            // three in sets 0, 1 and 2, so a fixed index of 1 or 2 into that group throws
            // ArrayIndexOutOfBoundsException.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 83;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 84;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 1
            {
                final short[][] dst4 = new short[1][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 83;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 84;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    // This row opens with 85, while the first two groups open with 83. The second
                    // and third triples are 84, 0, 0 and 67, 0, 0.
                    dst9[0] = 85;
                    dst9[1] = 0;
                    dst9[2] = 0;
                    dst9[3] = 84;
                    dst9[4] = 0;
                    dst9[5] = 0;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[9];
                    dst10[0] = 83;
                    dst10[1] = 0;
                    dst10[2] = 0;
                    dst10[3] = 84;
                    dst10[4] = 0;
                    dst10[5] = 0;
                    dst10[6] = 68;
                    dst10[7] = 0;
                    dst10[8] = -1;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 69;
                    dst11[1] = 1;
                    dst11[2] = 0;
                    dst11[3] = 86;
                    dst11[4] = 0;
                    dst11[5] = -1;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 87;
                    dst12[1] = 0;
                    dst12[2] = -1;
                    dst12[3] = 72;
                    dst12[4] = 1;
                    dst12[5] = 0;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 88;
                    dst13[1] = 0;
                    dst13[2] = -1;
                    dst13[3] = 74;
                    dst13[4] = 1;
                    dst13[5] = 0;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[3] = dst1;
        }

        // ruleSets[4]
        {
            // Set 4 pairs 52 with 89 as its first two codes and has group sizes 1, 3 and 6, like
            // set 0.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 52;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 89;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 52;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 89;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 52;
                    dst6[1] = 0;
                    dst6[2] = 0;
                    dst6[3] = 89;
                    dst6[4] = 0;
                    dst6[5] = 0;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 52;
                    dst7[1] = 0;
                    dst7[2] = 0;
                    dst7[3] = 89;
                    dst7[4] = 0;
                    dst7[5] = 0;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 52;
                    dst9[3] = 89;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    // Unlike the matching row in set 0, the first two triples here have -1 as
                    // their third member: 52, 0, -1 and 89, 0, -1.
                    final short[] dst10 = new short[9];
                    dst10[0] = 52;
                    dst10[1] = 0;
                    dst10[2] = -1;
                    dst10[3] = 89;
                    dst10[4] = 0;
                    dst10[5] = -1;
                    dst10[6] = 68;
                    dst10[7] = -1;
                    dst10[8] = -2;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    // 90 leads this row with both signed members at -1, followed by 69 with 1 and
                    // -1.
                    dst11[0] = 90;
                    dst11[1] = -1;
                    dst11[2] = -1;
                    dst11[3] = 69;
                    dst11[4] = 1;
                    dst11[5] = -1;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = -1;
                    dst12[3] = 71;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 91;
                    dst13[1] = 0;
                    dst13[2] = -1;
                    dst13[3] = 74;
                    dst13[4] = 1;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[4] = dst1;
        }

        // ruleSets[5]
        {
            // Set 5 uses 92 and 93 as its first two codes in every row of its first two groups and
            // in the first two rows of its third group.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 92;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 93;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 92;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 93;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 92;
                    dst6[1] = 0;
                    dst6[2] = 0;
                    dst6[3] = 93;
                    dst6[4] = 0;
                    dst6[5] = 0;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 92;
                    dst7[1] = 0;
                    dst7[2] = 0;
                    dst7[3] = 93;
                    dst7[4] = 0;
                    dst7[5] = 0;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 92;
                    dst9[1] = 0;
                    dst9[2] = 0;
                    dst9[3] = 93;
                    dst9[4] = 0;
                    dst9[5] = 0;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[9];
                    dst10[0] = 92;
                    dst10[1] = 0;
                    dst10[2] = -1;
                    dst10[3] = 93;
                    dst10[4] = 0;
                    dst10[5] = -1;
                    dst10[6] = 68;
                    dst10[7] = 1;
                    // The third triple reads 68, 1, -3, which pairs a positive second member with
                    // a negative third member in the same triple.
                    dst10[8] = -3;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 90;
                    dst11[1] = 0;
                    dst11[2] = -1;
                    dst11[3] = 69;
                    dst11[4] = 1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = 0;
                    dst12[3] = 71;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 1;
                    dst13[2] = -1;
                    dst13[3] = 73;
                    dst13[4] = 0;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[5] = dst1;
        }

        // ruleSets[6]
        {
            // Set 6 follows set 4's layout, with 94 in place of 89 as the second code.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 52;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 94;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 52;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 94;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 52;
                    dst6[1] = 0;
                    dst6[2] = 0;
                    dst6[3] = 94;
                    dst6[4] = 0;
                    dst6[5] = 0;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 52;
                    dst7[1] = 0;
                    dst7[2] = 0;
                    dst7[3] = 94;
                    dst7[4] = 0;
                    dst7[5] = 0;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 52;
                    dst9[3] = 94;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[9];
                    dst10[0] = 52;
                    dst10[1] = 0;
                    dst10[2] = -1;
                    dst10[3] = 94;
                    dst10[4] = 0;
                    dst10[5] = -1;
                    dst10[6] = 68;
                    dst10[7] = 0;
                    dst10[8] = -3;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 90;
                    dst11[1] = 0;
                    dst11[2] = 0;
                    dst11[3] = 69;
                    dst11[4] = 1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = 0;
                    dst12[3] = 71;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 1;
                    dst13[2] = -1;
                    dst13[3] = 78;
                    dst13[4] = 0;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[6] = dst1;
        }

        // ruleSets[7]
        {
            // Set 7 has group sizes 4, 4 and 6. Every row of its first group starts with 95, -1,
            // -1 and then varies the second code from 96 to 99, each with its own signed members.
            final short[][][] dst1 = new short[3][][];

            final short[][] dst2 = new short[4][];
            {
                final short[] dst3 = new short[6];
                dst3[0] = 95;
                dst3[1] = -1;
                dst3[2] = -1;
                dst3[3] = 96;
                dst3[4] = -1;
                dst3[5] = -1;
                dst2[0] = dst3;
            }

            {
                final short[] dst4 = new short[6];
                dst4[0] = 95;
                dst4[1] = -1;
                dst4[2] = -1;
                dst4[3] = 97;
                dst4[4] = -2;
                dst4[5] = -1;
                dst2[1] = dst4;
            }

            {
                final short[] dst5 = new short[6];
                dst5[0] = 95;
                dst5[1] = -1;
                dst5[2] = -1;
                dst5[3] = 98;
                dst5[4] = -1;
                dst5[5] = 0;
                dst2[2] = dst5;
            }

            {
                final short[] dst6 = new short[6];
                dst6[0] = 95;
                dst6[1] = -1;
                dst6[2] = -1;
                dst6[3] = 99;
                dst6[4] = -1;
                dst6[5] = 0;
                dst2[3] = dst6;
            }
            dst1[0] = dst2;

            // entry: 4 copies of same six-short pattern
            {
                // Array literals here build four separate arrays with equal contents, the same
                // result the slot-by-slot style gives elsewhere.
                final short[][] dst7 = new short[4][];
                dst7[0] = new short[]{95, -1, -1, 96, -1, -1};
                dst7[1] = new short[]{95, -1, -1, 96, -1, -1};
                dst7[2] = new short[]{95, -1, -1, 96, -1, -1};
                dst7[3] = new short[]{95, -1, -1, 96, -1, -1};
                dst1[1] = dst7;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];

                {
                    // A length of 12 gives four triples, but only indices 0 to 9 are set, so the
                    // last triple reads 67, 0, 0 from the default zeros. 95, -1, -1 appears twice
                    // in a row before 96, -1, -1.
                    final short[] dst9 = new short[12];
                    dst9[0] = 95;
                    dst9[1] = -1;
                    dst9[2] = -1;
                    dst9[3] = 95;
                    dst9[4] = -1;
                    dst9[5] = -1;
                    dst9[6] = 96;
                    dst9[7] = -1;
                    dst9[8] = -1;
                    dst9[9] = 67;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[6];
                    dst10[0] = 95;
                    dst10[1] = -1;
                    dst10[2] = 0;
                    dst10[3] = 68;
                    dst10[4] = 1;
                    dst10[5] = 0;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 90;
                    dst11[1] = 0;
                    dst11[2] = -1;
                    dst11[3] = 69;
                    dst11[4] = 1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = 0;
                    // 100 appears only here across all thirteen rule sets.
                    dst12[3] = 100;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 1;
                    dst13[2] = -1;
                    dst13[3] = 73;
                    dst13[4] = 0;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }
            dst[7] = dst1;
        }

        // ruleSets[8]
        {
            // Set 8 follows set 4's layout with 101 as the second code. Rows 2 to 5 of its third
            // group hold exactly the same values as rows 2 to 5 of set 5.
            final short[][][] dst1 = new short[3][][];

            // entry length 1
            {
                final short[][] dst2 = new short[1][];
                {
                    final short[] dst3 = new short[6];
                    dst3[0] = 52;
                    dst3[1] = 0;
                    dst3[2] = 0;
                    dst3[3] = 101;
                    dst3[4] = 0;
                    dst3[5] = 0;
                    dst2[0] = dst3;
                }
                dst1[0] = dst2;
            }

            // entry length 3
            {
                final short[][] dst4 = new short[3][];
                {
                    final short[] dst5 = new short[6];
                    dst5[0] = 52;
                    dst5[1] = 0;
                    dst5[2] = 0;
                    dst5[3] = 101;
                    dst5[4] = 0;
                    dst5[5] = 0;
                    dst4[0] = dst5;
                }

                {
                    final short[] dst6 = new short[6];
                    dst6[0] = 52;
                    dst6[1] = 0;
                    dst6[2] = 0;
                    dst6[3] = 101;
                    dst6[4] = 0;
                    dst6[5] = 0;
                    dst4[1] = dst6;
                }

                {
                    final short[] dst7 = new short[6];
                    dst7[0] = 52;
                    dst7[1] = 0;
                    dst7[2] = 0;
                    dst7[3] = 101;
                    dst7[4] = 0;
                    dst7[5] = 0;
                    dst4[2] = dst7;
                }
                dst1[1] = dst4;
            }

            // entry length 6
            {
                final short[][] dst8 = new short[6][];
                {
                    final short[] dst9 = new short[9];
                    dst9[0] = 52;
                    dst9[1] = 0;
                    dst9[2] = 0;
                    dst9[3] = 101;
                    dst9[4] = 0;
                    dst9[5] = 0;
                    dst9[6] = 67;
                    dst9[7] = 0;
                    dst9[8] = 0;
                    dst8[0] = dst9;
                }

                {
                    final short[] dst10 = new short[9];
                    dst10[0] = 52;
                    dst10[1] = 0;
                    dst10[2] = -1;
                    dst10[3] = 101;
                    dst10[4] = 0;
                    dst10[5] = -1;
                    dst10[6] = 68;
                    dst10[7] = 0;
                    dst10[8] = -2;
                    dst8[1] = dst10;
                }

                {
                    final short[] dst11 = new short[6];
                    dst11[0] = 90;
                    dst11[1] = 0;
                    dst11[2] = -1;
                    dst11[3] = 69;
                    dst11[4] = 1;
                    dst11[5] = 0;
                    dst8[2] = dst11;
                }

                {
                    final short[] dst12 = new short[6];
                    dst12[0] = 72;
                    dst12[1] = 1;
                    dst12[2] = 0;
                    dst12[3] = 71;
                    dst12[4] = 0;
                    dst12[5] = -1;
                    dst8[3] = dst12;
                }

                {
                    final short[] dst13 = new short[6];
                    dst13[0] = 74;
                    dst13[1] = 1;
                    dst13[2] = -1;
                    dst13[3] = 73;
                    dst13[4] = 0;
                    dst13[5] = -1;
                    dst8[4] = dst13;
                }

                {
                    final short[] dst14 = new short[3];
                    dst14[0] = 75;
                    dst14[1] = 0;
                    dst14[2] = -1;
                    dst8[5] = dst14;
                }
                dst1[2] = dst8;
            }

            // Storing set 8 completes the slot-by-slot sets. Any slot of dst left unassigned would
            // stay null, and the first access through the getter would then throw
            // NullPointerException.
            dst[8] = dst1;
        }

        // ruleSets[9]
        dst[9] = new short[][][]{{{102, 21, -18, 103, 21, -18}},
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

        // ruleSets[10]
        dst[10] = new short[][][]{{{106, 21, -21, 107, 21, -21}}, {{106, 21, -21, 107, 21, -21, 104, 21, -13}},
                {{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
                {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
                {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
                {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
                {106, 21, -21, 105, 21, -18, 110, 21, -49}}};

        // ruleSets[11]
        dst[11] = new short[][][]{{{106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21},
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

        // ruleSets[12]
        dst[12] = new short[][][]{{{106, 21, -21, 115, 21, -21}},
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

        // Stored only after all thirteen sets exist. The literal sets 9 to 12 differ from sets 0
        // to 8: their third group has nine rows, rows reach 24 shorts (eight triples) in set 11,
        // and the signed members range much wider, for example 74, 43, -49. Every row of sets 10
        // to 12 starts with the triple 106, 21, -21.
        this.ruleSets = dst;

        // shiftAmounts / masks / cells
        final byte[] dstShift = new byte[12];
        // The helper writes into the array it is given rather than returning a new one, so the
        // field assigned on the next line refers to the filled array.
        init_shiftAmounts(dstShift);
        this.shiftAmounts = dstShift;

        // Only slots 0 to 3 are written by init_masks, so slot 4 of this five-slot array keeps 0.
        final int[] dstMasks = new int[5];
        init_masks(dstMasks);
        this.masks = dstMasks;

        // Twenty rows of twenty ints. Values such as 851969 and 786452 are above 32767, the
        // largest short, so this grid is int while the other tables are short.
        this.cells = new int[][]{{131092, 131092, 393236, 20, 20, 524308, 47, 196651, 2, 2, 393218, 2, 327682, 2, 4, 458754,
                131081, 5, 7, 65538},
                {131092, 131092, 393236, 786452, 20, 524308, 21, 196610, 786433, 2, 393217, 2, 327683, 786434, 2,
                196610, 65545, 19, 7, 65537},
                {524333, 48, 20, 20, 20, 589871, 327723, 2, 4, 1, 1, 1, 2, 2, 3, 65538, 131081, 5, 7, 65538},
                {196612, 262188, 262189, 45, 45, 327723, 589827, 524290, 524290, 2, 3, 262145, 524292, 2, 1, 2, 65550,
                12, 13, 524290},
                {131074, 65539, 131074, 2, 2, 262146, 65538, 131074, 65573, 8, 8, 131087, 65544, 131080, 8, 65551,
                131107, 5, 7, 196610},
                {2, 2, 27, 29, 196637, 196657, 65537, 131075, 9, 19, 5, 18, 5, 17, 5, 18, 5, 17, 7, 458754},
                {655389, 29, 26, 26, 26, 393262, 131074, 524291, 9, 5, 10, 589840, 6, 6, 6, 16, 6, 6, 524322, 65538},
                {262170, 393242, 26, 524314, 26, 46, 2, 2, 14, 12, 13, 65538, 65539, 2, 131074, 65538, 131074, 1, 65538,
                131075},
                {327706, 327706, 327706, 327706, 131098, 282, 285, 305, 9, 5, 7, 65538, 524292, 2, 2, 1, 2, 1, 1, 2},
                {458778, 524314, 327706, 327706, 65562, 26, 26, 46, 9, 19, 7, 524290, 1, 65538, 2, 196611, 3, 2, 655361,
                4},
                {65562, 65562, 524314, 65562, 131098, 524314, 524314, 65582, 9, 5, 7, 524290, 1, 65538, 1, 196609, 2, 1,
                393220, 393217},
                {65567, 65567, 31, 393247, 393247, 65567, 65567, 65564, 14, 12, 13, 2, 393217, 65538, 2, 65537, 131074,
                1, 65538, 131074},
                {8, 15, 8, 589832, 589832, 8, 8, 15, 35, 65541, 131079, 257, 393218, 65537, 1, 2, 2, 2, 196609, 258},
                {17, 18, 17, 589829, 589841, 5, 17, 18, 17, 131077, 65543, 258, 2, 1, 4, 851969, 3, 1, 262145, 458753},
                {6, 16, 6, 6, 6, 6, 6, 16, 6, 262, 290, 524290, 524289, 3, 2, 524289, 524289, 2, 1, 258},
                {524290, 524289, 3, 258, 258, 524290, 524292, 524290, 3, 393218, 393219, 524290, 524290, 2, 1, 2,
                262145, 262148, 2, 258},
                {65538, 131076, 65538, 65537, 327683, 1, 2, 196609, 196610, 4, 1, 2, 65538, 131074, 2, 22, 458775,
                589847, 524311, 524311},
                {131095, 131095, 131123, 65538, 327682, 2, 65538, 65538, 2, 65538, 65539, 22, 131095, 65559, 23, 50, 20,
                20, 25, 65556},
                {276, 24, 52, 23, 23, 23, 65559, 65559, 65559, 327703, 327703, 50, 65556, 131092, 524308, 524308, 20,
                20, 589844, 65556},
                {276, 276, 20, 20, 65561, 65556, 65556, 65556, 458772, 131092, 65560, 65556, 131092, 65556, 524308,
                524308, 524308, 65556, 65556, 65556}};
    }

    /**
     * Writes eight of the twelve slots: 8, 16, 24 and 32 at indices 2 to 5, and 42 at indices 6,
     * 8, 10 and 11. Indices 0, 1, 7 and 9 keep the default 0. The array needs at least 12 slots or
     * the last write throws ArrayIndexOutOfBoundsException; the constructor passes exactly 12.
     */
    private static void init_shiftAmounts(final byte[] dst) {
        dst[2] = 8;
        dst[3] = 16;
        dst[4] = 24;
        dst[5] = 32;
        dst[6] = 42;
        dst[8] = 42;
        dst[10] = 42;
        dst[11] = 42;
    }

    /**
     * Sets slots 0 to 3 to 255 and leaves any later slot as it was. An array shorter than four
     * slots makes it throw ArrayIndexOutOfBoundsException.
     */
    private static void init_masks(final int[] dst) {
        dst[0] = 255;
        dst[1] = 255;
        dst[2] = 255;
        dst[3] = 255;
    }

    // Accessor for baseRules.
    public final short[][][] getLayers() {
        // Returns the stored array itself, not a copy, so a write through the result changes what
        // every later caller of this instance sees. After construction the result is never null.
        return this.baseRules;
    }

    // Builds a fresh TileMapping and returns its table.
    public static short[][] newMapping() {
        // Each call constructs a new TileMapping, so any cost of building its table is paid
        // again on every call; keep the result if it is needed more than once.
        return new TileMapping().rows;
    }

    // Accessor for codeMap.
    public final short[] getActionTiles() {
        // Returns the same reference as the field. Indexing it at 0 or at an odd number yields 0,
        // and any index of 104 or more throws ArrayIndexOutOfBoundsException.
        return this.codeMap;
    }

    // Accessor for ruleSets.
    public final short[][][][] getActionTilesFrames() {
        // Returns the live four-level table without copying. Callers must size their loops from
        // each array's length, since a group holds 1, 3, 4, 6 or 9 rows depending on the set.
        return this.ruleSets;
    }

    // Accessor for cells.
    public final int[][] getMapPosition() {
        // Returns the 20 by 20 grid without copying, so both indices of cells[r][c] run from 0 to
        // 19.
        return this.cells;
    }
}
