/*
 * Builds the board layouts for levels 1-125 as 8x8 byte grids indexed [column][row]. 0xFF marks a
 * hole, and other bytes carry per-cell data such as a flip countdown. Two shared grids cover the
 * Flip and open levels, and a helper cuts hole tops for the first four guided levels. The layouts
 * array is indexed by level minus one.
 */
package com.mivalio.mania.tiles;

import java.util.Arrays;

/** Layouts of levels 1-125; TileTable.layouts holds levels 126-250. */
public class TileData {

    /**
     * Open 8x8 board, every byte 0: no holes, walls, obstacles or countdowns. Used by Object and
     * Score levels. Nothing writes into a layout, so levels share this array.
     */
    static final byte[][] OPEN = new byte[8][8];

    /**
     * Open 8x8 board whose every cell has a flip countdown of 1 (byte 0x01), so the Flip goal is
     * all 64 cells, each flipped by one hit. Used by MovesFlip and TimeFlip levels.
     */
    static final byte[][] FLIP = new byte[8][8];

    static {
        // Every column's eight cells are set, so all 64 cells get countdown 1.
        for (byte[] column : FLIP) {
            Arrays.fill(column, (byte) 0x01);
        }
    }

    /**
     * A board whose columns, left to right, are open from row 0 for the given number of cells;
     * the cells above are holes (0xFF). Levels 1-4 open as many cells in each column as their
     * guided step puts colours in.
     */
    static byte[][] columns(int... heights) {
        byte[][] layout = new byte[8][8];
        for (int col = 0; col < 8; col++) {
            // Fills from index heights[col] up to row 7, so a height of 8 leaves the column whole
            // and 0 makes it all holes. Level 3's columns(0, 6, ...) has an empty column 0, and
            // rows 0-5 are open in column 1. A height above 8 or below 0 throws, and so do fewer
            // than eight heights.
            Arrays.fill(layout[col], heights[col], 8, (byte) 0xFF);
        }
        return layout;
    }

    /** One layout per level, from level 1, chosen by the level's objective in LevelTable. */
    public static final byte[][][] layouts = new byte[][][] {
        columns(6, 7, 7, 7, 6, 6, 6, 6), columns(4, 4, 8, 7, 7, 8, 4, 4),
        columns(0, 6, 6, 8, 6, 6, 6, 0), columns(6, 8, 8, 8, 8, 8, 8, 6), FLIP, FLIP, FLIP, FLIP, FLIP, OPEN,  // 1-10
        OPEN, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, FLIP, FLIP,  // 11-20
        OPEN, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, FLIP, OPEN, FLIP,  // 21-30
        FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP, FLIP,  // 31-40
        OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP,  // 41-50
        FLIP, FLIP, OPEN, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP,  // 51-60
        OPEN, FLIP, FLIP, FLIP, OPEN, FLIP, FLIP, FLIP, FLIP, FLIP,  // 61-70
        OPEN, FLIP, OPEN, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN,  // 71-80
        OPEN, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP, OPEN, FLIP,  // 81-90
        OPEN, FLIP, FLIP, OPEN, OPEN, OPEN, OPEN, FLIP, FLIP, OPEN,  // 91-100
        OPEN, FLIP, FLIP, FLIP, FLIP, FLIP, FLIP, FLIP, OPEN, OPEN,  // 101-110
        OPEN, OPEN, OPEN, FLIP, FLIP, OPEN, FLIP, OPEN, FLIP, FLIP,  // 111-120
        OPEN, FLIP, OPEN, FLIP, FLIP,  // 121-125
    };
}
