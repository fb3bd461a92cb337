/*
 * Holds fixed lookup tables of short and int values. The constructor fills every field from
 * literal data and keeps no other state. The instance getters return those same array objects
 * rather than copies, so a caller who writes into a returned array changes what every later caller
 * sees. The tables are nested to different depths: one flat short array, a three-level short
 * array, a four-level short array and a 20 by 20 int grid. The static newMapping does not touch
 * instance data.
 */
package unnamed;

/**
 * Is final and has no setters, so after construction only writes made through the arrays returned
 * by the getters can change the tables.
 */
public final class TilesTables3
{
	
	/**
	 * Is a 20 by 20 grid returned by getMapPosition. It is int rather than short because many
	 * entries exceed the short range; 524290 and 786433 are examples.
	 */
	private int[][] cells;
	
	private int[] masks;
	private byte[] flags;
	
	/**
	 * Holds 102 entries returned by getActionTiles. Only the even indexes 2 through 100 are
	 * assigned. Index 0 and every odd index keep Java's default of 0, so a lookup there yields 0
	 * rather than an exception.
	 */
	private short[] codeMap;
	/**
	 * Holds 14 entries returned by getLayers. Each entry wraps exactly one row of six shorts.
	 */
	private short[][][] transitions;
	
	/**
	 * Holds 13 entries returned by getActionTilesFrames. Each entry has three groups of rows, and
	 * each row's length is a multiple of three.
	 */
	private short[][][][] rules;
	
	/**
	 * Builds each table in turn from literals and assigns it to its field. The locals array2
	 * through array6 are reused as scratch references, so each one must be pointed at a freshly
	 * allocated array before it is filled. Otherwise the writes would alter a row already stored
	 * in a table.
	 */
	public TilesTables3()
	{
		// The length 102 is what allows the highest assigned index, 100, and it leaves index 101
		// unset.
		short[] array = new short[102];
		
		// The entries step by two from index 2. For example, getActionTiles()[30] is 118, while
		// getActionTiles()[31] is 0.
		array[2] = 1;
		array[4] = 2;
		array[6] = 3;
		array[8] = 4;
		array[10] = 5;
		// The stored values do not rise with the index. Index 12 maps to 39, but index 14 maps to
		// 6. Nothing here requires the table to be sorted, and a binary search over it would be
		// incorrect.
		array[12] = 39;
		array[14] = 6;
		array[16] = 7;
		array[18] = 8;
		array[20] = 40;
		array[22] = 9;
		array[24] = 44;
		array[26] = 45;
		array[28] = 10;
		array[30] = 118;
		array[32] = 11;
		array[34] = 12;
		array[36] = 13;
		array[38] = 14;
		array[40] = 15;
		array[42] = 16;
		array[44] = 17;
		array[46] = 19;
		array[48] = 119;
		array[50] = 20;
		array[52] = 120;
		array[54] = 121;
		array[56] = 122;
		array[58] = 123;
		array[60] = 21;
		array[62] = 22;
		array[64] = 23;
		array[66] = 24;
		array[68] = 25;
		array[70] = 26;
		array[72] = 27;
		array[74] = 28;
		array[76] = 29;
		array[78] = 30;
		array[80] = 31;
		array[82] = 32;
		array[84] = 33;
		array[86] = 34;
		array[88] = 35;
		array[90] = 124;
		array[92] = 37;
		array[94] = 48;
		array[96] = 49;
		array[98] = 50;
		array[100] = 51;
		// The field takes the local array itself, so the getter later exposes this exact object.
		codeMap = array;
		
		// In every entry only positions 0 and 3 of the row are set, and positions 1, 2, 4 and 5
		// stay 0. Entry 0 pairs 52 with 53, while each later entry repeats a single value in both
		// slots.
		short[][][] array7 = new short[14][][];
		short[][] array2 = new short[1][];
		short[] array3 = new short[6];
		// Zero-filled positions come from default array initialisation, so this only sets the
		// non-zero slots.
		array3[0] = 52;
		array3[3] = 53;
		array2[0] = array3;
		array7[0] = array2;
		
		// A new outer array and a new row are allocated before filling. Without this, entry 1
		// would overwrite the row already stored in entry 0.
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 54;
		array3[3] = 54;
		array2[0] = array3;
		array7[1] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 55;
		array3[3] = 55;
		array2[0] = array3;
		array7[2] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 56;
		array3[3] = 56;
		array2[0] = array3;
		array7[3] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 57;
		array3[3] = 57;
		array2[0] = array3;
		array7[4] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 58;
		array3[3] = 58;
		array2[0] = array3;
		array7[5] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 59;
		array3[3] = 59;
		array2[0] = array3;
		array7[6] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		// The value 59 repeats the one stored for entry 6, so entries 6 and 7 are equal in content
		// but are separate arrays.
		array3[0] = 59;
		array3[3] = 59;
		array2[0] = array3;
		array7[7] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 60;
		array3[3] = 60;
		array2[0] = array3;
		array7[8] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 61;
		array3[3] = 61;
		array2[0] = array3;
		array7[9] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 62;
		array3[3] = 62;
		array2[0] = array3;
		array7[10] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 63;
		array3[3] = 63;
		array2[0] = array3;
		array7[11] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		// Entry 12 holds 65 and entry 13 holds 64, so the values are not in index order at the end
		// of this table.
		array3[0] = 65;
		array3[3] = 65;
		array2[0] = array3;
		array7[12] = array2;
		
		array2 = new short[1][];
		array3 = new short[6];
		array3[0] = 64;
		array3[3] = 64;
		array2[0] = array3;
		array7[13] = array2;
		transitions = array7;
		
		// Each entry's three groups follow the same pattern. Group 0 is the smallest group, and
		// group 2 has the most rows and the longest ones.
		short[][][][] array4 = new short[13][][][];
		// Entries 0 through 8 use this three-group layout built step by step. Entries 9 through 12
		// use the same layout written as nested literals.
		short[][][] array5 = new short[3][][];
		// Group 0 of entry 0 has a single six-short row.
		short[][] array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 66;
		array6[0] = array3;
		array5[0] = array6;
		
		// Group 1 has three rows with identical content. Each is a separate array, so changing one
		// row through the getter leaves the other two unchanged.
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 66;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 66;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 66;
		array6[2] = array3;
		array5[1] = array6;
		
		// Group 2 has six rows whose lengths shrink from 9 to 6 to 3.
		array6 = new short[6][];
		// This row has nine shorts, read as three runs of three. The first value of each run is 52
		// or higher, and the next two are small signed numbers.
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 66;
		array3[6] = 67;
		// Only position 8 is set in the last run of three, so that run reads 67, 0, -1.
		array3[8] = -1;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 66;
		array3[6] = 68;
		array3[7] = -1;
		array3[8] = -2;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 69;
		array3[1] = -1;
		array3[3] = 70;
		array3[4] = -1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 71;
		array3[3] = 72;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 73;
		array3[3] = 74;
		array3[5] = -1;
		array6[4] = array3;
		
		// The last row of group 2 is a single run of three holding 75, 0, 0.
		array3 = new short[3];
		array3[0] = 75;
		array6[5] = array3;
		array5[2] = array6;
		array4[0] = array5;
		
		// Entry 1 repeats entry 0's layout: one row, three rows, then six rows. It changes the
		// values in the runs, for example 76 in place of 66 at position 3.
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 76;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 76;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 76;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 76;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 76;
		array3[6] = 67;
		array3[7] = -1;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 76;
		array3[6] = 68;
		array3[7] = -1;
		array3[8] = -2;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 77;
		array3[3] = 69;
		array3[5] = -1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[2] = -1;
		array3[3] = 71;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[2] = -1;
		array3[3] = 78;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array6[5] = array3;
		array5[2] = array6;
		array4[1] = array5;
		
		// Entry 2 starts each of its rows with 79 where entries 0 and 1 start theirs with 52.
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 79;
		array3[3] = 80;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 79;
		array3[3] = 80;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 79;
		array3[3] = 80;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 79;
		array3[3] = 80;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 79;
		array3[3] = 80;
		array3[6] = 67;
		array6[0] = array3;
		
		// This row is written as a literal of length six, so entry 2 group 2 row 1 holds two runs,
		// while the matching row of entries 0 and 1 holds three.
		array6[1] = new short[]
		{ 79, -1, -1, 68, -2, -2 };
		
		array3 = new short[6];
		array3[0] = 69;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 81;
		array3[4] = -1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 82;
		array3[4] = 2;
		array3[5] = 2;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 78;
		array3[4] = 1;
		array3[5] = -2;
		array6[4] = array3;
		
		// This row sets position 1 of a length-three row, giving 75, -1, 0.
		array3 = new short[3];
		array3[0] = 75;
		array3[1] = -1;
		array6[5] = array3;
		array5[2] = array6;
		
		array4[2] = array5;
		
		// Entry 3's group 1 holds only one row, where entries 0, 1, 2 and 4 each hold three rows
		// there.
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 83;
		array3[3] = 84;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 83;
		array3[3] = 84;
		array6[0] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		// In group 2, row 0 starts with 85 while row 1 starts with 83. The first run is not shared
		// across all rows of this entry.
		array3[0] = 85;
		array3[3] = 84;
		array3[6] = 67;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 83;
		array3[3] = 84;
		array3[6] = 68;
		array3[8] = -1;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 69;
		array3[1] = 1;
		array3[3] = 86;
		array3[5] = -1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 87;
		array3[2] = -1;
		array3[3] = 72;
		array3[4] = 1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 88;
		array3[2] = -1;
		array3[3] = 74;
		array3[4] = 1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[3] = array5;
		
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 89;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 89;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 89;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 89;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 89;
		array3[6] = 67;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 52;
		array3[2] = -1;
		array3[3] = 89;
		array3[5] = -1;
		array3[6] = 68;
		array3[7] = -1;
		array3[8] = -2;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 90;
		array3[1] = -1;
		array3[2] = -1;
		array3[3] = 69;
		array3[4] = 1;
		array3[5] = -1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 71;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 91;
		array3[2] = -1;
		array3[3] = 74;
		array3[4] = 1;
		array3[5] = -1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[4] = array5;
		
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 92;
		array3[3] = 93;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 92;
		array3[3] = 93;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 92;
		array3[3] = 93;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 92;
		array3[3] = 93;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 92;
		array3[3] = 93;
		array3[6] = 67;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 92;
		array3[2] = -1;
		array3[3] = 93;
		array3[5] = -1;
		array3[6] = 68;
		array3[7] = 1;
		array3[8] = -3;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 90;
		array3[2] = -1;
		array3[3] = 69;
		array3[4] = 1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[3] = 71;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 73;
		array3[5] = -1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[5] = array5;
		
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 94;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 94;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 94;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 94;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 94;
		array3[6] = 67;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 52;
		array3[2] = -1;
		array3[3] = 94;
		array3[5] = -1;
		array3[6] = 68;
		array3[8] = -3;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 90;
		array3[3] = 69;
		array3[4] = 1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[3] = 71;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 78;
		array3[5] = -1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[6] = array5;
		
		// Entry 7's groups 0 and 1 hold four rows each. All of them start with the run 95, -1, -1.
		array5 = new short[3][][];
		array6 = new short[4][];
		// Each of these array literals allocates a new row, so the four rows of group 0 do not
		// share storage.
		array6[0] = new short[]
		{ 95, -1, -1, 96, -1, -1 };
		array6[1] = new short[]
		{ 95, -1, -1, 97, -2, -1 };
		array3 = new short[6];
		array3[0] = 95;
		array3[1] = -1;
		array3[2] = -1;
		array3[3] = 98;
		array3[4] = -1;
		array6[2] = array3;
		array3 = new short[6];
		array3[0] = 95;
		array3[1] = -1;
		array3[2] = -1;
		array3[3] = 99;
		array3[4] = -1;
		array6[3] = array3;
		array5[0] = array6;
		// The four rows in this literal are equal in content but are four distinct arrays.
		array5[1] = new short[][]
		{
		{ 95, -1, -1, 96, -1, -1 },
		{ 95, -1, -1, 96, -1, -1 },
		{ 95, -1, -1, 96, -1, -1 },
		{ 95, -1, -1, 96, -1, -1 } };
		
		array6 = new short[6][];
		// This is the longest row built step by step in this entry: twelve shorts, four runs of
		// three. The run 95, -1, -1 appears twice before 96 and 67.
		array3 = new short[12];
		array3[0] = 95;
		array3[1] = -1;
		array3[2] = -1;
		array3[3] = 95;
		array3[4] = -1;
		array3[5] = -1;
		array3[6] = 96;
		array3[7] = -1;
		array3[8] = -1;
		array3[9] = 67;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 95;
		array3[1] = -1;
		array3[3] = 68;
		array3[4] = 1;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 90;
		array3[2] = -1;
		array3[3] = 69;
		array3[4] = 1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[3] = 100;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 73;
		array3[5] = -1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[7] = array5;
		
		// Entry 8 returns to the three-row group 1 layout, with 101 at position 3 of its rows.
		array5 = new short[3][][];
		array6 = new short[1][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 101;
		array6[0] = array3;
		array5[0] = array6;
		
		array6 = new short[3][];
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 101;
		array6[0] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 101;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 52;
		array3[3] = 101;
		array6[2] = array3;
		array5[1] = array6;
		
		array6 = new short[6][];
		array3 = new short[9];
		array3[0] = 52;
		array3[3] = 101;
		array3[6] = 67;
		array6[0] = array3;
		
		array3 = new short[9];
		array3[0] = 52;
		array3[2] = -1;
		array3[3] = 101;
		array3[5] = -1;
		array3[6] = 68;
		array3[8] = -2;
		array6[1] = array3;
		
		array3 = new short[6];
		array3[0] = 90;
		array3[2] = -1;
		array3[3] = 69;
		array3[4] = 1;
		array6[2] = array3;
		
		array3 = new short[6];
		array3[0] = 72;
		array3[1] = 1;
		array3[3] = 71;
		array3[5] = -1;
		array6[3] = array3;
		
		array3 = new short[6];
		array3[0] = 74;
		array3[1] = 1;
		array3[2] = -1;
		array3[3] = 73;
		array3[5] = -1;
		array6[4] = array3;
		
		array3 = new short[3];
		array3[0] = 75;
		array3[2] = -1;
		array6[5] = array3;
		array5[2] = array6;
		array4[8] = array5;
		// Entries 9 through 12 are written as nested literals. Their group 2 holds nine rows
		// rather than six. Rows grow to as many as eight runs of three; for example, entry 9 group
		// 2 row 3 has 21 shorts, or seven runs.
		array4[9] = new short[][][]
		{
		{
		{ 102, 21, -18, 103, 21, -18 }
		},
		{
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13 },
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13 },
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13 } },
		{
		{ 102, 21, -18, 103, 21, -18, 67, 3, -1, 104, 21, -13 },
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13, 68, 3, -2, 67, 34, -41 },
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38 },
		{ 102, 21, -18, 103, 21, -18, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2 },
		{ 102, 21, -18, 105, 21, -18, 74, 3, -2, 72, 40, -44, 69, -1, -37, 68, 39, -1 },
		{ 102, 21, -18, 105, 21, -18, 74, 43, -46, 72, -2, -40, 69, 39, -2 },
		{ 102, 21, -18, 105, 21, -18, 74, 3, -46, 72, 41, -1 },
		{ 105, 21, -18, 102, 21, -18, 74, 3, -46, 74, 43, 2 },
		{ 102, 21, -18, 105, 21, -18 } } };
		
		// Entry 10's group 1 holds a single row, where entry 9's group 1 holds three rows.
		array4[10] = new short[][][]
		{
		{
		{ 106, 21, -21, 107, 21, -21 }
		},
		{
		{ 106, 21, -21, 107, 21, -21, 104, 21, -13 } },
		{
		{ 106, 21, -21, 107, 21, -21, 104, 21, -13, 67, 3, -1 },
		{ 106, 21, -21, 107, 21, -21, 104, 21, -13, 68, 3, -2, 67, 34, -41 },
		{ 106, 21, -21, 107, 21, -21, 104, 21, -13, 69, 3, -2, 68, 37, -43, 67, -2, -38 },
		{ 106, 21, -21, 107, 21, -21, 104, 21, -13, 72, 3, -2, 69, 39, -43, 68, -3, -37, 67, 39, 2 },
		{ 106, 21, -21, 105, 21, -18, 108, 21, -44, 69, -1, -37, 72, 40, -44, 68, 42, -1, 74, 3, -2 },
		{ 106, 21, -21, 105, 21, -18, 109, 21, -45, 74, 43, -46, 72, -2, -40, 69, 39, -2 },
		{ 106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 72, 41, -1 },
		{ 106, 21, -21, 105, 21, -18, 110, 21, -49, 74, 3, -46, 74, 43, 2 },
		{ 106, 21, -21, 105, 21, -18, 110, 21, -49 } } };
		
		// Entry 11's group 0 holds four identical rows. Group 2 row 4 has 24 shorts and contains
		// the run 114, 21, -44 twice in a row.
		array4[11] = new short[][][]
		{
		{
		{ 106, 21, -21, 111, 21, -21 },
		{ 106, 21, -21, 111, 21, -21 },
		{ 106, 21, -21, 111, 21, -21 },
		{ 106, 21, -21, 111, 21, -21 } },
		{
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14 },
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14 },
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14 } },
		{
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14, 67, 3, -4 },
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44 },
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41 },
		{ 106, 21, -21, 111, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1 },
		{ 106, 21, -21, 113, 21, -2, 114, 21, -44, 114, 21, -44, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -1, -40 },
		{ 106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -49, 72, -2, -43, 69, 39, -5 },
		{ 106, 21, -21, 114, 21, -44, 113, 21, -2, 74, 3, -49, 72, 41, -4 },
		{ 106, 21, -21, 113, 21, -2, 114, 21, -44, 74, 43, -1 },
		{ 106, 21, -21, 113, 21, -2, 114, 21, -44 } } };
		
		// Entry 12 has the same group sizes as entry 11 except that group 0 holds one row. Rows 4
		// through 8 of group 2 contain the run 117, 21, 7, whose last value is positive.
		array4[12] = new short[][][]
		{
		{
		{ 106, 21, -21, 115, 21, -21 } },
		{
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14 },
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14 },
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14 } },
		{
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14, 67, 3, -4 },
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14, 68, 3, -5, 67, 34, -44 },
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14, 69, 3, -5, 68, 37, -46, 67, -2, -41 },
		{ 106, 21, -21, 115, 21, -21, 112, 21, -14, 72, 3, -5, 69, 39, -46, 68, -3, -40, 67, 39, -1 },
		{ 106, 21, -21, 116, 21, -25, 117, 21, 7, 68, 42, -4, 74, 3, -5, 72, 40, -47, 69, -2, -45 },
		{ 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 43, -49, 72, -2, -43, 69, 39, -5 },
		{ 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 72, 41, -4 },
		{ 106, 21, -21, 116, 21, -25, 117, 21, 7, 74, 3, -49, 74, 43, -1 },
		{ 106, 21, -21, 116, 21, -25, 117, 21, 7 } } };
		
		// The four-level table is stored only after every entry is in place, so rules is never
		// seen partly built.
		rules = array4;
		
		String[][] array8 = new String[1][];
		array8[0] = new String[0];
		
		int[][] array9 = new int[1][];
		array9[0] = new int[0];
		
		byte[] array11 = new byte[12];
		array11[2] = 8;
		array11[3] = 16;
		array11[4] = 24;
		array11[5] = 32;
		array11[6] = 42;
		array11[8] = 42;
		array11[10] = 42;
		array11[11] = 42;
		flags = array11;
		
		int[] array10 = new int[5];
		array10[0] = 255;
		array10[1] = 255;
		array10[2] = 255;
		array10[3] = 255;
		masks = array10;
		
		// The grid has 20 rows of 20 ints each, so both indexes run from 0 to 19. For example,
		// getMapPosition()[0][14] is 47, where the first index selects the row.
		cells = new int[][]
		{
		{ 1, 1, 257, 257, 1, 1, 524290, 3, 2, 10, 261, 65541, 8, 257, 47, 32, 288, 32, 288, 288 },
		{ 786433, 1, 196612, 196610, 786433, 1, 393219, 262146, 196610, 19, 65553, 65553, 18, 257, 720942, 33, 289, 524321, 196641, 289 },
		{ 20, 9, 9, 9, 9, 20, 9, 65545, 9, 11, 5, 5, 13, 9, 9, 9, 9, 20, 9, 9 },
		{ 23, 22, 278, 65558, 22, 23, 327702, 458774, 22, 22, 22, 22, 22, 196630, 278, 278, 22, 23, 65558, 65558 },
		{ 21, 6, 65542, 65542, 6, 21, 327695, 327685, 5, 5, 655365, 5, 5, 5, 5, 5, 12, 21, 65542, 131078 },
		{ 524324, 524324, 196644, 524324, 524324, 291, 10, 5, 5, 196613, 131077, 65541, 131077, 65541, 589829, 5, 8, 524292, 393219, 257 },
		{ 524320, 524320, 32, 524320, 524320, 262178, 10, 5, 5, 393221, 65541, 5, 5, 5, 5, 5, 8, 262145, 262145, 65537 },
		{ 32, 37, 32, 32, 196640, 34, 10, 12, 6, 262, 262, 262, 6, 393222, 393222, 15, 8, 1, 1, 65537 },
		{ 786464, 32, 32, 524320, 524320, 524322, 19, 18, 1, 1, 2, 2, 3, 2, 2, 19, 18, 851969, 1, 65537 },
		{ 524320, 262176, 393248, 524320, 65574, 65570, 10, 8, 655361, 1, 2, 524290, 589826, 327681, 65539, 10, 8, 65537, 131073, 458753 },
		{ 65569, 65569, 524321, 327713, 65569, 258, 10, 8, 256, 131074, 524291, 458754, 65538, 65538, 258, 196618, 196616, 258, 65538, 65538 },
		{ 512, 1280, 1536, 512, 1280, 3072, 51, 50, 2816, 1536, 3328, 1536, 512, 1280, 3072, 51, 50, 2816, 1536, 512 },
		{ 768, 1024, 1792, 768, 1024, 2304, 48, 49, 2560, 1792, 3584, 1792, 768, 1024, 2304, 48, 49, 2560, 1792, 768 },
		{ 327682, 196610, 196611, 4, 393218, 257, 10, 8, 257, 65538, 2, 3, 3, 393218, 257, 196618, 196616, 257, 393218, 2 },
		{ 65538, 65537, 1, 262146, 2, 65537, 19, 18, 65537, 3, 2, 655361, 1, 393217, 1, 19, 18, 65539, 262147, 262148 },
		{ 65537, 65539, 327681, 524289, 524289, 2, 10, 8, 296, 524330, 589866, 65578, 65578, 327722, 41, 10, 8, 589826, 524289, 327682 },
		{ 65540, 257, 257, 65538, 131074, 589826, 10, 8, 65579, 65580, 300, 300, 300, 65580, 65581, 10, 8, 257, 65538, 65538 },
		{ 9, 9, 9, 9, 196628, 9, 11, 13, 9, 9, 9, 9, 9, 20, 9, 11, 13, 9, 9, 9 },
		{ 655365, 5, 22, 5, 196631, 5, 22, 5, 22, 5, 327702, 589829, 22, 23, 22, 5, 196630, 5, 655382, 5 },
		{ 261, 589829, 5, 5, 23, 5, 261, 261, 524293, 5, 5, 5, 5, 23, 524293, 261, 261, 261, 589829, 261 } };
		
	}
	
	/**
	 * Returns the 14-entry transitions table itself. Indexing beyond 13 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final short[][][] getLayers()
	{
		return transitions;
	}
	
	/**
	 * Builds a new TileMapping on each call and returns its rows field. No TilesTables3 instance
	 * is needed and no state is kept between calls.
	 */
	public static short[][] newMapping()
	{
		return new TileMapping().rows;
	}
	
	/**
	 * Returns the 102-entry codeMap array itself. A valid index at or above 102 is impossible, and
	 * index 0 or any odd index reads 0.
	 */
	public final short[] getActionTiles()
	{
		return codeMap;
	}
	
	/**
	 * Returns the 13-entry rules table itself. A full lookup takes four indexes: entry, group 0 to
	 * 2, row, and position. For example, getActionTilesFrames()[0][2][5][0] is 75.
	 */
	public final short[][][][] getActionTilesFrames()
	{
		return rules;
	}
	
	/**
	 * Returns the cells grid itself, so writes through the result change the data seen by later
	 * callers of this method.
	 */
	public final int[][] getMapPosition()
	{
		return cells;
	}
	
}
