/*
 * Fixed lookup tables are built once in the constructor and handed out by getters: an 88-entry
 * short map, a 14-entry object table, a 13-group four-level actor table, a 12-byte array, a
 * 5-entry int array and a 20 by 20 int grid. Nothing is read from outside; every value is written
 * literally in the constructor, so each instance carries identical content in its own freshly
 * allocated arrays. The getters return the stored arrays themselves rather than copies, so all
 * callers of one instance share the same mutable arrays, and a write through one getter's result
 * is seen by every later call. The static newMapping stands apart and reads no instance state.
 */
package unnamed;

/**
 * Final and without setters, so after construction the fields change only through writes into the
 * arrays the getters expose.
 */
public final class TilesTables16 {

    /**
     * 88 shorts in which only even indices are written; index 0 and every odd index keep Java's
     * default 0. For example, index 12 yields 39 but index 13 yields 0, the same as a missing
     * entry. The written values lie between 1 and 51, and some in that range, such as 19 to 21,
     * never occur.
     */
    private short[] codeMap;

    /**
     * Fourteen entries, each holding one row of six shorts with only positions 0 and 3 written.
     * Entry 0 is the only one whose two written positions differ (52 then 53); all others repeat
     * one value at both.
     */
    private short[][][] objects;

    /**
     * Indexed as group, row set, row, then a flat run of shorts. There are 13 groups of exactly 3
     * row sets; row lengths are multiples of three, from 3 up to 24 shorts, so each row can be
     * read as consecutive triples whose first short is 52 or more.
     */
    private short[][][][] actors;

    /**
     * Twelve bytes whose largest value is 42, so every entry fits a signed byte without wrapping.
     */
    private byte[] flagBytes;

    /**
     * Five ints; the first four hold 255 and the last stays 0.
     */
    private int[] masks;

    /**
     * Twenty rows of twenty ints. Many entries, such as 65538 or 851971, are larger than a short's
     * maximum of 32767, so this grid cannot share the short type the other tables use.
     */
    private int[][] cells;

    /**
     * Every table is built from new arrays on each construction, so two instances never share
     * arrays, and each field is assigned only after its table is fully filled in.
     */
    public TilesTables16() {
        // Code map
        short[] codeMapData = new short[88];
        // Index 2 maps to 1 and the values mostly climb by one, but the run jumps: index 12 gives
        // 39 and index 26 gives 18, so the map cannot be replaced by a formula such as index
        // divided by two.
        codeMapData[2] = 1;
        codeMapData[4] = 2;
        codeMapData[6] = 3;
        codeMapData[8] = 4;
        codeMapData[10] = 5;
        codeMapData[12] = 39;
        codeMapData[14] = 6;
        codeMapData[16] = 7;
        codeMapData[18] = 8;
        codeMapData[20] = 40;
        codeMapData[22] = 9;
        codeMapData[24] = 44;
        codeMapData[26] = 18;
        codeMapData[28] = 10;
        codeMapData[30] = 11;
        codeMapData[32] = 12;
        codeMapData[34] = 13;
        codeMapData[36] = 14;
        codeMapData[38] = 15;
        codeMapData[40] = 16;
        codeMapData[42] = 17;
        // From index 44 the values resume at 22 and climb by one up to 37 at index 74, skipping 19
        // to 21.
        codeMapData[44] = 22;
        codeMapData[46] = 23;
        codeMapData[48] = 24;
        codeMapData[50] = 25;
        codeMapData[52] = 26;
        codeMapData[54] = 27;
        codeMapData[56] = 28;
        codeMapData[58] = 29;
        codeMapData[60] = 30;
        codeMapData[62] = 31;
        codeMapData[64] = 32;
        codeMapData[66] = 33;
        codeMapData[68] = 34;
        codeMapData[70] = 35;
        codeMapData[72] = 36;
        codeMapData[74] = 37;
        // Indices 76 to 82 hold 48 to 51, while the last two written slots hold 38 and 43, out of
        // sequence with their neighbours.
        codeMapData[76] = 48;
        codeMapData[78] = 49;
        codeMapData[80] = 50;
        codeMapData[82] = 51;
        codeMapData[84] = 38;
        codeMapData[86] = 43;
        // The array is stored as it is, not copied. getActionTiles returns this same instance.
        codeMap = codeMapData;

        // Object table
        short[][][] stateDataTmp = new short[14][][];

        // Positions 1, 2, 4 and 5 of each six-short row are left at 0.
        short[][] s0 = new short[1][];
        short[] r0_0 = new short[6];
        r0_0[0] = 52;
        r0_0[3] = 53;
        s0[0] = r0_0;
        stateDataTmp[0] = s0;

        short[][] s1 = new short[1][];
        short[] r1_0 = new short[6];
        r1_0[0] = 54;
        r1_0[3] = 54;
        s1[0] = r1_0;
        stateDataTmp[1] = s1;

        short[][] s2 = new short[1][];
        short[] r2_0 = new short[6];
        r2_0[0] = 55;
        r2_0[3] = 55;
        s2[0] = r2_0;
        stateDataTmp[2] = s2;

        short[][] s3 = new short[1][];
        short[] r3_0 = new short[6];
        r3_0[0] = 56;
        r3_0[3] = 56;
        s3[0] = r3_0;
        stateDataTmp[3] = s3;

        short[][] s4 = new short[1][];
        short[] r4_0 = new short[6];
        r4_0[0] = 57;
        r4_0[3] = 57;
        s4[0] = r4_0;
        stateDataTmp[4] = s4;

        short[][] s5 = new short[1][];
        short[] r5_0 = new short[6];
        r5_0[0] = 58;
        r5_0[3] = 58;
        s5[0] = r5_0;
        stateDataTmp[5] = s5;

        short[][] s6 = new short[1][];
        short[] r6_0 = new short[6];
        r6_0[0] = 59;
        r6_0[3] = 59;
        s6[0] = r6_0;
        stateDataTmp[6] = s6;

        short[][] s7 = new short[1][];
        short[] r7_0 = new short[6];
        // Entry 7 repeats entry 6's value 59; the rows compare equal in content though they are
        // distinct array objects.
        r7_0[0] = 59;
        r7_0[3] = 59;
        s7[0] = r7_0;
        stateDataTmp[7] = s7;

        short[][] s8 = new short[1][];
        short[] r8_0 = new short[6];
        r8_0[0] = 60;
        r8_0[3] = 60;
        s8[0] = r8_0;
        stateDataTmp[8] = s8;

        short[][] s9 = new short[1][];
        short[] r9_0 = new short[6];
        r9_0[0] = 61;
        r9_0[3] = 61;
        s9[0] = r9_0;
        stateDataTmp[9] = s9;

        short[][] s10 = new short[1][];
        short[] r10_0 = new short[6];
        r10_0[0] = 62;
        r10_0[3] = 62;
        s10[0] = r10_0;
        stateDataTmp[10] = s10;

        short[][] s11 = new short[1][];
        short[] r11_0 = new short[6];
        r11_0[0] = 63;
        r11_0[3] = 63;
        s11[0] = r11_0;
        stateDataTmp[11] = s11;

        short[][] s12 = new short[1][];
        short[] r12_0 = new short[6];
        // Entries 12 and 13 hold 65 then 64, so the values do not ascend strictly with the index.
        r12_0[0] = 65;
        r12_0[3] = 65;
        s12[0] = r12_0;
        stateDataTmp[12] = s12;

        short[][] s13 = new short[1][];
        short[] r13_0 = new short[6];
        r13_0[0] = 64;
        r13_0[3] = 64;
        s13[0] = r13_0;
        stateDataTmp[13] = s13;

        objects = stateDataTmp;

        // Actor tables: 13 groups of 3 row sets each.
        short[][][][] actionTmp = new short[13][][][];

        // Group 0
        short[][][] actSet0 = new short[3][][];
        // Row 0
        short[][] a0r0 = new short[1][];
        // Groups 0, 1, 4, 6 and 8 share a shape: set 0 has one row of two triples, set 1 three
        // identical rows, and set 2 six rows whose first two are nine shorts and whose last is
        // three. This group's base pair is 52 and 66.
        short[] a0r0c0 = new short[6];
        a0r0c0[0] = 52;
        a0r0c0[3] = 66;
        a0r0[0] = a0r0c0;
        actSet0[0] = a0r0;

        // Row 1
        short[][] a0r1 = new short[3][];
        short[] a0r1c0 = new short[6];
        a0r1c0[0] = 52;
        a0r1c0[3] = 66;
        a0r1[0] = a0r1c0;

        short[] a0r1c1 = new short[6];
        a0r1c1[0] = 52;
        a0r1c1[3] = 66;
        a0r1[1] = a0r1c1;

        short[] a0r1c2 = new short[6];
        a0r1c2[0] = 52;
        a0r1c2[3] = 66;
        a0r1[2] = a0r1c2;
        actSet0[1] = a0r1;

        // Row 2
        short[][] a0r2 = new short[6][];
        // Rows 0 and 1 of set 2 extend the base pair with a third triple beginning 67 and 68
        // respectively; later rows drop the base pair entirely.
        short[] a0r2c0 = new short[9];
        a0r2c0[0] = 52;
        a0r2c0[3] = 66;
        a0r2c0[6] = 67;
        // Here index 8 is -1 and index 7 stays 0, while the next row sets 7 to -1 and 8 to -2; any
        // position not written reads as 0, so an omitted assignment means the value zero, not an
        // absent value.
        a0r2c0[8] = -1;
        a0r2[0] = a0r2c0;

        short[] a0r2c1 = new short[9];
        a0r2c1[0] = 52;
        a0r2c1[3] = 66;
        a0r2c1[6] = 68;
        a0r2c1[7] = -1;
        a0r2c1[8] = -2;
        a0r2[1] = a0r2c1;

        short[] a0r2c2 = new short[6];
        // From row 2 onward the leading shorts switch to values between 69 and 75 instead of the
        // base pair.
        a0r2c2[0] = 69;
        a0r2c2[1] = -1;
        a0r2c2[3] = 70;
        a0r2c2[4] = -1;
        a0r2[2] = a0r2c2;

        short[] a0r2c3 = new short[6];
        a0r2c3[0] = 71;
        a0r2c3[3] = 72;
        a0r2c3[5] = -1;
        a0r2[3] = a0r2c3;

        short[] a0r2c4 = new short[6];
        a0r2c4[0] = 73;
        a0r2c4[3] = 74;
        a0r2c4[5] = -1;
        a0r2[4] = a0r2c4;

        // A row of a single triple; code walking this table must accept rows as short as three
        // shorts.
        short[] a0r2c5 = new short[3];
        a0r2c5[0] = 75;
        a0r2[5] = a0r2c5;
        actSet0[2] = a0r2;
        actionTmp[0] = actSet0;

        // Group 1
        short[][][] actSet1 = new short[3][][];

        // Row 0
        short[][] as1r0 = new short[1][];
        // Same shape as group 0, with 76 in place of 66 in the base pair.
        short[] as1r0c0 = new short[6];
        as1r0c0[0] = 52;
        as1r0c0[3] = 76;
        as1r0[0] = as1r0c0;
        actSet1[0] = as1r0;

        // Row 1
        short[][] as1r1 = new short[3][];
        short[] as1r1c0 = new short[6];
        as1r1c0[0] = 52;
        as1r1c0[3] = 76;
        as1r1[0] = as1r1c0;

        short[] as1r1c1 = new short[6];
        as1r1c1[0] = 52;
        as1r1c1[3] = 76;
        as1r1[1] = as1r1c1;

        short[] as1r1c2 = new short[6];
        as1r1c2[0] = 52;
        as1r1c2[3] = 76;
        as1r1[2] = as1r1c2;
        actSet1[1] = as1r1;

        // Row 2
        short[][] as1r2 = new short[6][];
        short[] as1r2c0 = new short[9];
        as1r2c0[0] = 52;
        as1r2c0[3] = 76;
        as1r2c0[6] = 67;
        as1r2c0[7] = -1;
        as1r2[0] = as1r2c0;

        short[] as1r2c1 = new short[9];
        as1r2c1[0] = 52;
        as1r2c1[3] = 76;
        as1r2c1[6] = 68;
        as1r2c1[7] = -1;
        as1r2c1[8] = -2;
        as1r2[1] = as1r2c1;

        short[] as1r2c2 = new short[6];
        // This row puts 77 before 69; row 3 swaps group 0's order of 71 and 72, and row 4 leads
        // with 74 and ends with 78 instead of 73.
        as1r2c2[0] = 77;
        as1r2c2[3] = 69;
        as1r2c2[5] = -1;
        as1r2[2] = as1r2c2;

        short[] as1r2c3 = new short[6];
        as1r2c3[0] = 72;
        as1r2c3[2] = -1;
        as1r2c3[3] = 71;
        as1r2[3] = as1r2c3;

        short[] as1r2c4 = new short[6];
        as1r2c4[0] = 74;
        as1r2c4[2] = -1;
        as1r2c4[3] = 78;
        as1r2[4] = as1r2c4;

        short[] as1r2c5 = new short[3];
        as1r2c5[0] = 75;
        as1r2[5] = as1r2c5;
        actSet1[2] = as1r2;
        actionTmp[1] = actSet1;

        // Group 2
        short[][][] actSet2 = new short[3][][];

        // Row 0
        short[][] as2r0 = new short[1][];
        // The base pair here is 79 and 80 rather than starting with 52.
        short[] as2r0c0 = new short[6];
        as2r0c0[0] = 79;
        as2r0c0[3] = 80;
        as2r0[0] = as2r0c0;
        actSet2[0] = as2r0;

        // Row 1
        short[][] as2r1 = new short[3][];
        short[] as2r1c0 = new short[6];
        as2r1c0[0] = 79;
        as2r1c0[3] = 80;
        as2r1[0] = as2r1c0;

        short[] as2r1c1 = new short[6];
        as2r1c1[0] = 79;
        as2r1c1[3] = 80;
        as2r1[1] = as2r1c1;

        short[] as2r1c2 = new short[6];
        as2r1c2[0] = 79;
        as2r1c2[3] = 80;
        as2r1[2] = as2r1c2;
        actSet2[1] = as2r1;

        // Row 2
        short[][] as2r2 = new short[6][];
        short[] as2r2c0 = new short[9];
        as2r2c0[0] = 79;
        as2r2c0[3] = 80;
        as2r2c0[6] = 67;
        as2r2[0] = as2r2c0;

        // Written as a literal of two triples, 79 then 68, so it drops the 80 triple that row 0
        // keeps and is six shorts long instead of nine.
        as2r2[1] = new short[]{79, -1, -1, 68, -2, -2};

        short[] as2r2c2 = new short[6];
        as2r2c2[0] = 69;
        // Positive middle shorts such as 1 and 2 appear in this group, so the second and third
        // shorts of a triple can be negative, zero or positive.
        as2r2c2[1] = 1;
        as2r2c2[2] = -1;
        as2r2c2[3] = 81;
        as2r2c2[4] = -1;
        as2r2[2] = as2r2c2;

        // Two triples, 72 with 1 and -1, then 82 with 2 and 2.
        as2r2[3] = new short[]{72, 1, -1, 82, 2, 2};

        as2r2[4] = new short[]{74, 1, -1, 78, 1, -2};

        short[] as2r2c5 = new short[3];
        as2r2c5[0] = 75;
        // The three-short closing row carries -1 in its second short, where group 0's matching row
        // left everything after 75 at 0.
        as2r2c5[1] = -1;
        as2r2[5] = as2r2c5;
        actSet2[2] = as2r2;
        actionTmp[2] = actSet2;

        // Group 3
        short[][][] actSet3 = new short[3][][];
        // Unlike groups 0 to 2, set 1 of this group holds a single row, so a set cannot be assumed
        // to have three rows.
        short[][] as3r0 = new short[1][];
        short[] as3r0c0 = new short[6];
        as3r0c0[0] = 83;
        as3r0c0[3] = 84;
        as3r0[0] = as3r0c0;
        actSet3[0] = as3r0;

        short[][] as3r1 = new short[1][];
        short[] as3r1c0 = new short[6];
        as3r1c0[0] = 83;
        as3r1c0[3] = 84;
        as3r1[0] = as3r1c0;
        actSet3[1] = as3r1;

        short[][] as3r2 = new short[6][];
        short[] as3r2c0 = new short[9];
        // Row 0 of set 2 leads with 85, while every other row in this group that carries the base
        // pair leads with 83.
        as3r2c0[0] = 85;
        as3r2c0[3] = 84;
        as3r2c0[6] = 67;
        as3r2[0] = as3r2c0;

        short[] as3r2c1 = new short[9];
        as3r2c1[0] = 83;
        as3r2c1[3] = 84;
        as3r2c1[6] = 68;
        as3r2c1[8] = -1;
        as3r2[1] = as3r2c1;

        short[] as3r2c2 = new short[6];
        as3r2c2[0] = 69;
        as3r2c2[1] = 1;
        as3r2c2[3] = 86;
        as3r2c2[5] = -1;
        as3r2[2] = as3r2c2;

        short[] as3r2c3 = new short[6];
        as3r2c3[0] = 87;
        as3r2c3[2] = -1;
        as3r2c3[3] = 72;
        as3r2c3[4] = 1;
        as3r2[3] = as3r2c3;

        short[] as3r2c4 = new short[6];
        as3r2c4[0] = 88;
        as3r2c4[2] = -1;
        as3r2c4[3] = 74;
        as3r2c4[4] = 1;
        as3r2[4] = as3r2c4;

        short[] as3r2c5 = new short[3];
        as3r2c5[0] = 75;
        as3r2c5[2] = -1;
        as3r2[5] = as3r2c5;
        actSet3[2] = as3r2;

        actionTmp[3] = actSet3;

        // Group 4
        short[][][] actSet0_1 = new short[3][][];
        // Row 0
        short[][] a1s0r0 = new short[1][];
        // Base pair 52 and 89; set 2 follows the six-row layout.
        short[] a1s0r0c0 = new short[6];
        a1s0r0c0[0] = 52;
        a1s0r0c0[3] = 89;
        a1s0r0[0] = a1s0r0c0;
        actSet0_1[0] = a1s0r0;

        // Row 1
        short[][] a1s0r1 = new short[3][];
        short[] a1s0r1c0 = new short[6];
        a1s0r1c0[0] = 52;
        a1s0r1c0[3] = 89;
        a1s0r1[0] = a1s0r1c0;

        short[] a1s0r1c1 = new short[6];
        a1s0r1c1[0] = 52;
        a1s0r1c1[3] = 89;
        a1s0r1[1] = a1s0r1c1;

        short[] a1s0r1c2 = new short[6];
        a1s0r1c2[0] = 52;
        a1s0r1c2[3] = 89;
        a1s0r1[2] = a1s0r1c2;
        actSet0_1[1] = a1s0r1;

        // Row 2
        short[][] a1s0r2 = new short[6][];
        short[] a1s0r2c0 = new short[9];
        a1s0r2c0[0] = 52;
        a1s0r2c0[3] = 89;
        a1s0r2c0[6] = 67;
        a1s0r2[0] = a1s0r2c0;

        short[] a1s0r2c1 = new short[9];
        a1s0r2c1[0] = 52;
        a1s0r2c1[2] = -1;
        a1s0r2c1[3] = 89;
        a1s0r2c1[5] = -1;
        a1s0r2c1[6] = 68;
        a1s0r2c1[7] = -1;
        a1s0r2c1[8] = -2;
        a1s0r2[1] = a1s0r2c1;

        // Two triples: 90 with -1 and -1, then 69 with 1 and -1.
        a1s0r2[2] = new short[]{90, -1, -1, 69, 1, -1};

        short[] a1s0r2c3 = new short[6];
        a1s0r2c3[0] = 72;
        a1s0r2c3[1] = 1;
        a1s0r2c3[2] = -1;
        a1s0r2c3[3] = 71;
        a1s0r2c3[5] = -1;
        a1s0r2[3] = a1s0r2c3;

        short[] a1s0r2c4 = new short[6];
        a1s0r2c4[0] = 91;
        a1s0r2c4[2] = -1;
        a1s0r2c4[3] = 74;
        a1s0r2c4[4] = 1;
        a1s0r2c4[5] = -1;
        a1s0r2[4] = a1s0r2c4;

        short[] a1s0r2c5 = new short[3];
        a1s0r2c5[0] = 75;
        a1s0r2c5[2] = -1;
        a1s0r2[5] = a1s0r2c5;
        actSet0_1[2] = a1s0r2;
        actionTmp[4] = actSet0_1;

        // Group 5
        short[][][] actSet1_1 = new short[3][][];

        // Row 0
        short[][] a1s1r0 = new short[1][];
        // Base pair 92 and 93, the only group of this shape whose base pair does not start with
        // 52.
        short[] a1s1r0c0 = new short[6];
        a1s1r0c0[0] = 92;
        a1s1r0c0[3] = 93;
        a1s1r0[0] = a1s1r0c0;
        actSet1_1[0] = a1s1r0;

        // Row 1
        short[][] a1s1r1 = new short[3][];
        short[] a1s1r1c0 = new short[6];
        a1s1r1c0[0] = 92;
        a1s1r1c0[3] = 93;
        a1s1r1[0] = a1s1r1c0;

        short[] a1s1r1c1 = new short[6];
        a1s1r1c1[0] = 92;
        a1s1r1c1[3] = 93;
        a1s1r1[1] = a1s1r1c1;

        short[] a1s1r1c2 = new short[6];
        a1s1r1c2[0] = 92;
        a1s1r1c2[3] = 93;
        a1s1r1[2] = a1s1r1c2;
        actSet1_1[1] = a1s1r1;

        // Row 2
        short[][] a1s1r2 = new short[6][];
        short[] a1s1r2c0 = new short[9];
        a1s1r2c0[0] = 92;
        a1s1r2c0[3] = 93;
        a1s1r2c0[6] = 67;
        a1s1r2[0] = a1s1r2c0;

        short[] a1s1r2c1 = new short[9];
        a1s1r2c1[0] = 92;
        a1s1r2c1[2] = -1;
        a1s1r2c1[3] = 93;
        a1s1r2c1[5] = -1;
        a1s1r2c1[6] = 68;
        // The trailing triple here is 68 with 1 and -3, whereas group 0's matching row uses -1 and
        // -2.
        a1s1r2c1[7] = 1;
        a1s1r2c1[8] = -3;
        a1s1r2[1] = a1s1r2c1;

        short[] a1s1r2c2 = new short[6];
        a1s1r2c2[0] = 90;
        a1s1r2c2[2] = -1;
        a1s1r2c2[3] = 69;
        a1s1r2c2[4] = 1;
        a1s1r2[2] = a1s1r2c2;

        short[] a1s1r2c3 = new short[6];
        a1s1r2c3[0] = 72;
        a1s1r2c3[1] = 1;
        a1s1r2c3[3] = 71;
        a1s1r2c3[5] = -1;
        a1s1r2[3] = a1s1r2c3;

        short[] a1s1r2c4 = new short[6];
        a1s1r2c4[0] = 74;
        a1s1r2c4[1] = 1;
        a1s1r2c4[2] = -1;
        a1s1r2c4[3] = 73;
        a1s1r2c4[5] = -1;
        a1s1r2[4] = a1s1r2c4;

        short[] a1s1r2c5 = new short[3];
        a1s1r2c5[0] = 75;
        a1s1r2c5[2] = -1;
        a1s1r2[5] = a1s1r2c5;
        actSet1_1[2] = a1s1r2;
        actionTmp[5] = actSet1_1;

        // Group 6
        short[][][] actSet2_1 = new short[3][][];

        // Row 0
        short[][] a1s2r0 = new short[1][];
        // Base pair 52 and 94.
        short[] a1s2r0c0 = new short[6];
        a1s2r0c0[0] = 52;
        a1s2r0c0[3] = 94;
        a1s2r0[0] = a1s2r0c0;
        actSet2_1[0] = a1s2r0;

        // Row 1
        short[][] a1s2r1 = new short[3][];
        short[] a1s2r1c0 = new short[6];
        a1s2r1c0[0] = 52;
        a1s2r1c0[3] = 94;
        a1s2r1[0] = a1s2r1c0;

        short[] a1s2r1c1 = new short[6];
        a1s2r1c1[0] = 52;
        a1s2r1c1[3] = 94;
        a1s2r1[1] = a1s2r1c1;

        short[] a1s2r1c2 = new short[6];
        a1s2r1c2[0] = 52;
        a1s2r1c2[3] = 94;
        a1s2r1[2] = a1s2r1c2;
        actSet2_1[1] = a1s2r1;

        // Row 2
        short[][] a1s2r2 = new short[6][];
        short[] a1s2r2c0 = new short[9];
        a1s2r2c0[0] = 52;
        a1s2r2c0[3] = 94;
        a1s2r2c0[6] = 67;
        a1s2r2[0] = a1s2r2c0;

        short[] a1s2r2c1 = new short[9];
        a1s2r2c1[0] = 52;
        a1s2r2c1[2] = -1;
        a1s2r2c1[3] = 94;
        a1s2r2c1[5] = -1;
        a1s2r2c1[6] = 68;
        // Index 7 is left at 0 and index 8 set to -3, so the 68 triple reads as 68, 0, -3.
        a1s2r2c1[8] = -3;
        a1s2r2[1] = a1s2r2c1;

        short[] a1s2r2c2 = new short[6];
        a1s2r2c2[0] = 90;
        a1s2r2c2[3] = 69;
        a1s2r2c2[4] = 1;
        a1s2r2[2] = a1s2r2c2;

        short[] a1s2r2c3 = new short[6];
        a1s2r2c3[0] = 72;
        a1s2r2c3[1] = 1;
        a1s2r2c3[3] = 71;
        a1s2r2c3[5] = -1;
        a1s2r2[3] = a1s2r2c3;

        short[] a1s2r2c4 = new short[6];
        a1s2r2c4[0] = 74;
        a1s2r2c4[1] = 1;
        a1s2r2c4[2] = -1;
        a1s2r2c4[3] = 78;
        a1s2r2c4[5] = -1;
        a1s2r2[4] = a1s2r2c4;

        short[] a1s2r2c5 = new short[3];
        a1s2r2c5[0] = 75;
        a1s2r2c5[2] = -1;
        a1s2r2[5] = a1s2r2c5;
        actSet2_1[2] = a1s2r2;
        actionTmp[6] = actSet2_1;

        // Group 7
        short[][][] actSet3_1 = new short[3][][];

        // Set 0 of this group has four rows instead of one, each leading with 95 followed by a
        // second triple led by a different value from 96 up to 99.
        short[][] a1s3r0 = new short[4][];
        a1s3r0[0] = new short[]{95, -1, -1, 96, -1, -1};
        // Two triples: 95 with -1 and -1, then 97 with -2 and -1.
        a1s3r0[1] = new short[]{95, -1, -1, 97, -2, -1};

        short[] a1s3r2 = new short[6];
        a1s3r2[0] = 95;
        a1s3r2[1] = -1;
        a1s3r2[2] = -1;
        a1s3r2[3] = 98;
        a1s3r2[4] = -1;
        a1s3r0[2] = a1s3r2;

        short[] a1s3r3 = new short[6];
        a1s3r3[0] = 95;
        a1s3r3[1] = -1;
        a1s3r3[2] = -1;
        a1s3r3[3] = 99;
        a1s3r3[4] = -1;
        a1s3r0[3] = a1s3r3;
        actSet3_1[0] = a1s3r0;

        // Set 1 repeats one row four times, but each is a separate array literal, so writing into
        // one leaves the other three unchanged.
        short[][] a1s3r1 = new short[4][];
        a1s3r1[0] = new short[]{95, -1, -1, 96, -1, -1};
        a1s3r1[1] = new short[]{95, -1, -1, 96, -1, -1};
        a1s3r1[2] = new short[]{95, -1, -1, 96, -1, -1};
        a1s3r1[3] = new short[]{95, -1, -1, 96, -1, -1};

        actSet3_1[1] = a1s3r1;

        short[][] a1s3r2a = new short[6][];
        // Twelve shorts, read as four triples: 95 twice, then 96, then 67 followed by two zeros.
        short[] a1s3r2a0 = new short[12];
        a1s3r2a0[0] = 95;
        a1s3r2a0[1] = -1;
        a1s3r2a0[2] = -1;
        a1s3r2a0[3] = 95;
        a1s3r2a0[4] = -1;
        a1s3r2a0[5] = -1;
        a1s3r2a0[6] = 96;
        a1s3r2a0[7] = -1;
        a1s3r2a0[8] = -1;
        a1s3r2a0[9] = 67;
        a1s3r2a[0] = a1s3r2a0;

        short[] a1s3r2a1 = new short[6];
        a1s3r2a1[0] = 95;
        a1s3r2a1[1] = -1;
        a1s3r2a1[3] = 68;
        a1s3r2a1[4] = 1;
        a1s3r2a[1] = a1s3r2a1;

        short[] a1s3r2a2 = new short[6];
        a1s3r2a2[0] = 90;
        a1s3r2a2[2] = -1;
        a1s3r2a2[3] = 69;
        a1s3r2a2[4] = 1;
        a1s3r2a[2] = a1s3r2a2;

        short[] a1s3r2a3 = new short[6];
        a1s3r2a3[0] = 72;
        a1s3r2a3[1] = 1;
        // The value 100 appears in this row and nowhere else in the actor table.
        a1s3r2a3[3] = 100;
        a1s3r2a3[5] = -1;
        a1s3r2a[3] = a1s3r2a3;

        short[] a1s3r2a4 = new short[6];
        a1s3r2a4[0] = 74;
        a1s3r2a4[1] = 1;
        a1s3r2a4[2] = -1;
        a1s3r2a4[3] = 73;
        a1s3r2a4[5] = -1;
        a1s3r2a[4] = a1s3r2a4;

        short[] a1s3r2a5 = new short[3];
        a1s3r2a5[0] = 75;
        a1s3r2a5[2] = -1;
        a1s3r2a[5] = a1s3r2a5;
        actSet3_1[2] = a1s3r2a;
        actionTmp[7] = actSet3_1;

        // Group 8
        short[][][] actSet0_2 = new short[3][][];

        // Row 0
        short[][] a2s0r0 = new short[1][];
        // Base pair 52 and 101; the rest mirrors the six-row layout of groups 4 to 6.
        short[] a2s0r0c0 = new short[6];
        a2s0r0c0[0] = 52;
        a2s0r0c0[3] = 101;
        a2s0r0[0] = a2s0r0c0;
        actSet0_2[0] = a2s0r0;

        // Row 1
        short[][] a2s0r1 = new short[3][];
        short[] a2s0r1c0 = new short[6];
        a2s0r1c0[0] = 52;
        a2s0r1c0[3] = 101;
        a2s0r1[0] = a2s0r1c0;

        short[] a2s0r1c1 = new short[6];
        a2s0r1c1[0] = 52;
        a2s0r1c1[3] = 101;
        a2s0r1[1] = a2s0r1c1;

        short[] a2s0r1c2 = new short[6];
        a2s0r1c2[0] = 52;
        a2s0r1c2[3] = 101;
        a2s0r1[2] = a2s0r1c2;
        actSet0_2[1] = a2s0r1;

        // Row 2
        short[][] a2s0r2 = new short[6][];
        short[] a2s0r2c0 = new short[9];
        a2s0r2c0[0] = 52;
        a2s0r2c0[3] = 101;
        a2s0r2c0[6] = 67;
        a2s0r2[0] = a2s0r2c0;

        short[] a2s0r2c1 = new short[9];
        a2s0r2c1[0] = 52;
        a2s0r2c1[2] = -1;
        a2s0r2c1[3] = 101;
        a2s0r2c1[5] = -1;
        a2s0r2c1[6] = 68;
        a2s0r2c1[8] = -2;
        a2s0r2[1] = a2s0r2c1;

        short[] a2s0r2c2 = new short[6];
        a2s0r2c2[0] = 90;
        a2s0r2c2[2] = -1;
        a2s0r2c2[3] = 69;
        a2s0r2c2[4] = 1;
        a2s0r2[2] = a2s0r2c2;

        short[] a2s0r2c3 = new short[6];
        a2s0r2c3[0] = 72;
        a2s0r2c3[1] = 1;
        a2s0r2c3[3] = 71;
        a2s0r2c3[5] = -1;
        a2s0r2[3] = a2s0r2c3;

        short[] a2s0r2c4 = new short[6];
        a2s0r2c4[0] = 74;
        a2s0r2c4[1] = 1;
        a2s0r2c4[2] = -1;
        a2s0r2c4[3] = 73;
        a2s0r2c4[5] = -1;
        a2s0r2[4] = a2s0r2c4;

        short[] a2s0r2c5 = new short[3];
        a2s0r2c5[0] = 75;
        a2s0r2c5[2] = -1;
        a2s0r2[5] = a2s0r2c5;
        actSet0_2[2] = a2s0r2;

        actionTmp[8] = actSet0_2;

        // Group 9
        short[][][] a2s1 = new short[3][][];
        // From this group on, every row is written as an array literal, and the middle short of
        // each leading triple is 21.
        a2s1[0] = new short[][]{
            {102, 21, -18, 103, 21, -18}
        };

        short[][] a3s1r0 = new short[3][];
        a3s1r0[0] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
        a3s1r0[1] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
        a3s1r0[2] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
        a2s1[1] = a3s1r0;

        // Set 2 has nine rows whose triple count grows from four to seven and then shrinks to two;
        // row 8 is only the base pair of 102 and 105.
        short[][] a3s1r1 = new short[9][];
        a3s1r1[0] = new short[]{102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13};
        a3s1r1[1] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41};
        a3s1r1[2] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38};
        a3s1r1[3] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2};
        // From row 4 the second triple switches from 103 to 105 and the 104 triple is no longer
        // present.
        a3s1r1[4] = new short[]{102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1};
        a3s1r1[5] = new short[]{102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2};
        a3s1r1[6] = new short[]{102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1};
        // The only row here that lists 105 before 102, followed by two triples both led by 74.
        a3s1r1[7] = new short[]{105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2};
        a3s1r1[8] = new short[]{102, 21, -18, 105, 21, -18};
        a2s1[2] = a3s1r1;

        actionTmp[9] = a2s1;

        // Group 10
        short[][][] a4s2 = new short[3][][];
        short[][] a4s2r0 = new short[1][];
        a4s2r0[0] = new short[]{106, 21, -21, 107, 21, -21};
        a4s2[0] = a4s2r0;

        short[][] a4s2r1 = new short[1][];
        a4s2r1[0] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13};
        a4s2[1] = a4s2r1;

        // Rows 1 to 3 end with the same triples as group 9's matching rows; for example row 1's
        // tail of 68, 3, -2 then 67, 34, -41 is identical.
        short[][] a4s2r2 = new short[9][];
        a4s2r2[0] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1};
        a4s2r2[1] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41};
        a4s2r2[2] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38};
        a4s2r2[3] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2};
        // From row 4 a triple led by 108, 109 or 110 appears after the base pair, with third
        // shorts down to -49.
        a4s2r2[4] = new short[]{106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2};
        a4s2r2[5] = new short[]{106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2};
        a4s2r2[6] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1};
        a4s2r2[7] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2};
        a4s2r2[8] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49};
        a4s2[2] = a4s2r2;

        actionTmp[10] = a4s2;

        // Group 11
        short[][][] a5s3 = new short[3][][];
        // Set 0 holds four identical rows, each a separate array, of the base pair 106 and 111.
        short[][] a5s3r0 = new short[4][];
        a5s3r0[0] = new short[]{106, 21, -21, 111, 21, -21};
        a5s3r0[1] = new short[]{106, 21, -21, 111, 21, -21};
        a5s3r0[2] = new short[]{106, 21, -21, 111, 21, -21};
        a5s3r0[3] = new short[]{106, 21, -21, 111, 21, -21};
        a5s3[0] = a5s3r0;

        short[][] a5s3r1 = new short[3][];
        a5s3r1[0] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
        a5s3r1[1] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
        a5s3r1[2] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
        a5s3[1] = a5s3r1;

        short[][] a5s3r2 = new short[9][];
        // The third shorts run 3 lower than group 10's matching triples: 67, 3, -4 here against
        // 67, 3, -1 there, and 67, 34, -44 against 67, 34, -41.
        a5s3r2[0] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4};
        a5s3r2[1] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44};
        a5s3r2[2] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41};
        a5s3r2[3] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1};
        // At 24 shorts this is the longest row in the table, eight triples, and it lists the
        // triple 114, 21, -44 twice in a row.
        a5s3r2[4] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40};
        a5s3r2[5] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5};
        // Row 6 puts 114 before 113, the reverse of the order in rows 4, 5, 7 and 8.
        a5s3r2[6] = new short[]{106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4};
        a5s3r2[7] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1};
        a5s3r2[8] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44};

        a5s3[2] = a5s3r2;
        actionTmp[11] = a5s3;

        // Group 12
        short[][][] a6s4 = new short[3][][];
        // Same layout as group 11, with 115 in place of 111 and a single row in set 0 instead of
        // four.
        short[][] a6s4r0 = new short[1][];
        a6s4r0[0] = new short[]{106, 21, -21, 115, 21, -21};
        a6s4[0] = a6s4r0;

        short[][] a6s4r1 = new short[3][];
        a6s4r1[0] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
        a6s4r1[1] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
        a6s4r1[2] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
        a6s4[1] = a6s4r1;

        short[][] a6s4r2 = new short[9][];
        a6s4r2[0] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4};
        a6s4r2[1] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44};
        a6s4r2[2] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41};
        a6s4r2[3] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1};
        // From row 4 the pair after 106 becomes 116 and 117, and 117's third short is a positive
        // 7.
        a6s4r2[4] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45};
        a6s4r2[5] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5};
        a6s4r2[6] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4};
        a6s4r2[7] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1};
        a6s4r2[8] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7};
        a6s4[2] = a6s4r2;

        actionTmp[12] = a6s4;
        // The field receives the table only once all thirteen groups are in place.
        actors = actionTmp;

        String[][] rulesStr = new String[1][];
        rulesStr[0] = new String[0];

        int[][] rulesData = new int[1][];
        rulesData[0] = new int[0];

        // Positions 2 to 5 hold multiples of 8 from 8 to 32, positions 6, 8, 10 and 11 hold 42,
        // and positions 0, 1, 7 and 9 stay 0.
        byte[] flagsData = new byte[12];
        flagsData[2] = 8;
        flagsData[3] = 16;
        flagsData[4] = 24;
        flagsData[5] = 32;
        flagsData[6] = 42;
        flagsData[8] = 42;
        flagsData[10] = 42;
        flagsData[11] = 42;
        flagBytes = flagsData;

        int[] masksData = new int[5];
        // An AND with 255 keeps only the low eight bits, e.g. 300 & 255 = 44; the fifth entry,
        // left at 0, would clear every bit.
        masksData[0] = 255;
        masksData[1] = 255;
        masksData[2] = 255;
        masksData[3] = 255;
        masks = masksData;

        // Columns 5 to 8 and 14 to 17 often repeat the same run within a row, e.g. 10, 14, 14, 8
        // in row 0, and several rows reuse earlier runs with different surrounding values.
        int[][] packed = new int[][]{
            {65538, 65538, 2, 2, 131073, 10, 14, 14, 8, 131075, 65538, 458754, 65538, 131073, 10, 14, 14, 8, 65538, 65537},
            {65540, 524290, 786434, 3, 2, 10, 14, 14, 8, 524290, 65537, 65538, 65537, 524290, 10, 14, 14, 8, 3, 65538},
            {2, 1, 4, 2, 2, 18, 16, 16, 17, 2, 4, 2, 2, 1, 18, 16, 16, 17, 2, 524290},
            {524290, 131075, 131074, 524290, 258, 266, 5, 5, 264, 258, 524290, 131074, 131075, 258, 266, 5, 5, 264, 258, 131074},
            {513, 1281, 1537, 513, 1281, 3073, 42, 41, 2817, 1537, 3329, 1537, 513, 1281, 3073, 42, 41, 2817, 1537, 513},
            {769, 1025, 1793, 769, 1025, 2305, 39, 40, 2561, 1793, 3585, 1793, 769, 1025, 2305, 39, 40, 2561, 1793, 769},
            {2, 3, 1, 524290, 258, 266, 5, 5, 264, 287, 393249, 393249, 33, 288, 266, 5, 5, 264, 258, 524290},
            {655362, 2, 4, 2, 1, 18, 196624, 196624, 17, 43, 458782, 589854, 30, 327724, 18, 196624, 196624, 17, 2, 2},
            {327681, 327682, 2, 1, 4, 10, 14, 14, 8, 43, 589854, 589854, 30, 44, 10, 14, 14, 8, 851971, 2},
            {393219, 393217, 2, 131074, 65538, 10, 14, 14, 8, 65579, 30, 30, 30, 65580, 10, 14, 14, 8, 65538, 589826},
            {524290, 262146, 524290, 65538, 131074, 18, 16, 16, 17, 131106, 65571, 291, 65571, 131108, 18, 16, 16, 17, 131074, 65538},
            {9, 9, 9, 9, 19, 11, 5, 5, 13, 19, 9, 9, 9, 19, 11, 5, 5, 13, 19, 9},
            {21, 21, 21, 589845, 22, 21, 65557, 65557, 21, 22, 21, 21, 21, 22, 21, 589845, 589845, 21, 22, 21},
            {6, 6, 6, 6, 20, 6, 65542, 65542, 6, 20, 6, 6, 65542, 65556, 6, 6, 6, 6, 393236, 393222},
            {283, 283, 283, 524315, 524315, 524315, 524314, 2, 2, 3, 196609, 4, 196610, 196610, 2, 262146, 262146, 2, 2, 2},
            {262167, 28, 23, 23, 23, 29, 25, 3, 131074, 131074, 2, 2, 393218, 393218, 1, 3, 1, 1, 655363, 2},
            {524312, 524312, 24, 524312, 262168, 262168, 293, 258, 131074, 131074, 2, 2, 65538, 65538, 65538, 258, 258, 258, 589826, 589828},
            {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 65545, 65545, 196617, 65545, 65545, 65545, 458761, 327689},
            {65557, 65557, 21, 21, 65557, 65557, 21, 21, 21, 21, 21, 21, 65557, 65557, 21, 21, 21, 65557, 21, 277},
            {65542, 65542, 262, 262, 65542, 65542, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 262, 262}
        };
        // Stored without copying, like every other table here.
        cells = packed;
    }

    /**
     * Returns the object table itself; element [i][0] is a six-short row for i from 0 to 13, and
     * indexing 14 or more throws ArrayIndexOutOfBoundsException in the caller.
     */
    public final short[][][] getLayers() {
        return objects;
    }

    /**
     * This is static and builds a new TileMapping on every call. It does not use this
     * instance's codeMap.
     */
    public static short[][] newMapping() {
        return new TileMapping().rows;
    }

    /**
     * Valid indices run from 0 to 87; odd indices and index 0 always read 0 unless a caller writes
     * into the shared array.
     */
    public final short[] getActionTiles() {
        return codeMap;
    }

    /**
     * Returned as stored, so editing any nested row changes what later calls see; the first index
     * ranges 0 to 12 and the second 0 to 2, while the row count under each set varies from 1 to 9.
     */
    public final short[][][][] getActionTilesFrames() {
        return actors;
    }

    /**
     * Returns the shared int grid, indexed [i][j] with both i and j from 0 to 19.
     */
    public final int[][] getMapPosition() {
        return cells;
    }
}
