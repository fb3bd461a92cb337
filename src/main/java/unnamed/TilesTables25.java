/*
 * Builds fixed lookup tables in the constructor and hands them out through instance getters: a
 * sparse short code array, a one-row root table, a thirteen-state nested short table and a 20 by
 * 20 int grid, plus two small byte and int arrays. Each table is filled once, and only its nonzero
 * slots are written, because Java zero-fills new arrays and an unwritten slot reads as 0. The
 * getters return the arrays built here, not copies, so a caller's write shows up for every later
 * caller of the same instance. The static newMapping reads none of these fields.
 */
package unnamed;

/**
 * The constructor allocates fresh arrays on each call, so two instances start with separate
 * tables. Writing into one instance's arrays does not change another's.
 */
public final class TilesTables25 {

    /**
     * 108 slots. Only the even indices 2 through 106 receive values; index 0 and every odd index
     * keep 0. Returned by getActionTiles.
     */
    private short[] codeMap;
    /**
     * Three levels deep, holding one group that contains one six-slot row. Returned by getLayers.
     */
    private short[][][] rootStates;
    /**
     * Indexed as [state][group][row][slot]. There are 13 states with three groups each, and every
     * row length here is a multiple of three, so a row reads as a run of triples. Returned by
     * getActionTilesFrames.
     */
    private short[][][][] stateTable;
    /**
     * Twelve bytes, written only in the constructor.
     */
    private byte[] shiftCounts;
    /**
     * Five ints, written only in the constructor.
     */
    private int[] masks;
    /**
     * Twenty rows indexed [row][column]. Returned by getMapPosition.
     */
    private int[][] cells;

    /**
     * Nested tables are built bottom-up: a row is allocated, its nonzero slots are set, and then
     * it is stored in its group, the group in its state and the state in stateTable. Rows with
     * equal contents are still separate arrays, so a write into one leaves its twins unchanged. A
     * maintainer who drops an assignment turns that slot into 0 rather than making it absent.
     */
    public TilesTables25() {
        // For k from 1 to 22, index 2k holds k, so codeMap[10] is 5 and codeMap[44] is 22. Reading
        // an odd index gives 0. Index 107 is the last valid slot, and reading index 108 or beyond
        // throws ArrayIndexOutOfBoundsException.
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
        // From 46 to 62 each index holds half of itself plus one: 46 gives 24 and 62 gives 32. The
        // value 23 is therefore skipped here and appears only at index 104.
        codeMap[46] = 24;
        codeMap[48] = 25;
        codeMap[50] = 26;
        codeMap[52] = 27;
        codeMap[54] = 28;
        codeMap[56] = 29;
        codeMap[58] = 30;
        codeMap[60] = 31;
        codeMap[62] = 32;
        // From 64 to 88 each index holds half of itself plus three, so 64 gives 35 and 88 gives
        // 47. Index 66 is the exception and holds 34. The value 36 appears only at index 100 and
        // 33 only at index 106.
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
        // The nine slots from 90 to 106 follow no step. The values above 47 in this table, 118
        // through 129, sit only in these slots.
        codeMap[90] = 129;
        codeMap[92] = 122;
        codeMap[94] = 123;
        codeMap[96] = 118;
        codeMap[98] = 119;
        codeMap[100] = 36;
        codeMap[102] = 124;
        codeMap[104] = 23;
        codeMap[106] = 33;
        // Root row with six slots. Only the first slot of each of its two triples is set (52 and
        // 53); the other four slots are 0.
        rootStates = new short[1][][];
        // This group has the same three-level shape as one state of stateTable but contains a
        // single row. getLayers()[0][0] is that row, so any index past [0][0][5] throws.
        short[][] rootGroup = new short[1][];
        short[] rootRow = new short[6];
        rootRow[0] = 52;
        rootRow[3] = 53;
        rootGroup[0] = rootRow;
        rootStates[0] = rootGroup;
        // States 0 to 8 are built slot by slot below and states 9 to 12 with array literals. In
        // states 0 to 8, group 2 has six rows; in states 9 to 12 it has nine.
        stateTable = new short[13][][][];
        // In state 0, group 0 has one row, group 1 has three and group 2 has six. The six group 2
        // rows have lengths 9, 9, 6, 6, 6 and 3.
        short[][][] state0 = new short[3][][];
        short[][] state0Group0 = new short[1][];
        short[] state0Group0Row0 = new short[6];
        state0Group0Row0[0] = 52;
        state0Group0Row0[3] = 66;
        state0Group0[0] = state0Group0Row0;
        state0[0] = state0Group0;
        // Each of the three rows repeats group 0's only row, {52,0,0,66,0,0}. In states 0 to 8,
        // group 1 is made of copies of group 0's first row, though the count varies: one copy in
        // state 3 and four in state 7.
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
        // Rows 0 and 1 open with group 0's two triples and add a third triple led by 67 or 68.
        // Rows 2 to 4 lead with other values. Row 5 is a single triple led by 75, and each state
        // from 0 to 8 has such a row.
        short[][] state0Group2 = new short[6][];
        // Worked read: only slots 0, 3, 6 and 8 are written, so stateTable[0][2][0] is
        // {52,0,0,66,0,0,67,0,-1}.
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
        // Row 2 is only six long and reads {69,-1,0,70,-1,0}. Rows within one group differ in
        // length, so a reader must take each row's own length; slot 6 here would throw.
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
        // Row 5 holds a single triple and reads {75,0,0}.
        short[] state0Group2Row5 = new short[3];
        state0Group2Row5[0] = 75;
        state0Group2[5] = state0Group2Row5;
        state0[2] = state0Group2;
        stateTable[0] = state0;
        // Built like state 0, with 76 in place of 66 as the second triple's lead in groups 0 and 1
        // and in group 2 rows 0 and 1. Rows 2 to 4 of group 2 differ in both their leads and their
        // small entries.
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
        stateTable[1] = state1;
        // Here the first triple is led by 79 rather than 52, and the second by 80.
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
        // Unlike states 0 and 1, this row 1 has two triples, {79,-1,-1,68,-2,-2}, so 68 leads the
        // second triple instead of the third.
        short[] state2Group2Row1 = new short[6];
        state2Group2Row1[0] = 79;
        state2Group2Row1[1] = -1;
        state2Group2Row1[2] = -1;
        state2Group2Row1[3] = 68;
        state2Group2Row1[4] = -2;
        state2Group2Row1[5] = -2;
        state2Group2[1] = state2Group2Row1;
        short[] state2Group2Row2 = new short[6];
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
        // Slots 4 and 5 hold 2 while slot 2 holds -1, so the non-leading entries of a triple can
        // be positive as well as negative.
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
        stateTable[2] = state2;
        // In state 3, group 1 holds a single row. Group 2 row 0 leads with 85, not group 0's 83,
        // so that row does not begin with group 0's row as it does in most other states from 0 to
        // 8.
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
        stateTable[3] = state3;
        // Built with 52 and 89 as the leads of groups 0 and 1 and of the first two group 2 rows.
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
        // Worked read: this row becomes {52,0,-1,89,0,-1,68,-1,-2}, because slots 1 and 4 are
        // never written.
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
        stateTable[4] = state4;
        // Neither triple in groups 0 and 1 of state 5 is led by 52; the leads are 92 and 93.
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
        short[] state5Group2Row1 = new short[9];
        state5Group2Row1[0] = 92;
        state5Group2Row1[2] = -1;
        state5Group2Row1[3] = 93;
        state5Group2Row1[5] = -1;
        state5Group2Row1[6] = 68;
        state5Group2Row1[7] = 1;
        // Among states 0 to 8, -3 is the most negative value, and it appears only here and in the
        // matching slot of state 6.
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
        stateTable[5] = state5;
        // Built like state 4's layout, with 94 as the second triple's lead.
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
        stateTable[6] = state6;
        // Group 0 of state 7 has four rows instead of one. Each starts with the triple 95,-1,-1,
        // and the second triple is led by 96, 97, 98 and 99 in turn. Group 1 repeats only the
        // first of these rows, four times.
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
        short[][] state7Group2 = new short[6][];
        // This row is twelve slots long, four triples, which makes it the longest row among states
        // 0 to 8. Written out in full it reads {95,-1,-1,95,-1,-1,96,-1,-1,67,0,0}.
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
        // Row 1 shrinks back to two triples and reads {95,-1,0,68,1,0}.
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
        stateTable[7] = state7;
        // Shaped like state 6, with 101 in place of 94. A few small entries differ, as does the
        // second lead of group 2 row 4, which is 73 here against 78 in state 6.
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
        stateTable[8] = state8;
        // The literal yields the same [group][row][slot] nesting as the blocks above, with each
        // slot written out. Group 0 has one row and group 1 three identical rows. The group 2 rows
        // have lengths 12, 15, 18, 21, 18, 15, 12, 12 and 6. Row 7 is the only one whose first
        // triple is led by 105 instead of 102.
        stateTable[9] = new short[][][] {
            new short[][] {new short[] {102, 21, -18, 103, 21, -18}},
            new short[][] {
                new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13},
                new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13},
                new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13}
            },
            new short[][] {
                new short[] {102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13},
                new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                new short[] {102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                new short[] {
                    102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3,
                    -37, 67, 39,    2
                },
                new short[] {102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1},
                new short[] {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2},
                new short[] {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1},
                new short[] {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2},
                new short[] {102, 21, -18, 105, 21, -18}
            }
        };
        // Every row of states 10, 11 and 12 opens with the triple 106, 21, -21. In this state
        // group 1 holds a single row, and the group 2 row lengths run 12, 15, 18, 21, 21, 18, 15,
        // 15 and 9.
        stateTable[10] = new short[][][] {
            new short[][] {new short[] {106, 21, -21, 107, 21, -21}},
            new short[][] {new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13}},
            new short[][] {
                new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1},
                new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41},
                new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38},
                new short[] {106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2},
                new short[] {106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2},
                new short[] {
                    106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2,
                    -40,    69, 39, -2
                },
                new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1},
                new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2},
                new short[] {106, 21, -21, 105, 21, -18, 110, 21, -49}
            }
        };
        // Group 0 of state 11 has four identical rows. Group 2 row 4 has 24 entries, eight
        // triples, which makes it the longest row anywhere in stateTable. It contains the triple
        // 114, 21, -44 twice in succession.
        stateTable[11] = new short[][][] {
            new short[][] {
                new short[] {106, 21, -21, 111, 21, -21},
                new short[] {106, 21, -21, 111, 21, -21},
                new short[] {106, 21, -21, 111, 21, -21},
                new short[] {106, 21, -21, 111, 21, -21}
            },
            new short[][] {
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14},
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14},
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14}
            },
            new short[][] {
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4},
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
                new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40},
                new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                new short[] {106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4},
                new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1},
                new short[] {106, 21, -21, 113, 21, -2, 114, 21, -44}
            }
        };
        // Groups 0 and 1 follow state 11's pattern with 115 in place of 111, but group 0 has one
        // row instead of four. The triple 117, 21, 7 carries a positive third entry.
        stateTable[12] = new short[][][] {
            new short[][] {new short[] {106, 21, -21, 115, 21, -21}},
            new short[][] {
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14},
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14},
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14}
            },
            new short[][] {
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4},
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44},
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41},
                new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1},
                new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45},
                new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5},
                new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4},
                new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1},
                new short[] {106, 21, -21, 116, 21, -25, 117, 21, 7}
            }
        };
        // Indices 2 to 5 hold 8 times one less than the index (index 2 gives 8, index 5 gives 32).
        // Indices 6, 8, 10 and 11 hold 42, while 0, 1, 7 and 9 stay 0. Each value fits in a signed
        // byte.
        shiftCounts = new byte[12];
        shiftCounts[2] = 8;
        shiftCounts[3] = 16;
        shiftCounts[4] = 24;
        shiftCounts[5] = 32;
        shiftCounts[6] = 42;
        shiftCounts[8] = 42;
        shiftCounts[10] = 42;
        shiftCounts[11] = 42;
        // The first four slots hold 255, which is 0xFF or eight one-bits. The fifth slot is never
        // written and stays 0.
        masks = new int[5];
        masks[0] = 255;
        masks[1] = 255;
        masks[2] = 255;
        masks[3] = 255;
        // Twenty rows of twenty ints. Each value is either 1 to 4 or 65536 plus 1 to 4. For any
        // entry v, v >>> 16 is therefore 0 or 1 and v & 0xFFFF is 1 to 4; for example 65539 gives
        // 1 and 3. Columns 0 and 19, and rows 0 and 2, hold only the small values.
        cells = new int[][] {
            new int[] {2, 3, 2, 2, 1, 1, 2, 2, 1, 1, 3, 2, 2, 2, 2, 2, 2, 4, 2, 3},
            new int[] {4, 2, 65537, 65538, 65538, 65538, 65538, 65538, 2, 2, 2, 2, 65538, 65538, 65538, 65538, 65538, 2, 1, 1},
            new int[] {1, 2, 2, 2, 2, 2, 2, 1, 3, 1, 2, 2, 2, 2, 4, 1, 2, 2, 2, 2},
            new int[] {2, 65538, 65538, 65537, 65539, 65538, 65538, 2, 2, 2, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 65537, 3, 2},
            new int[] {2, 65538, 65538, 65538, 65538, 65538, 65537, 2, 1, 1, 65538, 65539, 65537, 65538, 65538, 65538, 65538, 65538, 2, 2},
            new int[] {2, 65539, 65537, 2, 2, 2, 1, 2, 1, 2, 65538, 1, 2, 2, 2, 2, 2, 65538, 3, 2},
            new int[] {2, 65538, 65537, 3, 65538, 65538, 65540, 65538, 65537, 2, 65538, 2, 2, 2, 2, 2, 1, 65538, 1, 2},
            new int[] {1, 65538, 65538, 2, 65538, 65538, 65539, 65538, 65538, 2, 65538, 2, 3, 2, 2, 65538, 65540, 65538, 1, 3},
            new int[] {1, 65540, 65538, 2, 2, 2, 2, 2, 65537, 2, 65538, 4, 2, 65539, 65538, 65538, 1, 2, 2, 2},
            new int[] {3, 65538, 65538, 65538, 65538, 65537, 65538, 1, 65538, 2, 65538, 65538, 65538, 65538, 65538, 65538, 1, 2, 2, 2},
            new int[] {2, 65538, 65538, 65538, 65538, 65537, 65538, 3, 65538, 2, 65538, 1, 1, 65540, 2, 65538, 65539, 65538, 2, 3},
            new int[] {2, 1, 1, 3, 2, 2, 65537, 1, 65538, 2, 65538, 2, 2, 1, 2, 2, 1, 65538, 2, 1},
            new int[] {2, 65538, 65538, 65538, 65538, 2, 65537, 1, 65538, 2, 65538, 1, 3, 65538, 65538, 2, 3, 65538, 1, 2},
            new int[] {2, 65539, 2, 2, 65537, 2, 65540, 1, 65539, 2, 65538, 2, 2, 65538, 65538, 2, 4, 65538, 2, 3},
            new int[] {2, 65540, 65538, 65538, 65538, 2, 65537, 2, 65538, 2, 65538, 65538, 2, 65538, 65538, 2, 2, 65538, 3, 2},
            new int[] {2, 2, 2, 3, 2, 2, 65539, 2, 65537, 2, 65538, 65538, 1, 2, 2, 2, 3, 65538, 1, 2},
            new int[] {2, 65538, 65538, 65538, 65538, 65537, 65537, 2, 65538, 2, 65538, 65538, 3, 2, 2, 2, 65537, 65538, 2, 3},
            new int[] {2, 65538, 65538, 65538, 65538, 65538, 65538, 2, 65538, 65540, 65538, 65538, 65538, 65538, 65538, 65538, 65538, 2, 1, 2},
            new int[] {1, 1, 2, 1, 1, 2, 2, 2, 65538, 2, 1, 65537, 1, 1, 2, 2, 2, 1, 2, 2},
            new int[] {1, 2, 2, 2, 2, 2, 2, 2, 65538, 1, 2, 65538, 2, 2, 2, 1, 2, 2, 2, 1}
        };
    }

    /**
     * Returns the rootStates array itself, shaped 1 by 1 by 6. getLayers()[0][0][0] is 52.
     */
    public final short[][][] getLayers() {
        return rootStates;
    }

    /**
     * Static, so it touches no field of this class and does not return codeMap. Each call builds a
     * new TileMapping and returns that object's rows. Its result is two-dimensional, unlike the
     * one-dimensional array from getActionTiles.
     */
    public static short[][] newMapping() {
        return new TileMapping().rows;
    }

    /**
     * Returns codeMap itself, length 108. For example, getActionTiles()[10] is 5 while
     * getActionTiles()[11] is 0.
     */
    public final short[] getActionTiles() {
        return codeMap;
    }

    /**
     * Returns stateTable itself. Callers index [state 0..12][group 0..2][row][slot], and both row
     * counts and row lengths vary, so they should check length before indexing. For example,
     * getActionTilesFrames()[0][2][5] is {75,0,0}.
     */
    public final short[][][][] getActionTilesFrames() {
        return stateTable;
    }

    /**
     * Returns the cells grid itself, indexed [row][column]. For example, getMapPosition()[1][0] is
     * 4 and getMapPosition()[1][2] is 65537.
     */
    public final int[][] getMapPosition() {
        return cells;
    }
}
