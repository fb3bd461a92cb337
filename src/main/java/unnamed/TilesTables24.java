/*
 * Builds a fixed set of numeric tables once in the constructor and hands them out through getters.
 * The tables are a 108-entry short lookup, a one-row layer table, a four-level frame table with 13
 * top-level groups, and a 20-by-20 int grid, plus byte and int arrays that are only held in
 * private fields. Nothing is recomputed after construction. Each instance allocates its own
 * arrays, and every getter returns that same array on each call. The static factory uses no
 * instance state: it returns the rows of a freshly built TileMapping.
 */
package unnamed;

// Holds fixed lookup tables; the getters return the shared arrays, not copies.
public final class TilesTables24 {
    /**
     * Lookup of 108 shorts, filled only at even indices; getActionTiles returns it.
     */
    private short[] codeMap;
    /**
     * Three-level table with a single group holding a single row; getLayers returns it.
     */
    private short[][][] objects;
    /**
     * Four-level table: 13 groups, each split into three subgroups of rows, and each row is a flat
     * short array. getActionTilesFrames returns it.
     */
    private short[][][][] actors;
    /**
     * Twelve bytes set in the constructor; four slots keep the default zero.
     */
    private byte[] bitWidths;
    /**
     * Five ints; the first four are 255 and the last stays 0.
     */
    private int[] masks;
    /**
     * Grid of 20 int arrays with 20 entries each; getMapPosition returns it.
     */
    private int[][] cells;

    /**
     * Fills every field from literals in a fixed order. No argument or outside state is read, so
     * two instances hold equal but separate arrays. A write through one instance's getter does not
     * show up in another instance.
     */
    public TilesTables24() {
        // Java zero-fills new arrays, so index 0 and every odd index stay 0. Only the 53 even
        // slots from 2 to 106 receive a value.
        short[] codeValues = new short[108];
        // Up to index 44 each slot holds half its index, for example index 10 gives 5 and index 44
        // gives 22.
        codeValues[2] = 1;
        codeValues[4] = 2;
        codeValues[6] = 3;
        codeValues[8] = 4;
        codeValues[10] = 5;
        codeValues[12] = 6;
        codeValues[14] = 7;
        codeValues[16] = 8;
        codeValues[18] = 9;
        codeValues[20] = 10;
        codeValues[22] = 11;
        codeValues[24] = 12;
        codeValues[26] = 13;
        codeValues[28] = 14;
        codeValues[30] = 15;
        codeValues[32] = 16;
        codeValues[34] = 17;
        codeValues[36] = 18;
        codeValues[38] = 19;
        codeValues[40] = 20;
        codeValues[42] = 21;
        codeValues[44] = 22;
        // The halving pattern breaks here: index 46 gives 24, not 23. The value 23 is placed
        // later, at index 104.
        codeValues[46] = 24;
        codeValues[48] = 25;
        codeValues[50] = 26;
        codeValues[52] = 27;
        codeValues[54] = 28;
        codeValues[56] = 29;
        codeValues[58] = 30;
        codeValues[60] = 31;
        codeValues[62] = 32;
        // Indices 64 and 66 hold 35 and 34, the reverse of ascending order. Value 33 sits at 106
        // and value 36 at 100, so the run from 1 to 47 still has each value exactly once across
        // the table.
        codeValues[64] = 35;
        codeValues[66] = 34;
        codeValues[68] = 37;
        codeValues[70] = 38;
        codeValues[72] = 39;
        codeValues[74] = 40;
        codeValues[76] = 41;
        codeValues[78] = 42;
        codeValues[80] = 43;
        codeValues[82] = 44;
        codeValues[84] = 45;
        codeValues[86] = 46;
        codeValues[88] = 47;
        // Indices 90 through 98 and 102 leave the 1 to 47 range and hold 129, 122, 123, 118, 119
        // and 124.
        codeValues[90] = 129;
        codeValues[92] = 122;
        codeValues[94] = 123;
        codeValues[96] = 118;
        codeValues[98] = 119;
        // These three slots fill the gaps left in the ascending run: 36, then 23 at 104 and 33 at
        // 106.
        codeValues[100] = 36;
        codeValues[102] = 124;
        codeValues[104] = 23;
        codeValues[106] = 33;
        this.codeMap = codeValues;
        // Builds the single layer entry. After the two assignments the only row reads {52, 0, 0,
        // 53, 0, 0}, because the other four slots keep their default zero.
        short[][][] prefixGroups = new short[1][][];
        short[][] rows2 = new short[1][];
        short[] cells3 = new short[6];
        cells3[0] = 52;
        cells3[3] = 53;
        rows2[0] = cells3;
        prefixGroups[0] = rows2;
        this.objects = prefixGroups;
        // Groups 0 through 8 are built element by element below, and groups 9 through 12 come from
        // array literals. Both forms produce independent arrays. Every group has three subgroups,
        // so code that reads stateGroups[g][s] can rely on s being 0, 1 or 2.
        short[][][][] stateGroups = new short[13][][][];
        // Group 0 has subgroups of 1, 3 and 6 rows. Its first row becomes {52, 0, 0, 66, 0, 0}.
        // Rows in this table are sequences of value triples, with lengths of 3, 6, 9 and more, in
        // steps of three.
        short[][][] group5 = new short[3][][];
        short[][] rows6 = new short[1][];
        short[] cells7 = new short[6];
        cells7[0] = 52;
        cells7[3] = 66;
        rows6[0] = cells7;
        group5[0] = rows6;
        short[][] rows8 = new short[3][];
        short[] cells9 = new short[6];
        cells9[0] = 52;
        cells9[3] = 66;
        rows8[0] = cells9;
        short[] cells10 = new short[6];
        cells10[0] = 52;
        cells10[3] = 66;
        rows8[1] = cells10;
        short[] cells11 = new short[6];
        cells11[0] = 52;
        cells11[3] = 66;
        rows8[2] = cells11;
        group5[1] = rows8;
        // The third subgroup's rows differ in length: two of 9, three of 6 and one of 3. A reader
        // must take each row's own length rather than assume a fixed width.
        short[][] rows12 = new short[6][];
        short[] cells13 = new short[9];
        cells13[0] = 52;
        cells13[3] = 66;
        cells13[6] = 67;
        // Only the last slot of this row is set beyond the two leading values, giving {52, 0, 0,
        // 66, 0, 0, 67, 0, -1}.
        cells13[8] = -1;
        rows12[0] = cells13;
        short[] cells14 = new short[9];
        cells14[0] = 52;
        cells14[3] = 66;
        cells14[6] = 68;
        cells14[7] = -1;
        cells14[8] = -2;
        rows12[1] = cells14;
        short[] cells15 = new short[6];
        cells15[0] = 69;
        cells15[1] = -1;
        cells15[3] = 70;
        cells15[4] = -1;
        rows12[2] = cells15;
        short[] cells16 = new short[6];
        cells16[0] = 71;
        cells16[3] = 72;
        cells16[5] = -1;
        rows12[3] = cells16;
        short[] cells17 = new short[6];
        cells17[0] = 73;
        cells17[3] = 74;
        cells17[5] = -1;
        rows12[4] = cells17;
        short[] cells18 = new short[3];
        cells18[0] = 75;
        rows12[5] = cells18;
        group5[2] = rows12;
        stateGroups[0] = group5;
        // Group 1 repeats group 0's shape with 76 in place of 66. Its third subgroup reorders the
        // later rows, for example {72, 0, -1, 71, 0, 0}.
        short[][][] group19 = new short[3][][];
        short[][] rows20 = new short[1][];
        short[] cells21 = new short[6];
        cells21[0] = 52;
        cells21[3] = 76;
        rows20[0] = cells21;
        group19[0] = rows20;
        short[][] rows22 = new short[3][];
        short[] cells23 = new short[6];
        cells23[0] = 52;
        cells23[3] = 76;
        rows22[0] = cells23;
        short[] cells24 = new short[6];
        cells24[0] = 52;
        cells24[3] = 76;
        rows22[1] = cells24;
        short[] cells25 = new short[6];
        cells25[0] = 52;
        cells25[3] = 76;
        rows22[2] = cells25;
        group19[1] = rows22;
        short[][] rows26 = new short[6][];
        short[] cells27 = new short[9];
        cells27[0] = 52;
        cells27[3] = 76;
        cells27[6] = 67;
        cells27[7] = -1;
        rows26[0] = cells27;
        short[] cells28 = new short[9];
        cells28[0] = 52;
        cells28[3] = 76;
        cells28[6] = 68;
        cells28[7] = -1;
        cells28[8] = -2;
        rows26[1] = cells28;
        short[] cells29 = new short[6];
        cells29[0] = 77;
        cells29[3] = 69;
        cells29[5] = -1;
        rows26[2] = cells29;
        short[] cells30 = new short[6];
        cells30[0] = 72;
        cells30[2] = -1;
        cells30[3] = 71;
        rows26[3] = cells30;
        short[] cells31 = new short[6];
        cells31[0] = 74;
        cells31[2] = -1;
        cells31[3] = 78;
        rows26[4] = cells31;
        short[] cells32 = new short[3];
        cells32[0] = 75;
        rows26[5] = cells32;
        group19[2] = rows26;
        stateGroups[1] = group19;
        // Group 2 replaces the leading 52 with 79 and uses 80 as the second value. Its third
        // subgroup also sets small nonzero offsets such as 1 and -2.
        short[][][] group33 = new short[3][][];
        short[][] rows34 = new short[1][];
        short[] cells35 = new short[6];
        cells35[0] = 79;
        cells35[3] = 80;
        rows34[0] = cells35;
        group33[0] = rows34;
        short[][] rows36 = new short[3][];
        short[] cells37 = new short[6];
        cells37[0] = 79;
        cells37[3] = 80;
        rows36[0] = cells37;
        short[] cells38 = new short[6];
        cells38[0] = 79;
        cells38[3] = 80;
        rows36[1] = cells38;
        short[] cells39 = new short[6];
        cells39[0] = 79;
        cells39[3] = 80;
        rows36[2] = cells39;
        group33[1] = rows36;
        short[][] rows40 = new short[6][];
        short[] cells41 = new short[9];
        cells41[0] = 79;
        cells41[3] = 80;
        cells41[6] = 67;
        rows40[0] = cells41;
        // This array literal has the same effect as the element-by-element form used elsewhere.
        // Both produce a new six-slot array: {79, -1, -1, 68, -2, -2}.
        rows40[1] = new short[]{79, -1, -1, 68, -2, -2};
        short[] cells42 = new short[6];
        cells42[0] = 69;
        cells42[1] = 1;
        cells42[2] = -1;
        cells42[3] = 81;
        cells42[4] = -1;
        rows40[2] = cells42;
        rows40[3] = new short[]{72, 1, -1, 82, 2, 2};
        rows40[4] = new short[]{74, 1, -1, 78, 1, -2};
        short[] cells43 = new short[3];
        cells43[0] = 75;
        cells43[1] = -1;
        rows40[5] = cells43;
        group33[2] = rows40;
        stateGroups[2] = group33;
        // Group 3 has only one row in its second subgroup, not three, so that subgroup's valid row
        // index is 0 alone.
        short[][][] group44 = new short[3][][];
        short[][] rows45 = new short[1][];
        short[] cells46 = new short[6];
        cells46[0] = 83;
        cells46[3] = 84;
        rows45[0] = cells46;
        group44[0] = rows45;
        short[][] rows47 = new short[1][];
        short[] cells48 = new short[6];
        cells48[0] = 83;
        cells48[3] = 84;
        rows47[0] = cells48;
        group44[1] = rows47;
        short[][] rows49 = new short[6][];
        short[] cells50 = new short[9];
        cells50[0] = 85;
        cells50[3] = 84;
        cells50[6] = 67;
        rows49[0] = cells50;
        short[] cells51 = new short[9];
        cells51[0] = 83;
        cells51[3] = 84;
        cells51[6] = 68;
        cells51[8] = -1;
        rows49[1] = cells51;
        short[] cells52 = new short[6];
        cells52[0] = 69;
        cells52[1] = 1;
        cells52[3] = 86;
        cells52[5] = -1;
        rows49[2] = cells52;
        short[] cells53 = new short[6];
        cells53[0] = 87;
        cells53[2] = -1;
        cells53[3] = 72;
        cells53[4] = 1;
        rows49[3] = cells53;
        short[] cells54 = new short[6];
        cells54[0] = 88;
        cells54[2] = -1;
        cells54[3] = 74;
        cells54[4] = 1;
        rows49[4] = cells54;
        short[] cells55 = new short[3];
        cells55[0] = 75;
        cells55[2] = -1;
        rows49[5] = cells55;
        group44[2] = rows49;
        stateGroups[3] = group44;
        // Group 4 follows group 0's 1, 3 and 6 layout with 89 as the second value.
        short[][][] group56 = new short[3][][];
        short[][] rows57 = new short[1][];
        short[] cells58 = new short[6];
        cells58[0] = 52;
        cells58[3] = 89;
        rows57[0] = cells58;
        group56[0] = rows57;
        short[][] rows59 = new short[3][];
        short[] cells60 = new short[6];
        cells60[0] = 52;
        cells60[3] = 89;
        rows59[0] = cells60;
        short[] cells61 = new short[6];
        cells61[0] = 52;
        cells61[3] = 89;
        rows59[1] = cells61;
        short[] cells62 = new short[6];
        cells62[0] = 52;
        cells62[3] = 89;
        rows59[2] = cells62;
        group56[1] = rows59;
        short[][] rows63 = new short[6][];
        short[] cells64 = new short[9];
        cells64[0] = 52;
        cells64[3] = 89;
        cells64[6] = 67;
        rows63[0] = cells64;
        short[] cells65 = new short[9];
        cells65[0] = 52;
        cells65[2] = -1;
        cells65[3] = 89;
        cells65[5] = -1;
        cells65[6] = 68;
        cells65[7] = -1;
        cells65[8] = -2;
        rows63[1] = cells65;
        // This row literal is {90, -1, -1, 69, 1, -1}; unlike its zero-filled neighbours, every
        // slot is given explicitly.
        rows63[2] = new short[]{90, -1, -1, 69, 1, -1};
        short[] cells66 = new short[6];
        cells66[0] = 72;
        cells66[1] = 1;
        cells66[2] = -1;
        cells66[3] = 71;
        cells66[5] = -1;
        rows63[3] = cells66;
        short[] cells67 = new short[6];
        cells67[0] = 91;
        cells67[2] = -1;
        cells67[3] = 74;
        cells67[4] = 1;
        cells67[5] = -1;
        rows63[4] = cells67;
        short[] cells68 = new short[3];
        cells68[0] = 75;
        cells68[2] = -1;
        rows63[5] = cells68;
        group56[2] = rows63;
        stateGroups[4] = group56;
        // Group 5 uses 92 and 93 in every row of its first two subgroups.
        short[][][] group69 = new short[3][][];
        short[][] rows70 = new short[1][];
        short[] cells71 = new short[6];
        cells71[0] = 92;
        cells71[3] = 93;
        rows70[0] = cells71;
        group69[0] = rows70;
        short[][] rows72 = new short[3][];
        short[] cells73 = new short[6];
        cells73[0] = 92;
        cells73[3] = 93;
        rows72[0] = cells73;
        short[] cells74 = new short[6];
        cells74[0] = 92;
        cells74[3] = 93;
        rows72[1] = cells74;
        short[] cells75 = new short[6];
        cells75[0] = 92;
        cells75[3] = 93;
        rows72[2] = cells75;
        group69[1] = rows72;
        short[][] rows76 = new short[6][];
        short[] cells77 = new short[9];
        cells77[0] = 92;
        cells77[3] = 93;
        cells77[6] = 67;
        rows76[0] = cells77;
        short[] cells78 = new short[9];
        cells78[0] = 92;
        cells78[2] = -1;
        cells78[3] = 93;
        cells78[5] = -1;
        cells78[6] = 68;
        cells78[7] = 1;
        // With slot 7 at 1 and slot 8 at -3, the full row reads {92, 0, -1, 93, 0, -1, 68, 1, -3}.
        cells78[8] = -3;
        rows76[1] = cells78;
        short[] cells79 = new short[6];
        cells79[0] = 90;
        cells79[2] = -1;
        cells79[3] = 69;
        cells79[4] = 1;
        rows76[2] = cells79;
        short[] cells80 = new short[6];
        cells80[0] = 72;
        cells80[1] = 1;
        cells80[3] = 71;
        cells80[5] = -1;
        rows76[3] = cells80;
        short[] cells81 = new short[6];
        cells81[0] = 74;
        cells81[1] = 1;
        cells81[2] = -1;
        cells81[3] = 73;
        cells81[5] = -1;
        rows76[4] = cells81;
        short[] cells82 = new short[3];
        cells82[0] = 75;
        cells82[2] = -1;
        rows76[5] = cells82;
        group69[2] = rows76;
        stateGroups[5] = group69;
        // Group 6 mirrors group 5's structure with 52 and 94 as the leading pair.
        short[][][] group83 = new short[3][][];
        short[][] rows84 = new short[1][];
        short[] cells85 = new short[6];
        cells85[0] = 52;
        cells85[3] = 94;
        rows84[0] = cells85;
        group83[0] = rows84;
        short[][] rows86 = new short[3][];
        short[] cells87 = new short[6];
        cells87[0] = 52;
        cells87[3] = 94;
        rows86[0] = cells87;
        short[] cells88 = new short[6];
        cells88[0] = 52;
        cells88[3] = 94;
        rows86[1] = cells88;
        short[] cells89 = new short[6];
        cells89[0] = 52;
        cells89[3] = 94;
        rows86[2] = cells89;
        group83[1] = rows86;
        short[][] rows90 = new short[6][];
        short[] cells91 = new short[9];
        cells91[0] = 52;
        cells91[3] = 94;
        cells91[6] = 67;
        rows90[0] = cells91;
        short[] cells92 = new short[9];
        cells92[0] = 52;
        cells92[2] = -1;
        cells92[3] = 94;
        cells92[5] = -1;
        cells92[6] = 68;
        cells92[8] = -3;
        rows90[1] = cells92;
        short[] cells93 = new short[6];
        cells93[0] = 90;
        cells93[3] = 69;
        cells93[4] = 1;
        rows90[2] = cells93;
        short[] cells94 = new short[6];
        cells94[0] = 72;
        cells94[1] = 1;
        cells94[3] = 71;
        cells94[5] = -1;
        rows90[3] = cells94;
        short[] cells95 = new short[6];
        cells95[0] = 74;
        cells95[1] = 1;
        cells95[2] = -1;
        cells95[3] = 78;
        cells95[5] = -1;
        rows90[4] = cells95;
        short[] cells96 = new short[3];
        cells96[0] = 75;
        cells96[2] = -1;
        rows90[5] = cells96;
        group83[2] = rows90;
        stateGroups[6] = group83;
        // Group 7 differs in shape: its first two subgroups hold 4 rows each, not 1 and 3. Its
        // rows carry -1 and -2 in the offset slots, for example {95, -1, -1, 97, -2, -1}.
        short[][][] group97 = new short[3][][];
        short[][] rows98 = new short[4][];
        rows98[0] = new short[]{95, -1, -1, 96, -1, -1};
        rows98[1] = new short[]{95, -1, -1, 97, -2, -1};
        short[] cells99 = new short[6];
        cells99[0] = 95;
        cells99[1] = -1;
        cells99[2] = -1;
        cells99[3] = 98;
        cells99[4] = -1;
        rows98[2] = cells99;
        short[] cells100 = new short[6];
        cells100[0] = 95;
        cells100[1] = -1;
        cells100[2] = -1;
        cells100[3] = 99;
        cells100[4] = -1;
        rows98[3] = cells100;
        group97[0] = rows98;
        // The four rows are equal in content, but each inner literal creates a separate array.
        // Changing one row through the getter leaves the other three unchanged.
        group97[1] = new short[][]{{95, -1, -1, 96, -1, -1}, {95, -1, -1, 96, -1, -1}, {95, -1, -1, 96, -1, -1},
                {95, -1, -1, 96, -1, -1}};
        short[][] rows101 = new short[6][];
        // This row has 12 slots, with 95 leading two triples before 96 and 67. The result is {95,
        // -1, -1, 95, -1, -1, 96, -1, -1, 67, 0, 0}.
        short[] cells102 = new short[12];
        cells102[0] = 95;
        cells102[1] = -1;
        cells102[2] = -1;
        cells102[3] = 95;
        cells102[4] = -1;
        cells102[5] = -1;
        cells102[6] = 96;
        cells102[7] = -1;
        cells102[8] = -1;
        cells102[9] = 67;
        rows101[0] = cells102;
        short[] cells103 = new short[6];
        cells103[0] = 95;
        cells103[1] = -1;
        cells103[3] = 68;
        cells103[4] = 1;
        rows101[1] = cells103;
        short[] cells104 = new short[6];
        cells104[0] = 90;
        cells104[2] = -1;
        cells104[3] = 69;
        cells104[4] = 1;
        rows101[2] = cells104;
        short[] cells105 = new short[6];
        cells105[0] = 72;
        cells105[1] = 1;
        cells105[3] = 100;
        cells105[5] = -1;
        rows101[3] = cells105;
        short[] cells106 = new short[6];
        cells106[0] = 74;
        cells106[1] = 1;
        cells106[2] = -1;
        cells106[3] = 73;
        cells106[5] = -1;
        rows101[4] = cells106;
        short[] cells107 = new short[3];
        cells107[0] = 75;
        cells107[2] = -1;
        rows101[5] = cells107;
        group97[2] = rows101;
        stateGroups[7] = group97;
        // Group 8 has the usual 1, 3 and 6 shape with 52 and 101 as the leading pair.
        short[][][] group108 = new short[3][][];
        short[][] rows109 = new short[1][];
        short[] cells110 = new short[6];
        cells110[0] = 52;
        cells110[3] = 101;
        rows109[0] = cells110;
        group108[0] = rows109;
        short[][] rows111 = new short[3][];
        short[] cells112 = new short[6];
        cells112[0] = 52;
        cells112[3] = 101;
        rows111[0] = cells112;
        short[] cells113 = new short[6];
        cells113[0] = 52;
        cells113[3] = 101;
        rows111[1] = cells113;
        short[] cells114 = new short[6];
        cells114[0] = 52;
        cells114[3] = 101;
        rows111[2] = cells114;
        group108[1] = rows111;
        short[][] rows115 = new short[6][];
        short[] cells116 = new short[9];
        cells116[0] = 52;
        cells116[3] = 101;
        cells116[6] = 67;
        rows115[0] = cells116;
        short[] cells117 = new short[9];
        cells117[0] = 52;
        cells117[2] = -1;
        cells117[3] = 101;
        cells117[5] = -1;
        cells117[6] = 68;
        cells117[8] = -2;
        rows115[1] = cells117;
        short[] cells118 = new short[6];
        cells118[0] = 90;
        cells118[2] = -1;
        cells118[3] = 69;
        cells118[4] = 1;
        rows115[2] = cells118;
        short[] cells119 = new short[6];
        cells119[0] = 72;
        cells119[1] = 1;
        cells119[3] = 71;
        cells119[5] = -1;
        rows115[3] = cells119;
        short[] cells120 = new short[6];
        cells120[0] = 74;
        cells120[1] = 1;
        cells120[2] = -1;
        cells120[3] = 73;
        cells120[5] = -1;
        rows115[4] = cells120;
        short[] cells121 = new short[3];
        cells121[0] = 75;
        cells121[2] = -1;
        rows115[5] = cells121;
        group108[2] = rows115;
        stateGroups[8] = group108;
        // Group 9 has subgroups of 1, 3 and 10 rows. Its rows carry larger offsets: for example,
        // the triples starting with 102, 103 and 104 use 21 in the middle slot and -18 or -13 in
        // the last. Rows grow from 6 up to 21 slots and then shrink back to 6.
        stateGroups[9] = new short[][][]{{{102, 21, -18, 103, 21, -18}},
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
        // Group 10's second subgroup has a single row, while its third has 10 rows. The later rows
        // swap in 105 and 108, 109 or 110, with last offsets down to -49.
        stateGroups[10] = new short[][][]{{{106, 21, -21, 107, 21, -21}}, {{106, 21, -21, 107, 21, -21, 104, 21, -13}},
                {{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
                {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
                {106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
                {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
                {106, 21, -21, 105, 21, -18, 110, 21, -49}}};
        // Group 11's first subgroup has four identical rows. One third-subgroup row repeats the
        // triple {114, 21, -44} twice, so that row is 24 slots long, the longest here.
        stateGroups[11] = new short[][][]{{{106, 21, -21, 111, 21, -21}, {106, 21, -21, 111, 21, -21},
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
        // Group 12 follows group 11's pattern but uses 115, 116 and 117. Triple 117 carries a
        // positive last offset of 7.
        stateGroups[12] = new short[][][]{{{106, 21, -21, 115, 21, -21}},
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
        // The table is stored as built; no copy is made, so the arrays assembled above are the
        // ones callers receive.
        this.actors = stateGroups;
        // Slots 2 to 5 step by 8, from 8 to 32. Slots 6, 8, 10 and 11 hold 42, and slots 0, 1, 7
        // and 9 stay 0.
        byte[] bitWidthValues = new byte[12];
        bitWidthValues[2] = 8;
        bitWidthValues[3] = 16;
        bitWidthValues[4] = 24;
        bitWidthValues[5] = 32;
        bitWidthValues[6] = 42;
        bitWidthValues[8] = 42;
        bitWidthValues[10] = 42;
        bitWidthValues[11] = 42;
        this.bitWidths = bitWidthValues;
        // Only the first four of the five slots are set, so index 4 keeps the default 0.
        int[] maskValues = new int[5];
        maskValues[0] = 255;
        maskValues[1] = 255;
        maskValues[2] = 255;
        maskValues[3] = 255;
        this.masks = maskValues;
        // Entries are small values from 1 to 4, alone or plus 256 or 65536. For example, 258 is
        // 256 + 2, 260 is 256 + 4, and 65539 is 65536 + 3. Rows 13 to 17 start with 65538 or
        // 65537, and each row literal has 20 entries.
        this.cells = new int[][]{{2, 3, 2, 2, 1, 1, 2, 2, 1, 1, 3, 2, 2, 2, 2, 2, 2, 4, 2, 3},
                {4, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1},
                {1, 2, 65538, 65538, 65538, 65538, 65538, 65537, 65539, 65537, 65538, 65538, 65538, 65538, 65540, 65537,
                        65538, 65538, 2, 2},
                {2, 2, 258, 257, 65539, 2, 2, 2, 2, 65538, 65538, 2, 2, 2, 2, 65538, 258, 257, 3, 2},
                {2, 2, 258, 258, 65538, 2, 1, 2, 1, 65537, 65538, 3, 1, 2, 2, 65538, 258, 258, 2, 2},
                {2, 3, 257, 258, 65538, 65538, 65537, 65538, 65537, 65538, 65538, 65537, 65538, 65538, 65538, 65538,
                        258, 258, 3, 2}, {2, 2, 257, 259, 2, 2, 65540, 65538, 1, 2, 2, 2, 2, 65538, 65538, 2, 257, 258, 1, 2},
                {1, 2, 65538, 2, 2, 2, 65539, 65538, 2, 2, 2, 2, 3, 65538, 65538, 2, 4, 65538, 1, 3},
                {1, 4, 65538, 2, 2, 2, 65538, 65538, 1, 2, 2, 4, 2, 65539, 65538, 2, 1, 65538, 2, 2},
                {3, 2, 65538, 2, 2, 1, 65538, 65537, 2, 2, 2, 2, 2, 65538, 65538, 2, 1, 65538, 2, 2},
                {2, 2, 2, 2, 2, 257, 258, 3, 2, 2, 2, 1, 257, 260, 2, 2, 3, 65538, 2, 3},
                {2, 1, 1, 3, 2, 65538, 257, 1, 2, 2, 2, 2, 258, 65537, 2, 2, 1, 2, 2, 1},
                {2, 2, 2, 2, 2, 65538, 65537, 1, 2, 2, 2, 1, 65539, 65538, 2, 2, 3, 2, 1, 2},
                {65538, 65539, 65538, 2, 1, 2, 4, 1, 259, 258, 258, 2, 2, 2, 2, 2, 4, 65538, 65538, 65539},
                {65538, 4, 2, 2, 2, 2, 1, 2, 2, 258, 2, 2, 2, 2, 2, 2, 2, 2, 3, 65538},
                {65538, 2, 2, 65539, 65538, 65538, 65539, 65538, 65537, 65538, 65538, 65538, 65537, 65538, 65538, 65538,
                        65539, 2, 1, 65538},
                {65538, 2, 2, 2, 2, 65537, 1, 2, 2, 65538, 65538, 2, 3, 2, 65538, 2, 1, 2, 2, 65539},
                {65538, 2, 2, 2, 2, 65538, 65538, 65538, 65538, 65540, 65538, 65538, 65538, 65538, 65538, 2, 2, 2, 1,
                        65538},
                {65537, 65537, 65538, 65537, 1, 2, 2, 2, 65538, 2, 1, 65537, 1, 1, 2, 2, 65538, 65537, 65538, 65538},
                {1, 2, 2, 2, 2, 2, 2, 2, 65538, 1, 2, 65538, 2, 2, 2, 1, 2, 2, 2, 1}};
    }

    /**
     * Returns the three-level table, whose outer and middle arrays have length 1. For example,
     * getLayers()[0][0][3] is 53, and any first or second index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final short[][][] getLayers() {
        return this.objects;
    }

    /**
     * Builds a new TileMapping on each call, so the result is not shared between calls and not
     * cached here.
     */
    public static short[][] newMapping() {
        // Static and independent of the tables above, so it can be called without constructing
        // this class. The returned rows come straight from the new TileMapping's field.
        return new TileMapping().rows;
    }

    /**
     * Returns the 108-entry short lookup. Reading index 0 or any odd index yields 0, and an index
     * of 108 or more throws. For example, index 90 yields 129.
     */
    public final short[] getActionTiles() {
        return this.codeMap;
    }

    /**
     * Returns the four-level frame table by reference. For example,
     * getActionTilesFrames()[2][2][3] is {72, 1, -1, 82, 2, 2}. Callers must check inner lengths
     * because subgroup and row sizes vary by group.
     */
    public final short[][][][] getActionTilesFrames() {
        return this.actors;
    }

    /**
     * Returns the 20-by-20 grid. For example, getMapPosition()[2][2] is 65538, that is 65536 + 2,
     * and getMapPosition()[0][17] is 4. Indices outside 0 to 19 throw.
     */
    public final int[][] getMapPosition() {
        return this.cells;
    }
}
