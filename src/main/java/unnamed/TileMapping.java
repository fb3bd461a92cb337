/*
 * Builds a fixed lookup table of rectangular cuts from numbered source images. Each row gives the
 * image index and the cut's left, top, width and height in pixels. The constructor fills all 142
 * slots of a jagged array with literal data and then sets the package-visible field, and nothing
 * here reads or changes the rows afterward. A caller picks a cut by its row index, which must lie
 * from 0 to 141, and the image indexes used run from 0 to 7.
 */
package unnamed;

/**
 * Holds 142 tile cuts {image index, x, y, width, height[, transform]}; each has five or six entries,
 * so code reading the sixth entry must check the row length first. When a sixth entry is present,
 * it is always 4 or 5.
 */
public final class TileMapping {
   /**
    * Jagged array indexed by cut number. Callers sharing one instance share these arrays, so
    * changing an entry changes it for all of them.
    */
   short[][] rows;

   public TileMapping() {
      // Each row is allocated separately, which lets its length vary between five and six without
      // padding.
      short[][] table = new short[142][];
      // Rows 0 to 66 are mostly 42 by 42 pixel cells at multiples of 42, so a cell's grid position
      // is x / 42 and y / 42. Row 1, for example, is column 84 / 42 = 2, row 0 of image 0.
      table[0] = new short[]{0, 0, 0, 42, 42};
      table[1] = new short[]{0, 84, 0, 42, 42};
      table[2] = new short[]{0, 126, 126, 42, 42};
      table[3] = new short[]{0, 126, 0, 42, 42};
      table[4] = new short[]{1, 0, 0, 42, 42};
      table[5] = new short[]{1, 0, 84, 42, 42};
      // Rows with the same first five entries can still differ in the sixth. Rows 6 and 8 both cut
      // image 1 at (126, 42), but only row 6 carries 4, so a reader that ignores row length would
      // treat them as one cut.
      table[6] = new short[]{1, 126, 42, 42, 42, 4};
      // Row 7 repeats row 5's rectangle with 5 appended, so both sixth values occur on the same
      // rectangle.
      table[7] = new short[]{1, 0, 84, 42, 42, 5};
      table[8] = new short[]{1, 126, 42, 42, 42};
      table[9] = new short[]{1, 42, 84, 42, 42, 4};
      table[10] = new short[]{1, 42, 84, 42, 42};
      table[11] = new short[]{1, 42, 42, 42, 42};
      // From here to row 102 the cuts have irregular sizes and offsets, so the far edge must be
      // computed rather than assumed. Row 67 ends at x = 15 + 19 = 34 and y = 16 + 19 = 35.
      table[12] = new short[]{1, 0, 126, 42, 42, 4};
      table[13] = new short[]{1, 0, 126, 42, 42};
      table[14] = new short[]{1, 42, 126, 42, 42, 5};
      table[15] = new short[]{1, 42, 126, 42, 42};
      table[16] = new short[]{1, 210, 0, 42, 42};
      table[17] = new short[]{1, 252, 84, 42, 42};
      table[18] = new short[]{1, 210, 42, 42, 42};
      table[19] = new short[]{1, 84, 42, 42, 42};
      table[20] = new short[]{1, 84, 84, 42, 42, 4};
      table[21] = new short[]{1, 84, 84, 42, 42};
      table[22] = new short[]{0, 42, 0, 42, 42};
      table[23] = new short[]{0, 126, 84, 42, 42};
      table[24] = new short[]{0, 42, 42, 42, 42, 4};
      table[25] = new short[]{0, 0, 84, 42, 42, 4};
      table[26] = new short[]{0, 126, 84, 42, 42, 5};
      table[27] = new short[]{0, 168, 42, 42, 42, 5};
      table[28] = new short[]{0, 168, 42, 42, 42};
      table[29] = new short[]{0, 0, 42, 42, 42};
      table[30] = new short[]{0, 84, 42, 42, 42};
      table[31] = new short[]{0, 84, 42, 42, 42, 4};
      table[32] = new short[]{0, 126, 42, 42, 42};
      table[33] = new short[]{0, 0, 126, 42, 42};
      table[34] = new short[]{0, 42, 126, 42, 42};
      table[35] = new short[]{0, 0, 126, 42, 42, 4};
      table[36] = new short[]{0, 42, 84, 42, 42, 4};
      table[37] = new short[]{0, 42, 42, 42, 42};
      table[38] = new short[]{0, 84, 84, 42, 42};
      table[39] = new short[]{1, 252, 42, 42, 42, 4};
      table[40] = new short[]{1, 210, 84, 42, 42};
      table[41] = new short[]{1, 252, 0, 42, 42, 4};
      table[42] = new short[]{1, 252, 0, 42, 42};
      table[43] = new short[]{0, 84, 84, 42, 42, 4};
      table[44] = new short[]{1, 210, 84, 42, 42, 4};
      table[45] = new short[]{1, 252, 42, 42, 42};
      table[46] = new short[]{0, 126, 168, 42, 42};
      table[47] = new short[]{0, 84, 168, 42, 42};
      // Rows 103 to 117 all cut image 6 at x = 0 and differ in top and height. Row 104 spans y
      // from 408 to 408 + 66 = 474, the lowest bottom edge used on image 6.
      table[48] = new short[]{7, 168, 42, 42, 42};
      table[49] = new short[]{7, 168, 42, 42, 42, 4};
      table[50] = new short[]{7, 168, 0, 42, 42, 4};
      table[51] = new short[]{7, 168, 0, 42, 42};
      table[52] = new short[]{2, 0, 0, 48, 48};
      // Rows 108 to 110 start at the same point as row 105 but keep only its top 40, 38 and 30
      // pixels.
      table[53] = new short[]{3, 0, 0, 42, 42};
      table[54] = new short[]{7, 0, 0, 42, 42};
      table[55] = new short[]{7, 0, 42, 42, 42};
      table[56] = new short[]{7, 42, 42, 42, 42};
      table[57] = new short[]{7, 42, 0, 42, 42};
      table[58] = new short[]{7, 84, 0, 42, 42};
      table[59] = new short[]{7, 84, 42, 42, 42};
      table[60] = new short[]{7, 126, 42, 42, 42};
      table[61] = new short[]{7, 126, 42, 42, 42, 4};
      table[62] = new short[]{7, 126, 0, 42, 42, 4};
      // From here the table returns to 42 by 42 cells on images 0 and 1, again pairing plain rows
      // with sixth-entry rows, such as rows 125 and 126.
      table[63] = new short[]{7, 126, 0, 42, 42};
      table[64] = new short[]{7, 84, 42, 42, 42, 4};
      table[65] = new short[]{7, 84, 0, 42, 42, 4};
      table[66] = new short[]{3, 42, 0, 42, 42};
      table[67] = new short[]{4, 15, 16, 19, 19};
      table[68] = new short[]{4, 50, 1, 47, 46};
      table[69] = new short[]{4, 99, 0, 48, 47};
      table[70] = new short[]{3, 44, 128, 57, 55};
      table[71] = new short[]{3, 111, 125, 65, 65};
      table[72] = new short[]{4, 151, 0, 43, 45};
      table[73] = new short[]{3, 2, 188, 73, 67};
      table[74] = new short[]{4, 201, 3, 40, 39};
      table[75] = new short[]{5, 0, 0, 42, 42};
      table[76] = new short[]{3, 84, 0, 42, 42};
      table[77] = new short[]{3, 43, 129, 58, 53};
      table[78] = new short[]{3, 1, 188, 74, 67};
      table[79] = new short[]{2, 49, 1, 48, 45};
      table[80] = new short[]{3, 127, 1, 42, 39};
      table[81] = new short[]{3, 43, 129, 58, 54};
      table[82] = new short[]{3, 111, 128, 65, 62};
      table[83] = new short[]{2, 144, 1, 46, 43};
      table[84] = new short[]{3, 1, 85, 40, 37};
      table[85] = new short[]{2, 92, 49, 46, 42};
      table[86] = new short[]{3, 44, 129, 57, 54};
      table[87] = new short[]{3, 111, 125, 65, 62};
      table[88] = new short[]{3, 2, 186, 73, 69};
      table[89] = new short[]{3, 42, 42, 42, 42};
      table[90] = new short[]{3, 43, 128, 58, 56};
      table[91] = new short[]{3, 2, 188, 74, 67};
      table[92] = new short[]{2, 92, 92, 42, 42};
      table[93] = new short[]{3, 86, 44, 36, 36};
      table[94] = new short[]{3, 0, 42, 42, 42};
      table[95] = new short[]{2, 98, 1, 45, 44};
      table[96] = new short[]{3, 43, 84, 39, 38};
      table[97] = new short[]{3, 85, 86, 39, 38};
      table[98] = new short[]{3, 126, 87, 39, 38};
      table[99] = new short[]{3, 1, 122, 39, 38};
      table[100] = new short[]{3, 110, 125, 66, 65};
      table[101] = new short[]{3, 125, 42, 42, 42};
      table[102] = new short[]{2, 140, 51, 90, 84};
      table[103] = new short[]{6, 0, 0, 84, 78, 4};
      table[104] = new short[]{6, 0, 408, 78, 66, 4};
      table[105] = new short[]{6, 0, 330, 84, 78, 4};
      table[106] = new short[]{2, 0, 49, 90, 90};
      table[107] = new short[]{6, 0, 79, 84, 84, 4};
      table[108] = new short[]{6, 0, 330, 84, 40, 4};
      table[109] = new short[]{6, 0, 330, 84, 38, 4};
      table[110] = new short[]{6, 0, 330, 84, 30, 4};
      table[111] = new short[]{6, 0, 247, 84, 84};
      table[112] = new short[]{6, 0, 408, 78, 66};
      table[113] = new short[]{6, 0, 363, 84, 45};
      table[114] = new short[]{6, 0, 330, 84, 39};
      table[115] = new short[]{6, 0, 162, 84, 84};
      table[116] = new short[]{6, 0, 330, 84, 78};
      table[117] = new short[]{6, 0, 380, 84, 28};
      table[118] = new short[]{1, 126, 84, 42, 42, 4};
      table[119] = new short[]{1, 126, 0, 42, 42, 4};
      table[120] = new short[]{1, 0, 42, 42, 42};
      table[121] = new short[]{1, 0, 42, 42, 42, 4};
      table[122] = new short[]{1, 126, 0, 42, 42};
      table[123] = new short[]{1, 126, 84, 42, 42};
      table[124] = new short[]{0, 42, 84, 42, 42};
      table[125] = new short[]{1, 42, 0, 42, 42};
      table[126] = new short[]{1, 42, 0, 42, 42, 4};
      table[127] = new short[]{1, 84, 0, 42, 42};
      table[128] = new short[]{1, 84, 0, 42, 42, 4};
      table[129] = new short[]{0, 0, 84, 42, 42};
      table[130] = new short[]{0, 41, 126, 42, 42};
      table[131] = new short[]{0, 0, 168, 42, 42};
      table[132] = new short[]{0, 0, 84, 42, 42, 5};
      table[133] = new short[]{0, 42, 168, 42, 42, 4};
      table[134] = new short[]{0, 168, 0, 42, 42};
      table[135] = new short[]{0, 168, 0, 42, 42, 4};
      table[136] = new short[]{0, 168, 84, 42, 42};
      table[137] = new short[]{0, 42, 168, 42, 42};
      table[138] = new short[]{1, 126, 84, 42, 42, 5};
      table[139] = new short[]{0, 84, 126, 42, 42, 4};
      table[140] = new short[]{0, 168, 84, 42, 42, 4};
      table[141] = new short[]{0, 42, 168, 42, 42, 5};
      // The field is set only after all 142 rows are filled, so the constructor never exposes a
      // partly built table through it.
      this.rows = table;
   }
}
