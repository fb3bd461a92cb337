/*
 * Builds a set of constant lookup tables of short, byte and int values each time an object is
 * created, and hands several of them out through getters that return the arrays themselves rather
 * than copies. Two of the tables are keyed by the same thirteen state numbers: a transition table
 * with one six-short entry per state, and a rule table that adds a symbolicClass level and a
 * varying number of rules below it. Alongside them sit a 108-slot short table filled only at even
 * positions and a 20-row int grid. A static factory works apart from all of these and returns the
 * rows of a fresh TileMapping. No call order is needed, because every table is complete once
 * construction returns.
 */
package unnamed;

/**
 * Marked final, so no subclass can override the getters or add state. With no explicit
 * constructor, the implicit public no-argument constructor runs the instance initializer below,
 * which is the only place any field is assigned. Every field is private and none has a setter, so
 * after construction a table changes only through an array reference that a getter has handed out.
 */
final public class TilesTables6 {
    /**
     * Flat table of 108 shorts in which only even indices from 2 to 106 receive a value, so index
     * 0 and every odd index read as 0. The values follow index/2 for a while (index 20 holds 10)
     * but then depart from it at several points, so a caller must read the slot rather than
     * compute it. getActionTiles returns this array.
     */
    private short[]         shortTable;
    /**
     * Indexed as [state][0][k]: thirteen states, each holding exactly one inner array of six
     * shorts, so the middle index is always 0. In this table slots 1, 2, 4 and 5 are zero
     * throughout, and slots 0 and 3 hold values from 52 to 65. Slots 0 and 3 agree in every state
     * except state 0, which has 52 and 53. getLayers returns this array.
     */
    private short[][][]     stateTransitions;
    /**
     * Indexed as [state][symbolicClass][rule][k], with the same thirteen states as
     * stateTransitions and three symbolicClass groups per state. Rule counts differ by state and
     * group: symbolicClass 2 has six rules in states 0 to 8 and nine in states 9 to 12, and leaf
     * lengths run from 3 to 24 shorts. Any walk over it must therefore use each array's own
     * length. getActionTilesFrames returns this array.
     */
    private short[][][][]   ruleTable;
    /**
     * Twelve entries, assigned once in the initializer; valid indices run from 0 to 11.
     */
    private byte[]          byteShifts;
    /**
     * Five entries, so valid indices run from 0 to 4. Indices 0 to 3 hold the same value and index
     * 4 holds 0, so a reader cannot tell the first four positions apart by value.
     */
    private int[]           maskValues;
    /**
     * Grid of twenty rows, labelled class 0 to class 19 in the initializer; rows such as class 0
     * and class 4 hold twenty ints. Rows 12 and 13 repeat the runs of rows 4 and 5 two positions
     * later, so the same value turns up at an index two higher. getMapPosition returns this array.
     */
    private int[][]         cells;

    {
        // This block runs on every construction, before any constructor body. Each array literal
        // is allocated fresh, so two TilesTables6 objects never share a table, and editing one
        // object's arrays leaves the other's untouched. No table here reads another, so the order
        // of the assignments does not change the result. In this first table the per-state values
        // run 52 to 59 for states 0 to 6, but then go 64, 65, 61, 60, 63, 62 for states 7 to 12,
        // so past state 6 they are not in state order.
        this.stateTransitions = new short[][][] {
            { //state 0
                {
                    52,
                    0,
                    0,
                    53,
                    0,
                    0
                }
            },
            { //state 1
                {
                    54,
                    0,
                    0,
                    54,
                    0,
                    0
                }
            },
            { //state 2
                {
                    55,
                    0,
                    0,
                    55,
                    0,
                    0
                }
            },
            { //state 3
                {
                    56,
                    0,
                    0,
                    56,
                    0,
                    0
                }
            },
            { //state 4
                {
                    57,
                    0,
                    0,
                    57,
                    0,
                    0
                }
            },
            { //state 5
                {
                    58,
                    0,
                    0,
                    58,
                    0,
                    0
                }
            },
            { //state 6
                {
                    59,
                    0,
                    0,
                    59,
                    0,
                    0
                }
            },
            { //state 7
                {
                    64,
                    0,
                    0,
                    64,
                    0,
                    0
                }
            },
            { //state 8
                {
                    65,
                    0,
                    0,
                    65,
                    0,
                    0
                }
            },
            { //state 9
                {
                    61,
                    0,
                    0,
                    61,
                    0,
                    0
                }
            },
            { //state 10
                {
                    60,
                    0,
                    0,
                    60,
                    0,
                    0
                }
            },
            { //state 11
                {
                    63,
                    0,
                    0,
                    63,
                    0,
                    0
                }
            },
            { //state 12
                {
                    62,
                    0,
                    0,
                    62,
                    0,
                    0
                }
            }
        };
        // A new short array starts with every slot at 0, so the assignments below only need to set
        // the nonzero slots. With 108 slots the highest even index is 106, and any read at index
        // 108 or beyond throws ArrayIndexOutOfBoundsException.
        this.shortTable = new short[108];
        // Index 0 is skipped and keeps its 0. From here to index 44, each even index 2k holds k;
        // for example, index 2 holds 1 and index 4 holds 2.
        this.shortTable[2] = 1;
        this.shortTable[4] = 2;
        this.shortTable[6] = 3;
        this.shortTable[8] = 4;
        this.shortTable[10] = 5;
        this.shortTable[12] = 6;
        this.shortTable[14] = 7;
        this.shortTable[16] = 8;
        this.shortTable[18] = 9;
        // Index 20 holds 10, still inside the run where the stored value is exactly half the
        // index.
        this.shortTable[20] = 10;
        this.shortTable[22] = 11;
        this.shortTable[24] = 12;
        this.shortTable[26] = 13;
        this.shortTable[28] = 14;
        this.shortTable[30] = 15;
        this.shortTable[32] = 16;
        this.shortTable[34] = 17;
        this.shortTable[36] = 18;
        this.shortTable[38] = 19;
        this.shortTable[40] = 20;
        // Index 42 holds 21. This slot and index 44 on the next line, which holds 22, are the last
        // two where the value equals index/2.
        this.shortTable[42] = 21;
        this.shortTable[44] = 22;
        // The index/2 pattern breaks here: index 46 holds 24, not 23. The slots that follow up to
        // index 58 keep this offset of one, so index 48 holds 25 and index 58 holds 30.
        this.shortTable[46] = 24;
        this.shortTable[48] = 25;
        this.shortTable[50] = 26;
        this.shortTable[52] = 27;
        this.shortTable[54] = 28;
        this.shortTable[56] = 29;
        this.shortTable[58] = 30;
        // Index 60 breaks the run with 139 instead of 31. No slot anywhere in this table holds 31,
        // so a search for 31 finds nothing.
        this.shortTable[60] = 139;
        // The run resumes at index 62 with 32, which is index/2 plus one, the same offset used
        // between indices 46 and 58. Indices 64 and 66 follow it with 33 and 34.
        this.shortTable[62] = 32;
        this.shortTable[64] = 33;
        this.shortTable[66] = 34;
        // Index 68 holds 37 rather than 35, so the offset from index/2 grows to three (34 + 3 =
        // 37). The offset stays at three through index 78, which holds 42.
        this.shortTable[68] = 37;
        this.shortTable[70] = 38;
        this.shortTable[72] = 39;
        this.shortTable[74] = 40;
        this.shortTable[76] = 41;
        this.shortTable[78] = 42;
        // Index 80 holds 44 rather than 43, so the offset becomes four (40 + 4). It stays at four
        // through index 86, which holds 47.
        this.shortTable[80] = 44;
        this.shortTable[82] = 45;
        this.shortTable[84] = 46;
        this.shortTable[86] = 47;
        // From index 88 on, the values follow no fixed offset from index/2. Index 88 holds 129,
        // and the values skipped earlier in the run turn up only in this tail.
        this.shortTable[88] = 129;
        // Index 90 holds 36, one of the two values skipped at index 68, so 36 sits far from 34 at
        // index 66 and 37 at index 68.
        this.shortTable[90] = 36;
        this.shortTable[92] = 124;
        // Index 94 holds 23, the value skipped at index 46, so 22 at index 44 and 23 lie 50 slots
        // apart.
        this.shortTable[94] = 23;
        this.shortTable[96] = 33;
        // Index 98 holds 43, the value skipped between 42 at index 78 and 44 at index 80.
        this.shortTable[98] = 43;
        // Indices 100 to 106 hold 50, 51, 48 and 49 in that order, so even the tail is not
        // ascending. A binary search over this table would give wrong answers.
        this.shortTable[100] = 50;
        this.shortTable[102] = 51;
        this.shortTable[104] = 48;
        this.shortTable[106] = 49;
        // Each leaf in this table reads as consecutive groups of three shorts. The first short of
        // a group lies between 52 and 117, and the other two are small signed numbers between -49
        // and 43. In states 10 to 12 every leaf begins with the same group, 106, 21, -21. In state
        // 9 every leaf begins with 102 except symbolicClass 2 rule 7, which begins with 105. The
        // second group of symbolicClass 0 rule 0 differs per state: 66 in state 0, 76 in state 1,
        // up to 115 in state 12.
        this.ruleTable = new short[][][][] {
            {   //state 0
                {   //symbolicClass 0
                    {   //rule 0
                        52,
                        0,
                        0,
                        66,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        52,
                        0,
                        0,
                        66,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        66,
                        0,
                        0
                    },
                    {   //rule 2
                        52,
                        0,
                        0,
                        66,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        52,
                        0,
                        0,
                        66,
                        0,
                        0,
                        67,
                        0,
                        -1
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        66,
                        0,
                        0,
                        68,
                        -1,
                        -2
                    },
                    {   //rule 2
                        69,
                        -1,
                        0,
                        70,
                        -1,
                        0
                    },
                    {   //rule 3
                        71,
                        0,
                        0,
                        72,
                        0,
                        -1
                    },
                    {   //rule 4
                        73,
                        0,
                        0,
                        74,
                        0,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        0
                    }
                }
            },
            {   //state 1
                {   //symbolicClass 0
                    {   //rule 0
                        52,
                        0,
                        0,
                        76,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        52,
                        0,
                        0,
                        76,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        76,
                        0,
                        0
                    },
                    {   //rule 2
                        52,
                        0,
                        0,
                        76,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        52,
                        0,
                        0,
                        76,
                        0,
                        0,
                        67,
                        -1,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        76,
                        0,
                        0,
                        68,
                        -1,
                        -2
                    },
                    {   //rule 2
                        77,
                        0,
                        0,
                        69,
                        0,
                        -1
                    },
                    {   //rule 3
                        72,
                        0,
                        -1,
                        71,
                        0,
                        0
                    },
                    {   //rule 4
                        74,
                        0,
                        -1,
                        78,
                        0,
                        0
                    },
                    {   //rule 5
                        75,
                        0,
                        0
                    }
                }
            },
            {   //state 2
                {   //symbolicClass 0
                    {   //rule 0
                        79,
                        0,
                        0,
                        80,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        79,
                        0,
                        0,
                        80,
                        0,
                        0
                    },
                    {   //rule 1
                        79,
                        0,
                        0,
                        80,
                        0,
                        0
                    },
                    {   //rule 2
                        79,
                        0,
                        0,
                        80,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        79,
                        0,
                        0,
                        80,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        79,
                        -1,
                        -1,
                        68,
                        -2,
                        -2
                    },
                    {   //rule 2
                        69,
                        1,
                        -1,
                        81,
                        -1,
                        0
                    },
                    {   //rule 3
                        72,
                        1,
                        -1,
                        82,
                        2,
                        2
                    },
                    {   //rule 4
                        74,
                        1,
                        -1,
                        78,
                        1,
                        -2
                    },
                    {   //rule 5
                        75,
                        -1,
                        0
                    }
                }
            },
            {   //state 3
                {   //symbolicClass 0
                    {   //rule 0
                        83,
                        0,
                        0,
                        84,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        83,
                        0,
                        0,
                        84,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        85,
                        0,
                        0,
                        84,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        83,
                        0,
                        0,
                        84,
                        0,
                        0,
                        68,
                        0,
                        -1
                    },
                    {   //rule 2
                        69,
                        1,
                        0,
                        86,
                        0,
                        -1
                    },
                    {   //rule 3
                        87,
                        0,
                        -1,
                        72,
                        1,
                        0
                    },
                    {   //rule 4
                        88,
                        0,
                        -1,
                        74,
                        1,
                        0
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 4
                {   //symbolicClass 0
                    {   //rule 0
                        52,
                        0,
                        0,
                        89,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        52,
                        0,
                        0,
                        89,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        89,
                        0,
                        0
                    },
                    {   //rule 2
                        52,
                        0,
                        0,
                        89,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        52,
                        0,
                        0,
                        89,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        -1,
                        89,
                        0,
                        -1,
                        68,
                        -1,
                        -2
                    },
                    {   //rule 2
                        90,
                        -1,
                        -1,
                        69,
                        1,
                        -1
                    },
                    {   //rule 3
                        72,
                        1,
                        -1,
                        71,
                        0,
                        -1
                    },
                    {   //rule 4
                        91,
                        0,
                        -1,
                        74,
                        1,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 5
                {   //symbolicClass 0
                    {   //rule 0
                        92,
                        0,
                        0,
                        93,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        92,
                        0,
                        0,
                        93,
                        0,
                        0
                    },
                    {   //rule 1
                        92,
                        0,
                        0,
                        93,
                        0,
                        0
                    },
                    {   //rule 2
                        92,
                        0,
                        0,
                        93,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        92,
                        0,
                        0,
                        93,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        92,
                        0,
                        -1,
                        93,
                        0,
                        -1,
                        68,
                        1,
                        -3
                    },
                    {   //rule 2
                        90,
                        0,
                        -1,
                        69,
                        1,
                        0
                    },
                    {   //rule 3
                        72,
                        1,
                        0,
                        71,
                        0,
                        -1
                    },
                    {   //rule 4
                        74,
                        1,
                        -1,
                        73,
                        0,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 6
                {   //symbolicClass 0
                    {   //rule 0
                        52,
                        0,
                        0,
                        94,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        52,
                        0,
                        0,
                        94,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        94,
                        0,
                        0
                    },
                    {   //rule 2
                        52,
                        0,
                        0,
                        94,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        52,
                        0,
                        0,
                        94,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        -1,
                        94,
                        0,
                        -1,
                        68,
                        0,
                        -3
                    },
                    {   //rule 2
                        90,
                        0,
                        0,
                        69,
                        1,
                        0
                    },
                    {   //rule 3
                        72,
                        1,
                        0,
                        71,
                        0,
                        -1
                    },
                    {   //rule 4
                        74,
                        1,
                        -1,
                        78,
                        0,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 7
                {   //symbolicClass 0
                    {   //rule 0
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1
                    },
                    {   //rule 1
                        95,
                        -1,
                        -1,
                        97,
                        -2,
                        -1
                    },
                    {   //rule 2
                        95,
                        -1,
                        -1,
                        98,
                        -1,
                        0
                    },
                    {   //rule 3
                        95,
                        -1,
                        -1,
                        99,
                        -1,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1
                    },
                    {   //rule 1
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1
                    },
                    {   //rule 2
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1
                    },
                    {   //rule 3
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        95,
                        -1,
                        -1,
                        95,
                        -1,
                        -1,
                        96,
                        -1,
                        -1,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        95,
                        -1,
                        0,
                        68,
                        1,
                        0
                    },
                    {   //rule 2
                        90,
                        0,
                        -1,
                        69,
                        1,
                        0
                    },
                    {   //rule 3
                        72,
                        1,
                        0,
                        100,
                        0,
                        -1
                    },
                    {   //rule 4
                        74,
                        1,
                        -1,
                        73,
                        0,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 8
                {   //symbolicClass 0
                    {   //rule 0
                        52,
                        0,
                        0,
                        101,
                        0,
                        0
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        52,
                        0,
                        0,
                        101,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        0,
                        101,
                        0,
                        0
                    },
                    {   //rule 2
                        52,
                        0,
                        0,
                        101,
                        0,
                        0
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        52,
                        0,
                        0,
                        101,
                        0,
                        0,
                        67,
                        0,
                        0
                    },
                    {   //rule 1
                        52,
                        0,
                        -1,
                        101,
                        0,
                        -1,
                        68,
                        0,
                        -2
                    },
                    {   //rule 2
                        90,
                        0,
                        -1,
                        69,
                        1,
                        0
                    },
                    {   //rule 3
                        72,
                        1,
                        0,
                        71,
                        0,
                        -1
                    },
                    {   //rule 4
                        74,
                        1,
                        -1,
                        73,
                        0,
                        -1
                    },
                    {   //rule 5
                        75,
                        0,
                        -1
                    }
                }
            },
            {   //state 9
                {   //symbolicClass 0
                    {   //rule 0
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13
                    },
                    {   //rule 1
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13
                    },
                    {   //rule 2
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        67,
                        3,
                        -1,
                        104,
                        21,
                        -13
                    },
                    {   //rule 1
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13,
                        68,
                        3,
                        -2,
                        67,
                        34,
                        -41
                    },
                    {   //rule 2
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13,
                        69,
                        3,
                        -2,
                        68,
                        37,
                        -43,
                        67,
                        -2,
                        -38
                    },
                    {   //rule 3
                        102,
                        21,
                        -18,
                        103,
                        21,
                        -18,
                        104,
                        21,
                        -13,
                        72,
                        3,
                        -2,
                        69,
                        39,
                        -43,
                        68,
                        -3,
                        -37,
                        67,
                        39,
                        2
                    },
                    {   //rule 4
                        102,
                        21,
                        -18,
                        105,
                        21,
                        -18,
                        74,
                        3,
                        -2,
                        72,
                        40,
                        -44,
                        69,
                        -1,
                        -37,
                        68,
                        39,
                        -1
                    },
                    {   //rule 5
                        102,
                        21,
                        -18,
                        105,
                        21,
                        -18,
                        74,
                        43,
                        -46,
                        72,
                        -2,
                        -40,
                        69,
                        39,
                        -2
                    },
                    {   //rule 6
                        102,
                        21,
                        -18,
                        105,
                        21,
                        -18,
                        74,
                        3,
                        -46,
                        72,
                        41,
                        -1
                    },
                    {   //rule 7
                        105,
                        21,
                        -18,
                        102,
                        21,
                        -18,
                        74,
                        3,
                        -46,
                        74,
                        43,
                        2
                    },
                    {   //rule 8
                        102,
                        21,
                        -18,
                        105,
                        21,
                        -18
                    }
                }
            },
            {   //state 10
                {   //symbolicClass 0
                    {   //rule 0
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21,
                        104,
                        21,
                        -13
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21,
                        104,
                        21,
                        -13,
                        67,
                        3,
                        -1
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21,
                        104,
                        21,
                        -13,
                        68,
                        3,
                        -2,
                        67,
                        34,
                        -41
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21,
                        104,
                        21,
                        -13,
                        69,
                        3,
                        -2,
                        68,
                        37,
                        -43,
                        67,
                        -2,
                        -38
                    },
                    {   //rule 3
                        106,
                        21,
                        -21,
                        107,
                        21,
                        -21,
                        104,
                        21,
                        -13,
                        72,
                        3,
                        -2,
                        69,
                        39,
                        -43,
                        68,
                        -3,
                        -37,
                        67,
                        39,
                        2
                    },
                    {   //rule 4
                        106,
                        21,
                        -21,
                        105,
                        21,
                        -18,
                        108,
                        21,
                        -44,
                        69,
                        -1,
                        -37,
                        72,
                        40,
                        -44,
                        68,
                        42,
                        -1,
                        74,
                        3,
                        -2
                    },
                    {   //rule 5
                        106,
                        21,
                        -21,
                        105,
                        21,
                        -18,
                        109,
                        21,
                        -45,
                        74,
                        43,
                        -46,
                        72,
                        -2,
                        -40,
                        69,
                        39,
                        -2
                    },
                    {   //rule 6
                        106,
                        21,
                        -21,
                        105,
                        21,
                        -18,
                        110,
                        21,
                        -49,
                        74,
                        3,
                        -46,
                        72,
                        41,
                        -1
                    },
                    {   //rule 7
                        106,
                        21,
                        -21,
                        105,
                        21,
                        -18,
                        110,
                        21,
                        -49,
                        74,
                        3,
                        -46,
                        74,
                        43,
                        2
                    },
                    {   //rule 8
                        106,
                        21,
                        -21,
                        105,
                        21,
                        -18,
                        110,
                        21,
                        -49
                    }
                }
            },
            {   //state 11
                {   //symbolicClass 0
                    {   //rule 0
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21
                    },
                    {   //rule 3
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        67,
                        3,
                        -4
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        68,
                        3,
                        -5,
                        67,
                        34,
                        -44
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        69,
                        3,
                        -5,
                        68,
                        37,
                        -46,
                        67,
                        -2,
                        -41
                    },
                    {   //rule 3
                        106,
                        21,
                        -21,
                        111,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        72,
                        3,
                        -5,
                        69,
                        39,
                        -46,
                        68,
                        -3,
                        -40,
                        67,
                        39,
                        -1
                    },
                    {   //rule 4
                        106,
                        21,
                        -21,
                        113,
                        21,
                        -2,
                        114,
                        21,
                        -44,
                        114,
                        21,
                        -44,
                        68,
                        42,
                        -4,
                        74,
                        3,
                        -5,
                        72,
                        40,
                        -47,
                        69,
                        -1,
                        -40
                    },
                    {   //rule 5
                        106,
                        21,
                        -21,
                        113,
                        21,
                        -2,
                        114,
                        21,
                        -44,
                        74,
                        43,
                        -49,
                        72,
                        -2,
                        -43,
                        69,
                        39,
                        -5
                    },
                    {   //rule 6
                        106,
                        21,
                        -21,
                        114,
                        21,
                        -44,
                        113,
                        21,
                        -2,
                        74,
                        3,
                        -49,
                        72,
                        41,
                        -4
                    },
                    {   //rule 7
                        106,
                        21,
                        -21,
                        113,
                        21,
                        -2,
                        114,
                        21,
                        -44,
                        74,
                        43,
                        -1
                    },
                    {   //rule 8
                        106,
                        21,
                        -21,
                        113,
                        21,
                        -2,
                        114,
                        21,
                        -44
                    }
                }
            },
            {   //state 12
                {   //symbolicClass 0
                    {   //rule 0
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21
                    }
                },
                {   //symbolicClass 1
                    {   //rule 0
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14
                    }
                },
                {   //symbolicClass 2
                    {   //rule 0
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        67,
                        3,
                        -4
                    },
                    {   //rule 1
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        68,
                        3,
                        -5,
                        67,
                        34,
                        -44
                    },
                    {   //rule 2
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        69,
                        3,
                        -5,
                        68,
                        37,
                        -46,
                        67,
                        -2,
                        -41
                    },
                    {   //rule 3
                        106,
                        21,
                        -21,
                        115,
                        21,
                        -21,
                        112,
                        21,
                        -14,
                        72,
                        3,
                        -5,
                        69,
                        39,
                        -46,
                        68,
                        -3,
                        -40,
                        67,
                        39,
                        -1
                    },
                    {   //rule 4
                        106,
                        21,
                        -21,
                        116,
                        21,
                        -25,
                        117,
                        21,
                        7,
                        68,
                        42,
                        -4,
                        74,
                        3,
                        -5,
                        72,
                        40,
                        -47,
                        69,
                        -2,
                        -45
                    },
                    {   //rule 5
                        106,
                        21,
                        -21,
                        116,
                        21,
                        -25,
                        117,
                        21,
                        7,
                        74,
                        43,
                        -49,
                        72,
                        -2,
                        -43,
                        69,
                        39,
                        -5
                    },
                    {   //rule 6
                        106,
                        21,
                        -21,
                        116,
                        21,
                        -25,
                        117,
                        21,
                        7,
                        74,
                        3,
                        -49,
                        72,
                        41,
                        -4
                    },
                    {   //rule 7
                        106,
                        21,
                        -21,
                        116,
                        21,
                        -25,
                        117,
                        21,
                        7,
                        74,
                        3,
                        -49,
                        74,
                        43,
                        -1
                    },
                    {   //rule 8
                        106,
                        21,
                        -21,
                        116,
                        21,
                        -25,
                        117,
                        21,
                        7
                    }
                }
            }
        };
        // Java narrows each int literal here to byte at compile time. Every listed value fits in
        // the byte range of -128 to 127, and an entry outside that range would stop the class from
        // compiling rather than wrap around.
        this.byteShifts = new byte[] {
            0,
            0,
            8,
            16,
            24,
            32,
            42,
            0,
            42,
            0,
            42,
            42
        };
        // Stored as int, so no narrowing applies. A value placed here can use the full int range,
        // unlike the byte table above.
        this.maskValues = new int[] {
            255,
            255,
            255,
            255,
            0
        };
        // The outer index is the class number given in each block's comment. For example,
        // cells[0][5] is 9 and cells[4][5] is 52. Rows 4 and 12 share a run two positions apart,
        // so cells[12][7] is also 52.
        this.cells = new int[][] {
            {   //class 0
                131101,
                131101,
                65565,
                65565,
                196658,
                9,
                7,
                327682,
                327681,
                65538,
                196611,
                2,
                262146,
                3,
                2,
                131073,
                1,
                2,
                65539,
                65538
            },
            {   //class 1
                393245,
                393245,
                29,
                29,
                196658,
                9,
                7,
                327681,
                327682,
                65537,
                2,
                393220,
                393217,
                786434,
                2,
                524289,
                786434,
                4,
                131074,
                131074
            },
            {   //class 2
                29,
                29,
                29,
                29,
                50,
                14,
                13,
                3,
                1,
                1,
                196610,
                2,
                1,
                2,
                1,
                3,
                2,
                2,
                1,
                65539
            },
            {   //class 3
                655394,
                34,
                34,
                262178,
                31,
                9,
                7,
                2,
                524291,
                524290,
                65538,
                65538,
                131075,
                65538,
                131076,
                65538,
                131074,
                65539,
                65538,
                65540
            },
            {   //class 4
                512,
                1280,
                1536,
                2304,
                3072,
                52,
                51,
                3328,
                2304,
                1536,
                512,
                1280,
                1536,
                512,
                1280,
                1536,
                512,
                1280,
                1536,
                512
            },
            {   //class 5
                768,
                1024,
                1792,
                2048,
                2816,
                53,
                54,
                2560,
                1024,
                1792,
                768,
                1024,
                1792,
                768,
                1024,
                1792,
                768,
                1024,
                1792,
                768
            },
            {   //class 6
                458754,
                131076,
                262146,
                262146,
                259,
                14,
                13,
                589826,
                65538,
                589826,
                131074,
                65538,
                131074,
                65538,
                65540,
                45,
                196634,
                26,
                26,
                26
            },
            {   //class 7
                131074,
                65538,
                524291,
                524289,
                1,
                9,
                41,
                8,
                393255,
                393219,
                3,
                1,
                524289,
                65538,
                65537,
                35,
                196631,
                23,
                851991,
                23
            },
            {   //class 8
                65537,
                2,
                2,
                3,
                1,
                42,
                6,
                11,
                7,
                2,
                2,
                196610,
                196610,
                262145,
                1,
                47,
                48,
                48,
                65584,
                65584
            },
            {   //class 9
                65538,
                2,
                131073,
                1,
                4,
                1,
                4,
                9,
                7,
                4,
                2,
                1,
                2,
                131076,
                65538,
                2,
                3,
                262145,
                262145,
                4
            },
            {   //class 10
                327682,
                524291,
                131074,
                655362,
                2,
                2,
                2,
                14,
                13,
                2,
                524290,
                655363,
                2,
                65538,
                131074,
                2,
                262148,
                2,
                65539,
                131074
            },
            {   //class 11
                393218,
                393218,
                131073,
                65538,
                131075,
                257,
                257,
                9,
                7,
                257,
                257,
                524290,
                524289,
                131074,
                65538,
                2,
                2,
                393218,
                393218,
                131075
            },
            {   //class 12
                1280,
                1536,
                512,
                1280,
                1536,
                2304,
                3072,
                52,
                51,
                3328,
                2304,
                1536,
                512,
                1280,
                1536,
                512,
                1280,
                1536,
                512,
                1280
            },
            {   //class 13
                1024,
                1792,
                768,
                1024,
                1792,
                2048,
                2816,
                53,
                54,
                2560,
                1024,
                1792,
                768,
                1024,
                1792,
                768,
                1024,
                1792,
                768,
                1024
            },
            {   //class 14
                524314,
                524314,
                262170,
                282,
                282,
                524314,
                196633,
                9,
                7,
                65566,
                65568,
                288,
                288,
                524320,
                32,
                32,
                32,
                32,
                288,
                288
            },
            {   //class 15
                458775,
                23,
                65559,
                327703,
                524311,
                23,
                196632,
                14,
                13,
                65572,
                65565,
                131101,
                131101,
                327709,
                327709,
                131101,
                65565,
                65565,
                285,
                285
            },
            {   //class 16
                65559,
                27,
                65559,
                327703,
                393239,
                393239,
                24,
                9,
                7,
                524324,
                29,
                65565,
                65565,
                65565,
                65565,
                196637,
                196637,
                29,
                327709,
                327709
            },
            {   //class 17
                23,
                23,
                23,
                23,
                23,
                23,
                196632,
                9,
                7,
                289,
                34,
                65570,
                65570,
                131106,
                131106,
                34,
                34,
                262178,
                327714,
                327714
            },
            {   //class 18
                279,
                65559,
                23,
                262167,
                262167,
                65559,
                196632,
                9,
                7,
                257,
                2,
                4,
                524289,
                589826,
                257,
                257,
                2,
                3,
                65538,
                65538
            },
            {   //class 19
                279,
                279,
                524311,
                65559,
                589847,
                589847,
                24,
                9,
                7,
                2,
                2,
                65538,
                3,
                3,
                257,
                257,
                2,
                2,
                65540,
                458754
            }
        };
    }

    /**
     * Returns stateTransitions, the thirteen-state table. getLayers()[0][0] is the six-short entry
     * 52, 0, 0, 53, 0, 0, and getLayers()[7][0][0] is 64. Each state holds one inner array, so
     * getLayers()[s][1] throws for every s.
     */
    public final short[][][] getLayers() {
        // The field itself is returned, so two calls on one instance give the same array object,
        // and an element written through one result shows through the other. Another instance's
        // table is a separate object and is unaffected.
        return this.stateTransitions;
    }

    /**
     * Builds a new TileMapping on every call and returns its rows field. Nothing here is cached,
     * so each call yields a separate array.
     */
    public static short[][] newMapping() {
        // Because the method is static, calling it creates no TilesTables6 and runs none of the
        // initializer above, so none of this class's tables are built or read. The TileMapping is
        // made with its no-argument constructor and its rows field is read directly. Whatever that
        // field references once construction finishes is returned, including null, since nothing
        // here checks it.
        return new TileMapping().rows;
    }

    /**
     * Returns the 108-slot table. getActionTiles()[46] gives 24 and getActionTiles()[47] gives 0,
     * because odd slots are never set.
     */
    public final short[] getActionTiles() {
        // No copy is made: setting a slot through the result, for example index 1, changes what
        // every later getActionTiles call on this object reports.
        return this.shortTable;
    }

    /**
     * Returns the four-level rule table. getActionTilesFrames()[0][2][5] is the three-short leaf
     * 75, 0, 0, while [9][2][5] holds fifteen shorts, so callers must loop on each array's length.
     */
    public final short[][][][] getActionTilesFrames() {
        // The nested arrays are shared as well. Replacing getActionTilesFrames()[0][2] with a
        // shorter array changes how many rules any later reader of state 0, symbolicClass 2 finds
        // on this instance.
        return this.ruleTable;
    }

    /**
     * Returns the 20-row grid. getMapPosition()[4][7] is 3328, and getMapPosition()[12][9] is also
     * 3328, because row 12 repeats row 4's run two positions later.
     */
    public final int[][] getMapPosition() {
        // The array is returned without copying, so a caller can swap or edit rows. The change
        // persists for this instance only.
        return this.cells;
    }

}
