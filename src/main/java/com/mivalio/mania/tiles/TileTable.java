/*
 * Lists the layouts for levels 126-250, indexed by level minus 126. It reuses TileData's two
 * shared grids instead of building new ones.
 */
package com.mivalio.mania.tiles;

/** Layouts of levels 126-250, continuing TileData.layouts (levels 1-125). */
public class TileTable {

    /**
     * Reading these fields runs TileData's class initialisation first, so FLIP is already filled
     * with countdowns when this array is built. Both tables hold the same two arrays, so a write
     * to one grid would change every level that uses it.
     */
    private static final byte[][] OPEN = TileData.OPEN;
    private static final byte[][] FLIP = TileData.FLIP;

    /** One layout per level, from level 126, chosen by the level's objective in LevelTable. */
    public static final byte[][][] layouts = new byte[][][] {
        FLIP, FLIP, OPEN, OPEN, OPEN, OPEN, FLIP, FLIP, FLIP, FLIP,  // 126-135
        FLIP, FLIP, FLIP, OPEN, OPEN, OPEN, FLIP, OPEN, FLIP, FLIP,  // 136-145
        FLIP, OPEN, OPEN, FLIP, FLIP, OPEN, OPEN, FLIP, FLIP, FLIP,  // 146-155
        FLIP, OPEN, OPEN, OPEN, OPEN, FLIP, FLIP, FLIP, OPEN, OPEN,  // 156-165
        OPEN, FLIP, FLIP, OPEN, FLIP, FLIP, FLIP, FLIP, FLIP, OPEN,  // 166-175
        OPEN, OPEN, FLIP, FLIP, OPEN, OPEN, OPEN, FLIP, FLIP, OPEN,  // 176-185
        FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP, FLIP, FLIP,  // 186-195
        OPEN, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, FLIP, OPEN, OPEN,  // 196-205
        FLIP, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP,  // 206-215
        FLIP, OPEN, FLIP, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, OPEN,  // 216-225
        FLIP, FLIP, OPEN, FLIP, FLIP, FLIP, FLIP, FLIP, OPEN, FLIP,  // 226-235
        FLIP, OPEN, OPEN, FLIP, FLIP, FLIP, OPEN, FLIP, FLIP, FLIP,  // 236-245
        FLIP, FLIP, FLIP, OPEN, FLIP,  // 246-250
    };
}
