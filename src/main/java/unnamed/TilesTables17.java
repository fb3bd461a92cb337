/*
 * Builds a fixed set of lookup tables in the constructor and hands four of them out through
 * getters. The constructor takes no input and sets every value by hand, so every instance holds
 * the same contents. Each array starts from Java's default of zero, and only the listed slots are
 * overwritten. The getters return the very array stored in the field, with no copy, so a change
 * made through one returned reference is seen by every later caller on the same instance.
 * newMapping is static and works apart from any instance.
 */
package unnamed;

/**
 * Declared final, so no subclass can change how these tables are built or returned.
 */
public final class TilesTables17 {
	
	/**
	 * Only the even indices 2 through 104 are assigned, so index 0 and every odd index read as 0.
	 * getActionTiles returns this array.
	 */
	private short[] codeMap;
	/**
	 * A single 1 by 1 by 6 block returned by getLayers; see the constructor for its two non-zero
	 * slots.
	 */
	private short[][][] patternTable;
	/**
	 * Indexed as [entry][group][row][slot], with 13 entries and 3 groups per entry. The row count
	 * per group and the row lengths differ from entry to entry, so a reader must check each
	 * .length before indexing. Every row built in the constructor has a length that is a multiple
	 * of three: 3, 6, 9 and so on, up to 24.
	 */
	private short[][][][] transitionTable;
	/**
	 * Twelve slots, of which 0, 1, 7 and 9 are never assigned and so stay 0.
	 */
	private byte[] shiftTable;
	/**
	 * Five slots, of which only the first four are set; index 4 stays 0.
	 */
	private int[] maskTable;
	/**
	 * A 20-row grid returned by getMapPosition.
	 */
	private int[][] cells;
	
	/**
	 * Each nested array is allocated before its slots are assigned. Writing into a sub-array that
	 * has not yet been created would throw a NullPointerException, so this order has to be kept
	 * when adding rows. A slot that is not written keeps the default value 0.
	 */
	public TilesTables17() 
	{
		// A length of 106 makes the largest written index, 104, valid; an index of 106 or above
		// throws ArrayIndexOutOfBoundsException.
		codeMap = new short[106];
		// For indices 2 through 44, the value is half the index; for example, codeMap[10] holds 5
		// and codeMap[44] holds 22.
		codeMap[2]   = 1;
		codeMap[4]   = 2;
		codeMap[6]   = 3;
		codeMap[8]   = 4;
		codeMap[10]  = 5;
		codeMap[12]  = 6;
		codeMap[14]  = 7;
		codeMap[16]  = 8;
		codeMap[18]  = 9;
		codeMap[20]  = 10;
		codeMap[22]  = 11;
		codeMap[24]  = 12;
		codeMap[26]  = 13;
		codeMap[28]  = 14;
		codeMap[30]  = 15;
		codeMap[32]  = 16;
		codeMap[34]  = 17;
		codeMap[36]  = 18;
		codeMap[38]  = 19;
		codeMap[40]  = 20;
		codeMap[42]  = 21;
		codeMap[44]  = 22;
		// From here on the halving pattern no longer holds. Index 46 gives 24, not 23, and indices
		// 46 to 62 give half the index plus one (62 gives 32). The value 23 is held at index 104
		// instead.
		codeMap[46]  = 24;
		codeMap[48]  = 25;
		codeMap[50]  = 26;
		codeMap[52]  = 27;
		codeMap[54]  = 28;
		codeMap[56]  = 29;
		codeMap[58]  = 30;
		codeMap[60]  = 31;
		codeMap[62]  = 32;
		// The values at indices 64 and 66 run downward, 35 then 34. Indices 68 to 88 then give
		// half the index plus three (68 gives 37, 88 gives 47).
		codeMap[64]  = 35;
		codeMap[66]  = 34;
		codeMap[68]  = 37;
		codeMap[70]  = 38;
		codeMap[72]  = 39;
		codeMap[74]  = 40;
		codeMap[76]  = 41;
		codeMap[78]  = 42;
		codeMap[80]  = 43;
		codeMap[82]  = 44;
		codeMap[84]  = 45;
		codeMap[86]  = 46;
		codeMap[88]  = 47;
		// The last eight even indices, 90 through 104, hold values that follow no step pattern. No
		// value appears twice among all the assigned slots, so a reverse search by value finds at
		// most one index.
		codeMap[90]  = 129;
		codeMap[92]  = 122;
		codeMap[94]  = 123;
		codeMap[96]  = 118;
		codeMap[98]  = 119;
		// The value 36 sits here, apart from the 34 to 47 run above.
		codeMap[100] = 36;
		codeMap[102] = 124;
		codeMap[104] = 23;
		
		// Outer and middle levels each have one element, so the only valid access path is
		// patternTable[0][0][0..5].
		patternTable = new short[1][][];
		patternTable[0] = new short[1][];
		patternTable[0][0] = new short[6];
		patternTable[0][0][0] = 52;
		// Slots 1, 2, 4 and 5 of this row are never written and read as 0. The row is therefore
		// {52, 0, 0, 53, 0, 0}.
		patternTable[0][0][3] = 53;
		
		// Each of the 13 entries is given exactly three groups, so valid group indices are 0, 1
		// and 2 throughout.
		transitionTable = new short[13][][][];
		// Group 0 of entry 0 holds a single row. Its unwritten slots are 0, giving {52, 0, 0, 66,
		// 0, 0}.
		transitionTable[0] = new short[3][][];
		transitionTable[0][0] = new short[1][];
		transitionTable[0][0][0] = new short[6];
		transitionTable[0][0][0][0] = 52;
		transitionTable[0][0][0][3] = 66;
		
		// The three rows of group 1 end up with equal contents, but each is its own array. Editing
		// one leaves the others unchanged.
		transitionTable[0][1] = new short[3][];
		transitionTable[0][1][0] = new short[6];
		transitionTable[0][1][0][0] = 52;
		transitionTable[0][1][0][3] = 66;
		
		transitionTable[0][1][1] = new short[6];
		transitionTable[0][1][1][0] = 52;
		transitionTable[0][1][1][3] = 66;
		
		transitionTable[0][1][2] = new short[6];
		transitionTable[0][1][2][0] = 52;
		transitionTable[0][1][2][3] = 66;
		
		// Group 2 of entry 0 has six rows, of lengths 9, 9, 6, 6, 6 and 3, from first to last.
		transitionTable[0][2] = new short[6][];
		transitionTable[0][2][0] = new short[9];
		transitionTable[0][2][0][0] = 52;
		transitionTable[0][2][0][3] = 66;
		transitionTable[0][2][0][6] = 67;
		// With the unwritten slots left at 0, this row reads {52, 0, 0, 66, 0, 0, 67, 0, -1}.
		transitionTable[0][2][0][8] = -1;
		
		transitionTable[0][2][1] = new short[9];
		transitionTable[0][2][1][0] = 52;
		transitionTable[0][2][1][3] = 66;
		transitionTable[0][2][1][6] = 68;
		transitionTable[0][2][1][7] = -1;
		transitionTable[0][2][1][8] = -2;
		
		transitionTable[0][2][2] = new short[6];
		transitionTable[0][2][2][0] = 69;
		transitionTable[0][2][2][1] = -1;
		transitionTable[0][2][2][3] = 70;
		transitionTable[0][2][2][4] = -1;
		
		transitionTable[0][2][3] = new short[6];
		transitionTable[0][2][3][0] = 71;
		transitionTable[0][2][3][3] = 72;
		transitionTable[0][2][3][5] = -1;   
		
		transitionTable[0][2][4] = new short[6];
		transitionTable[0][2][4][0] = 73;
		transitionTable[0][2][4][3] = 74;
		transitionTable[0][2][4][5] = -1;
		
		// At length 3, the last row of group 2 is the shortest row in entry 0.
		transitionTable[0][2][5] = new short[3];
		transitionTable[0][2][5][0] = 75;
		
		// Groups 0 and 1 of entry 1 match those of entry 0, except that 76 stands where entry 0
		// has 66.
		transitionTable[1] = new short[3][][];
		transitionTable[1][0] = new short[1][];
		transitionTable[1][0][0] = new short[6];
		transitionTable[1][0][0][0] = 52;
		transitionTable[1][0][0][3] = 76;
		
		transitionTable[1][1] = new short[3][];
		transitionTable[1][1][0] = new short[6];
		transitionTable[1][1][0][0] = 52;
		transitionTable[1][1][0][3] = 76;
		
		transitionTable[1][1][1] = new short[6];
		transitionTable[1][1][1][0] = 52;
		transitionTable[1][1][1][3] = 76;
		
		transitionTable[1][1][2] = new short[6];
		transitionTable[1][1][2][0] = 52;
		transitionTable[1][1][2][3] = 76;
		
		// Group 2 of entry 1 again has six rows, but the placement of values inside its shorter
		// rows differs from entry 0. For example, row 2 starts with 77 rather than 69.
		transitionTable[1][2] = new short[6][];
		
		transitionTable[1][2][0] = new short[9];
		transitionTable[1][2][0][0] = 52;
		transitionTable[1][2][0][3] = 76;
		transitionTable[1][2][0][6] = 67;
		transitionTable[1][2][0][7] = -1;
		
		transitionTable[1][2][1] = new short[9];
		transitionTable[1][2][1][0] = 52;
		transitionTable[1][2][1][3] = 76;
		transitionTable[1][2][1][6] = 68;
		transitionTable[1][2][1][7] = -1;
		transitionTable[1][2][1][8] = -2;
		
		transitionTable[1][2][2] = new short[6];
		transitionTable[1][2][2][0] = 77;
		transitionTable[1][2][2][3] = 69;
		transitionTable[1][2][2][5] = -1;
		
		transitionTable[1][2][3] = new short[6];
		transitionTable[1][2][3][0] = 72;
		transitionTable[1][2][3][2] = -1;
		transitionTable[1][2][3][3] = 71;
		
		transitionTable[1][2][4] = new short[6];
		transitionTable[1][2][4][0] = 74;
		transitionTable[1][2][4][2] = -1;
		transitionTable[1][2][4][3] = 78;
		
		transitionTable[1][2][5] = new short[3];
		transitionTable[1][2][5][0] = 75;
		
		// Entry 2 takes 79 and 80 in its first and fourth slots where entries 0 and 1 take 52 and
		// 66 or 76.
		transitionTable[2] = new short[3][][];
		transitionTable[2][0] = new short[1][];
		transitionTable[2][0][0] = new short[6];
		transitionTable[2][0][0][0] = 79;
		transitionTable[2][0][0][3] = 80;
		
		transitionTable[2][1] = new short[3][];
		transitionTable[2][1][0] = new short[6];
		transitionTable[2][1][0][0] = 79;
		transitionTable[2][1][0][3] = 80;
		
		transitionTable[2][1][1] = new short[6];
		transitionTable[2][1][1][0] = 79;
		transitionTable[2][1][1][3] = 80;
		
		transitionTable[2][1][2] = new short[6];
		transitionTable[2][1][2][0] = 79;
		transitionTable[2][1][2][3] = 80;
		
		transitionTable[2][2] = new short[6][];
		transitionTable[2][2][0] = new short[9];
		transitionTable[2][2][0][0] = 79;
		transitionTable[2][2][0][3] = 80;
		transitionTable[2][2][0][6] = 67;
		
		// This row is built from a literal of length 6, while row 1 of group 2 in entries 0 and 1
		// has length 9. Slot 6 exists there but not here.
		transitionTable[2][2][1] = new short[]{79, -1, -1, 68, -2, -2};
		
		transitionTable[2][2][2] = new short[6];
		transitionTable[2][2][2][0] = 69;
		transitionTable[2][2][2][1] = 1;
		transitionTable[2][2][2][2] = -1;
		transitionTable[2][2][2][3] = 81;
		transitionTable[2][2][2][4] = -1;
		
		// These literals set all six slots at once. The row is a fresh array, just as with the
		// new-then-assign form used above.
		transitionTable[2][2][3] = new short[]{72, 1, -1, 82, 2, 2};
		transitionTable[2][2][4] = new short[]{74, 1, -1, 78, 1, -2};
		transitionTable[2][2][5] = new short[3];
		transitionTable[2][2][5][0] = 75;
		transitionTable[2][2][5][1] = -1;
		
		// Group 1 of entry 3 is allocated with one row, not three as in entries 0 to 2. Asking for
		// row 1 or 2 of this group throws ArrayIndexOutOfBoundsException.
		transitionTable[3] = new short[3][][];
		transitionTable[3][0] = new short[1][];
		transitionTable[3][0][0] = new short[6];
		transitionTable[3][0][0][0] = 83;
		transitionTable[3][0][0][3] = 84;
		
		transitionTable[3][1] = new short[1][];
		transitionTable[3][1][0] = new short[6];
		transitionTable[3][1][0][0] = 83;
		transitionTable[3][1][0][3] = 84;
		
		transitionTable[3][2] = new short[6][];
		transitionTable[3][2][0] = new short[9];
		// The first slot here is 85, while groups 0 and 1 of this entry start with 83.
		transitionTable[3][2][0][0] = 85;
		transitionTable[3][2][0][3] = 84;
		transitionTable[3][2][0][6] = 67;
		
		transitionTable[3][2][1] = new short[9];
		transitionTable[3][2][1][0] = 83;
		transitionTable[3][2][1][3] = 84;
		transitionTable[3][2][1][6] = 68;
		transitionTable[3][2][1][8] = -1;
		
		transitionTable[3][2][2] = new short[6];
		transitionTable[3][2][2][0] = 69;
		transitionTable[3][2][2][1] = 1;
		transitionTable[3][2][2][3] = 86;
		transitionTable[3][2][2][5] = -1;
		
		transitionTable[3][2][3] = new short[6];
		transitionTable[3][2][3][0] = 87;
		transitionTable[3][2][3][2] = -1;
		transitionTable[3][2][3][3] = 72;
		transitionTable[3][2][3][4] = 1;
		
		transitionTable[3][2][4] = new short[6];
		transitionTable[3][2][4][0] = 88;
		transitionTable[3][2][4][2] = -1;
		transitionTable[3][2][4][3] = 74;
		transitionTable[3][2][4][4] = 1;
		
		transitionTable[3][2][5] = new short[3];
		transitionTable[3][2][5][0] = 75;
		transitionTable[3][2][5][2] = -1;
		
		// Entry 4 follows the layout of entry 0, with 89 in the fourth slot of groups 0 and 1.
		transitionTable[4] = new short[3][][];
		transitionTable[4][0] = new short[1][];
		transitionTable[4][0][0] = new short[6];
		transitionTable[4][0][0][0] = 52;
		transitionTable[4][0][0][3] = 89;
		
		transitionTable[4][1] = new short[3][];
		transitionTable[4][1][0] = new short[6];
		transitionTable[4][1][0][0] = 52;
		transitionTable[4][1][0][3] = 89;
		
		transitionTable[4][1][1] = new short[6];
		transitionTable[4][1][1][0] = 52;
		transitionTable[4][1][1][3] = 89;
		
		transitionTable[4][1][2] = new short[6];
		transitionTable[4][1][2][0] = 52;
		transitionTable[4][1][2][3] = 89;
		
		transitionTable[4][2] = new short[6][];
		transitionTable[4][2][0] = new short[9];
		transitionTable[4][2][0][0] = 52;
		transitionTable[4][2][0][3] = 89;
		transitionTable[4][2][0][6] = 67;
		
		transitionTable[4][2][1] = new short[9];
		transitionTable[4][2][1][0] = 52;
		transitionTable[4][2][1][2] = -1;
		transitionTable[4][2][1][3] = 89;
		transitionTable[4][2][1][5] = -1;
		transitionTable[4][2][1][6] = 68;
		transitionTable[4][2][1][7] = -1;
		transitionTable[4][2][1][8] = -2;
		
		// Written as a literal, this row reads {90, -1, -1, 69, 1, -1}; no slot is left at 0.
		transitionTable[4][2][2] = new short[]{90, -1, -1, 69, 1, -1};
		
		transitionTable[4][2][3] = new short[6];
		transitionTable[4][2][3][0] = 72;
		transitionTable[4][2][3][1] = 1;
		transitionTable[4][2][3][2] = -1;
		transitionTable[4][2][3][3] = 71;
		transitionTable[4][2][3][5] = -1;
		
		transitionTable[4][2][4] = new short[6];
		transitionTable[4][2][4][0] = 91;
		transitionTable[4][2][4][2] = -1;
		transitionTable[4][2][4][3] = 74;
		transitionTable[4][2][4][4] = 1;
		transitionTable[4][2][4][5] = -1;
		
		transitionTable[4][2][5] = new short[3];
		transitionTable[4][2][5][0] = 75;
		transitionTable[4][2][5][2] = -1;
		
		// Entry 5 uses 92 and 93 in the first and fourth slots of groups 0 and 1.
		transitionTable[5] = new short[3][][];
		transitionTable[5][0] = new short[1][];
		transitionTable[5][0][0] = new short[6];
		transitionTable[5][0][0][0] = 92;
		transitionTable[5][0][0][3] = 93;
		
		transitionTable[5][1] = new short[3][];
		transitionTable[5][1][0] = new short[6];
		transitionTable[5][1][0][0] = 92;
		transitionTable[5][1][0][3] = 93;
		
		transitionTable[5][1][1] = new short[6];
		transitionTable[5][1][1][0] = 92;
		transitionTable[5][1][1][3] = 93;
		
		transitionTable[5][1][2] = new short[6];
		transitionTable[5][1][2][0] = 92;
		transitionTable[5][1][2][3] = 93;
		
		transitionTable[5][2] = new short[6][];
		transitionTable[5][2][0] = new short[9];
		transitionTable[5][2][0][0] = 92;
		transitionTable[5][2][0][3] = 93;
		transitionTable[5][2][0][6] = 67;
		
		transitionTable[5][2][1] = new short[9];
		transitionTable[5][2][1][0] = 92;
		transitionTable[5][2][1][2] = -1;
		transitionTable[5][2][1][3] = 93;
		transitionTable[5][2][1][5] = -1;
		transitionTable[5][2][1][6] = 68;
		transitionTable[5][2][1][7] = 1;
		// The ninth slot here is -3, while the matching slot in entries 0 to 4 holds -2 or 0.
		transitionTable[5][2][1][8] = -3;
		
		transitionTable[5][2][2] = new short[6];
		transitionTable[5][2][2][0] = 90;
		transitionTable[5][2][2][2] = -1;
		transitionTable[5][2][2][3] = 69;
		transitionTable[5][2][2][4] = 1;
		
		transitionTable[5][2][3] = new short[6];
		transitionTable[5][2][3][0] = 72;
		transitionTable[5][2][3][1] = 1;
		transitionTable[5][2][3][3] = 71;
		transitionTable[5][2][3][5] = -1;
		
		transitionTable[5][2][4] = new short[6];
		transitionTable[5][2][4][0] = 74;
		transitionTable[5][2][4][1] = 1;
		transitionTable[5][2][4][2] = -1;
		transitionTable[5][2][4][3] = 73;
		transitionTable[5][2][4][5] = -1;
		
		transitionTable[5][2][5] = new short[3];
		transitionTable[5][2][5][0] = 75;
		transitionTable[5][2][5][2] = -1;
		
		// Entry 6 uses 52 and 94 in groups 0 and 1. Its group 2 otherwise tracks entry 5 closely.
		transitionTable[6] = new short[3][][];
		transitionTable[6][0] = new short[1][];
		transitionTable[6][0][0] = new short[6];
		transitionTable[6][0][0][0] = 52;
		transitionTable[6][0][0][3] = 94;
		
		transitionTable[6][1] = new short[3][];
		transitionTable[6][1][0] = new short[6];
		transitionTable[6][1][0][0] = 52;
		transitionTable[6][1][0][3] = 94;
		
		transitionTable[6][1][1] = new short[6];
		transitionTable[6][1][1][0] = 52;
		transitionTable[6][1][1][3] = 94;
		
		transitionTable[6][1][2] = new short[6];
		transitionTable[6][1][2][0] = 52;
		transitionTable[6][1][2][3] = 94;
		
		transitionTable[6][2] = new short[6][];
		transitionTable[6][2][0] = new short[9];
		transitionTable[6][2][0][0] = 52;
		transitionTable[6][2][0][3] = 94;
		transitionTable[6][2][0][6] = 67;
		
		transitionTable[6][2][1] = new short[9];
		transitionTable[6][2][1][0] = 52;
		transitionTable[6][2][1][2] = -1;
		transitionTable[6][2][1][3] = 94;
		transitionTable[6][2][1][5] = -1;
		transitionTable[6][2][1][6] = 68;
		transitionTable[6][2][1][8] = -3;
		
		transitionTable[6][2][2] = new short[6];
		transitionTable[6][2][2][0] = 90;
		transitionTable[6][2][2][3] = 69;
		transitionTable[6][2][2][4] = 1;
		
		transitionTable[6][2][3] = new short[6];
		transitionTable[6][2][3][0] = 72;
		transitionTable[6][2][3][1] = 1;
		transitionTable[6][2][3][3] = 71;
		transitionTable[6][2][3][5] = -1;
		
		transitionTable[6][2][4] = new short[6];
		transitionTable[6][2][4][0] = 74;
		transitionTable[6][2][4][1] = 1;
		transitionTable[6][2][4][2] = -1;
		transitionTable[6][2][4][3] = 78;
		transitionTable[6][2][4][5] = -1;
		
		transitionTable[6][2][5] = new short[3];
		transitionTable[6][2][5][0] = 75;
		transitionTable[6][2][5][2] = -1;
		
		// Group 0 of entry 7 has four rows rather than one. The rows share the first three slots
		// and differ in the fourth, which holds 96, 97, 98 and 99 in turn.
		transitionTable[7] = new short[3][][];
		transitionTable[7][0] = new short[4][];
		transitionTable[7][0][0] = new short[]{95, -1, -1, 96, -1, -1};
		transitionTable[7][0][1] = new short[]{95, -1, -1, 97, -2, -1};
		
		transitionTable[7][0][2] = new short[6];
		transitionTable[7][0][2][0] = 95;
		transitionTable[7][0][2][1] = -1;
		transitionTable[7][0][2][2] = -1;
		transitionTable[7][0][2][3] = 98;
		transitionTable[7][0][2][4] = -1;
		
		transitionTable[7][0][3] = new short[6];
		transitionTable[7][0][3][0] = 95;
		transitionTable[7][0][3][1] = -1;
		transitionTable[7][0][3][2] = -1;
		transitionTable[7][0][3][3] = 99;
		transitionTable[7][0][3][4] = -1;
		
		// Group 1 of entry 7 also has four rows. This is a nested literal: each inner brace makes
		// a separate length-6 array with the same contents.
		transitionTable[7][1] = new short[][]{
			{95, -1, -1, 96, -1, -1},
			{95, -1, -1, 96, -1, -1},
			{95, -1, -1, 96, -1, -1},
			{95, -1, -1, 96, -1, -1}
		};
		
		transitionTable[7][2] = new short[6][];
		// This length-12 row is the longest row in entries 0 through 8. It repeats the value 95 in
		// slots 0 and 3 before 96 and 67.
		transitionTable[7][2][0] = new short[12];
		transitionTable[7][2][0][0] = 95;
		transitionTable[7][2][0][1] = -1;
		transitionTable[7][2][0][2] = -1;
		transitionTable[7][2][0][3] = 95;
		transitionTable[7][2][0][4] = -1;
		transitionTable[7][2][0][5] = -1;
		transitionTable[7][2][0][6] = 96;
		transitionTable[7][2][0][7] = -1;
		transitionTable[7][2][0][8] = -1;
		transitionTable[7][2][0][9] = 67;
		
		// Unlike row 1 of group 2 in the earlier entries, this one has length 6, with 68 in the
		// fourth slot.
		transitionTable[7][2][1] = new short[6];
		transitionTable[7][2][1][0] = 95;
		transitionTable[7][2][1][1] = -1;
		transitionTable[7][2][1][3] = 68;
		transitionTable[7][2][1][4] = 1;
		
		transitionTable[7][2][2] = new short[6];
		transitionTable[7][2][2][0] = 90;
		transitionTable[7][2][2][2] = -1;
		transitionTable[7][2][2][3] = 69;
		transitionTable[7][2][2][4] = 1;
		
		transitionTable[7][2][3] = new short[6];
		transitionTable[7][2][3][0] = 72;
		transitionTable[7][2][3][1] = 1;
		transitionTable[7][2][3][3] = 100;
		transitionTable[7][2][3][5] = -1;
		
		transitionTable[7][2][4] = new short[6];
		transitionTable[7][2][4][0] = 74;
		transitionTable[7][2][4][1] = 1;
		transitionTable[7][2][4][2] = -1;
		transitionTable[7][2][4][3] = 73;
		transitionTable[7][2][4][5] = -1;
		
		transitionTable[7][2][5] = new short[3];
		transitionTable[7][2][5][0] = 75;
		transitionTable[7][2][5][2] = -1;
		
		// Entry 8 uses 52 and 101 in groups 0 and 1. Its group 2 differs from entry 5 only in row
		// 1, where slot 7 stays 0 and slot 8 is -2.
		transitionTable[8] = new short[3][][];
		transitionTable[8][0] = new short[1][];
		transitionTable[8][0][0] = new short[6];
		transitionTable[8][0][0][0] = 52;
		transitionTable[8][0][0][3] = 101;
		
		transitionTable[8][1] = new short[3][];
		transitionTable[8][1][0] = new short[6];
		transitionTable[8][1][0][0] = 52;
		transitionTable[8][1][0][3] = 101;
		
		transitionTable[8][1][1] = new short[6];
		transitionTable[8][1][1][0] = 52;
		transitionTable[8][1][1][3] = 101;
		
		transitionTable[8][1][2] = new short[6];
		transitionTable[8][1][2][0] = 52;
		transitionTable[8][1][2][3] = 101;
		
		transitionTable[8][2] = new short[6][];
		transitionTable[8][2][0] = new short[9];
		transitionTable[8][2][0][0] = 52;
		transitionTable[8][2][0][3] = 101;
		transitionTable[8][2][0][6] = 67;
		
		transitionTable[8][2][1] = new short[9];
		transitionTable[8][2][1][0] = 52;
		transitionTable[8][2][1][2] = -1;
		transitionTable[8][2][1][3] = 101;
		transitionTable[8][2][1][5] = -1;
		transitionTable[8][2][1][6] = 68;
		transitionTable[8][2][1][8] = -2;
		
		transitionTable[8][2][2] = new short[6];
		transitionTable[8][2][2][0] = 90;
		transitionTable[8][2][2][2] = -1;
		transitionTable[8][2][2][3] = 69;
		transitionTable[8][2][2][4] = 1;
		
		transitionTable[8][2][3] = new short[6];
		transitionTable[8][2][3][0] = 72;
		transitionTable[8][2][3][1] = 1;
		transitionTable[8][2][3][3] = 71;
		transitionTable[8][2][3][5] = -1;
		
		transitionTable[8][2][4] = new short[6];
		transitionTable[8][2][4][0] = 74;
		transitionTable[8][2][4][1] = 1;
		transitionTable[8][2][4][2] = -1;
		transitionTable[8][2][4][3] = 73;
		transitionTable[8][2][4][5] = -1;
		
		transitionTable[8][2][5] = new short[3];
		transitionTable[8][2][5][0] = 75;
		transitionTable[8][2][5][2] = -1;
		
		// From entry 9 onward, every slot of every row is written explicitly, so no slot depends
		// on the zero default.
		transitionTable[9] = new short[3][][];
		transitionTable[9][0] = new short[1][];
		transitionTable[9][0][0] = new short[6];
		transitionTable[9][0][0][0] = 102;
		transitionTable[9][0][0][1] = 21;
		transitionTable[9][0][0][2] = -18;
		transitionTable[9][0][0][3] = 103;
		transitionTable[9][0][0][4] = 21;
		transitionTable[9][0][0][5] = -18;
		
		transitionTable[9][1] = new short[3][];
		// Group 1 rows in entry 9 extend the group 0 row by one more group of three: 104, 21, -13.
		transitionTable[9][1][0] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
		transitionTable[9][1][1] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
		transitionTable[9][1][2] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13};
		
		// Entries 9 to 12 give group 2 nine rows, not six, so valid row indices there are 0 to 8.
		transitionTable[9][2] = new short[9][];
		// Row lengths in this group run 12, 15, 18, 21, 18, 15, 12, 12 and 6. Each step up adds
		// one group of three values.
		transitionTable[9][2][0] = new short[]{102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13};
		transitionTable[9][2][1] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41};
		transitionTable[9][2][2] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38};
		transitionTable[9][2][3] = new short[]{102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2};
		// From row 4, the second group of three starts with 105 instead of 103.
		transitionTable[9][2][4] = new short[]{102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1};
		transitionTable[9][2][5] = new short[] {102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2};
		transitionTable[9][2][6] = new short[] {102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1};
		// Only in this row does 105 come before 102.
		transitionTable[9][2][7] = new short[] {105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2};
		transitionTable[9][2][8] = new short[] {102, 21, -18, 105, 21, -18};
		
		// Entry 10 swaps the 102, 21, -18 and 103, 21, -18 opening of entry 9 for 106, 21, -21 and
		// 107, 21, -21.
		transitionTable[10] = new short[3][][];
		transitionTable[10][0] = new short[1][];
		transitionTable[10][0][0] = new short[6];
		transitionTable[10][0][0][0] = 106;
		transitionTable[10][0][0][1] = 21;
		transitionTable[10][0][0][2] = -21;
		transitionTable[10][0][0][3] = 107;
		transitionTable[10][0][0][4] = 21;
		transitionTable[10][0][0][5] = -21;
		
		// Group 1 of entry 10 has one row, so only row index 0 is valid.
		transitionTable[10][1] = new short[1][];
		transitionTable[10][1][0] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13};
		
		transitionTable[10][2] = new short[9][];
		transitionTable[10][2][0] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1};
		transitionTable[10][2][1] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41};
		transitionTable[10][2][2] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38};
		transitionTable[10][2][3] = new short[]{106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2};
		// At 21 values, this row matches the length of row 3. It adds a group starting with 108
		// not seen in entry 9.
		transitionTable[10][2][4] = new short[]{106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2};
		transitionTable[10][2][5] = new short[]{106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2};
		transitionTable[10][2][6] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1};
		transitionTable[10][2][7] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2};
		transitionTable[10][2][8] = new short[]{106, 21, -21, 105, 21, -18, 110, 21, -49};
		
		// Group 0 of entry 11 has four rows with equal contents, each a separate array.
		transitionTable[11] = new short[3][][];
		transitionTable[11][0] = new short[4][];
		transitionTable[11][0][0] = new short[] {106, 21, -21, 111, 21, -21};
		transitionTable[11][0][1] = new short[] {106, 21, -21, 111, 21, -21};
		transitionTable[11][0][2] = new short[] {106, 21, -21, 111, 21, -21};
		transitionTable[11][0][3] = new short[] {106, 21, -21, 111, 21, -21};
		
		transitionTable[11][1] = new short[3][];
		transitionTable[11][1][0] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
		transitionTable[11][1][1] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
		transitionTable[11][1][2] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14};
		
		transitionTable[11][2] = new short[9][];
		// Entry 11's group 2 rows use third values three lower than the matching slots of entry
		// 10. For example, 67, 3 is followed by -4 here and by -1 there.
		transitionTable[11][2][0] = new short[] {106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4};
		transitionTable[11][2][1] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44};
		transitionTable[11][2][2] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41};
		transitionTable[11][2][3] = new short[]{106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1};
		// With 24 values, this is the longest row in the whole transition table.
		transitionTable[11][2][4] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40};
		transitionTable[11][2][5] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5};
		transitionTable[11][2][6] = new short[]{106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4};
		transitionTable[11][2][7] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1};
		transitionTable[11][2][8] = new short[]{106, 21, -21, 113, 21, -2, 114, 21, -44};
		
		// Entry 12 shares its group 1 layout and the first four rows of group 2 with entry 11,
		// with 115 in place of 111.
		transitionTable[12] = new short[3][][];
		transitionTable[12][0] = new short[1][];
		transitionTable[12][0][0] = new short[]{106, 21, -21, 115, 21, -21};
		
		transitionTable[12][1] = new short[3][];
		transitionTable[12][1][0] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
		transitionTable[12][1][1] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
		transitionTable[12][1][2] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14};
		
		transitionTable[12][2] = new short[9][];
		transitionTable[12][2][0] = new short[] {106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4};
		transitionTable[12][2][1] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44};
		transitionTable[12][2][2] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41};
		transitionTable[12][2][3] = new short[]{106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1};
		// Rows 4 to 8 of this group include the group 117, 21, 7. Here the third value is
		// positive, unlike the negative third values that follow 21 in the other groups starting
		// with 106 through 116.
		transitionTable[12][2][4] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45};
		transitionTable[12][2][5] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5};
		transitionTable[12][2][6] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4};
		transitionTable[12][2][7] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1};
		transitionTable[12][2][8] = new short[]{106, 21, -21, 116, 21, -25, 117, 21, 7};
		
		// The set values climb in steps of 8 from index 2 to 5 (8, 16, 24, 32); indices 6, 8, 10
		// and 11 all hold 42.
		shiftTable = new byte[12];
		shiftTable[2]  = 8;
		shiftTable[3]  = 16;
		shiftTable[4]  = 24;
		shiftTable[5]  = 32;
		shiftTable[6]  = 42;
		shiftTable[8]  = 42;
		shiftTable[10] = 42;
		shiftTable[11] = 42;
		
		maskTable = new int[5];
		// 0xFF is 255; a value ANDed with it keeps only its low eight bits.
		maskTable[0] = 0xFF; 
		maskTable[1] = 0xFF;
		maskTable[2] = 0xFF;
		maskTable[3] = 0xFF;
		
		// An int grid is used because several values, such as 786436, exceed the largest short
		// (32767). The grid has 20 rows.
		cells = new int[][]{
			{524317, 458781, 262173, 262173, 29, 131113, 131075, 131074, 131074, 9, 5, 131079, 65539, 131074, 1, 131074, 65538, 65537, 65538, 65539},
			{524317, 29, 393245, 393245, 29, 131113, 2, 2, 131073, 9, 19, 65543, 131074, 65537, 4, 65537, 524289, 524290, 458754, 131074},
			{34, 34, 524322, 34, 524322, 131105, 720900, 2, 131074, 9, 5, 7, 2, 1, 524290, 65538, 3, 2, 4, 131074},
			{786435, 2, 257, 2, 3, 2, 2, 2, 3, 14, 196620, 196621, 3, 262146, 3, 65539, 524290, 786436, 2, 131074},
			{8, 8, 8, 15, 8, 8, 8, 8, 15, 38, 5, 42, 8, 8, 15, 8, 8, 8, 8, 8},
			{17, 131077, 131089, 18, 17, 65541, 131089, 5, 18, 65541, 131089, 5, 196625, 5, 18, 65541, 327697, 5, 17, 5},
			{17, 65541, 131089, 18, 17, 131077, 65553, 5, 18, 131077, 131089, 5, 196625, 5, 18, 65541, 65553, 131077, 65553, 131077},
			{6, 6, 6, 16, 11, 19, 19, 10, 16, 6, 6, 196614, 196614, 6, 16, 65547, 327685, 50, 393236, 393236},
			{258, 258, 524290, 4, 14, 12, 12, 13, 302, 524314, 393242, 26, 26, 26, 281, 589838, 65548, 21, 5, 5},
			{524291, 1, 262145, 262146, 9, 19, 19, 7, 524323, 131095, 65559, 131095, 131095, 131095, 524312, 65545, 589829, 21, 720901, 5},
			{393218, 393218, 1, 2, 9, 5, 5, 7, 196643, 65559, 327703, 524311, 589847, 65559, 262168, 65545, 65541, 49, 65556, 65556},
			{458784, 65568, 65567, 3, 9, 19, 19, 7, 35, 131095, 524311, 458775, 524311, 65559, 393240, 196617, 196613, 5, 5, 327685},
			{29, 29, 524329, 196609, 9, 131077, 65541, 7, 35, 65559, 589847, 524311, 327703, 65559, 393240, 9, 5, 50, 327700, 131092},
			{720925, 29, 589865, 196610, 9, 65555, 131091, 7, 524323, 131095, 65559, 65559, 65559, 65559, 524312, 9, 5, 21, 5, 5},
			{131117, 65580, 41, 196612, 14, 12, 12, 13, 308, 524341, 53, 196661, 196661, 524341, 307, 9, 5, 21, 655365, 5},
			{65565, 131101, 41, 2, 9, 19, 19, 42, 15, 8, 8, 8, 8, 8, 15, 38, 5, 49, 131092, 131092},
			{393250, 393250, 33, 327682, 327689, 5, 5, 5, 18, 5, 17, 65541, 65553, 5, 18, 5, 17, 196613, 196625, 5},
			{524290, 524290, 3, 327682, 327689, 19, 19, 10, 16, 6, 6, 6, 6, 6, 16, 6, 6, 6, 6, 65542},
			{258, 257, 1, 3, 14, 12, 12, 13, 286, 288, 524320, 32, 393248, 393248, 288, 288, 262176, 262176, 288, 288},
			{258, 259, 258, 2, 9, 19, 19, 7, 524324, 29, 262189, 44, 29, 262173, 285, 285, 196637, 29, 524333, 524332}
		};
	}
	
	/**
	 * Returns the stored array itself. A write into it through the result changes what later calls
	 * return on this instance.
	 */
	public final short[][][] getLayers() {
		return patternTable;
	}
	

	/**
	 * Static and independent of any instance. It builds a new TileMapping on every call and returns
	 * its rows field.
	 */
	public static short[][] newMapping()
	{
		// Built per call, so the cost of construction is paid each time this method runs.
		// Returns the field of the temporary TileMapping. No other reference to that object is kept
		// here.
		return new TileMapping().rows;
	}

	/**
	 * Returns the stored codeMap array. Reading an index that was never assigned, such as 0 or any
	 * odd index, gives 0.
	 */
	public final short[] getActionTiles() {
		return codeMap;
	}
	
	/**
	 * Returns the stored four-level array. Group and row counts differ by entry, so callers need
	 * to check lengths at each level.
	 */
	public final short[][][][] getActionTilesFrames() {
		return transitionTable;
	}
	
	/**
	 * Returns the stored 20-row grid; changes made through it persist in this instance.
	 */
	public final int[][] getMapPosition() {
		return cells;
	}

}
