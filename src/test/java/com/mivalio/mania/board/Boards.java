/*
 * Test helpers that paint gem colours straight onto the running board's tiles, read them back,
 * search for a swap that lines up three, and render which cells have flipped. Coordinates are
 * (col, row) with row 0 at the bottom, while the string forms list the top row first, so paint and
 * flipped both reverse the row order. findMove copies the colours into a grid and applies each
 * trial swap there, so the board itself is never touched.
 */
package com.mivalio.mania.board;

import com.mivalio.mania.GameRun;

/** Sets tile colours on the running board and reads what the board holds. */
final class Boards {

    private Boards() {
    }

    /**
     * Colours the tiles from eight rows, top row first: a digit is a colour and '.' keeps the
     * base pattern (col + 2 * row) % 4, which holds no line and no move. No frame runs, so a
     * board left without a move is not yet seen as stuck.
     */
    static void paint(GameRun run, String... rows) {
        for (int row = 0; row < 8; row++) {
            String line = rows[7 - row];
            for (int col = 0; col < 8; col++) {
                Tile tile = run.tile(col, row);
                // Cells without a tile are skipped, so their characters in the row strings are
                // ignored.
                if (tile == null) continue;
                char c = line.charAt(col);
                // In the base pattern, row 0 reads 0,1,2,3,0,1,2,3 and row 1 reads
                // 2,3,0,1,2,3,0,1, so no cell matches its neighbour across or up. A digit becomes
                // c - '0', so '5' gives colour 5.
                tile.setGemColour(c == '.' ? (col + 2 * row) % 4 : c - '0');
                tile.reloadRenderer();
            }
        }
    }

    static int colour(GameRun run, int col, int row) {
        Tile tile = run.tile(col, row);
        // -1 marks an empty cell, which lineAt treats as matching nothing.
        return tile == null ? -1 : tile.getGemColour();
    }

    /** A swap of two neighbours that lines up three, or null. */
    static int[] findMove(GameRun run) {
        return findMoveWith(run, -1, -1);
    }

    /** A swap that lines up three and moves the tile at (at, atRow), or any such swap for -1. */
    static int[] findMoveWith(GameRun run, int at, int atRow) {
        for (int col = 0; col < 8; col++)
            for (int row = 0; row < 8; row++)
                for (int[] d : new int[][] {{1, 0}, {0, 1}}) {
                    int col2 = col + d[0], row2 = row + d[1];
                    if (col2 > 7 || row2 > 7) continue;
                    // With a target set, a pair is kept only if either end is the target, so swaps
                    // with all four of its neighbours are tried.
                    if (at >= 0 && !(col == at && row == atRow) && !(col2 == at && row2 == atRow)) continue;
                    // A fresh copy for each candidate keeps one trial swap from leaking into the
                    // next.
                    int[][] c = new int[8][8];
                    for (int x = 0; x < 8; x++)
                        for (int y = 0; y < 8; y++) c[x][y] = colour(run, x, y);
                    c[col][row] = colour(run, col2, row2);
                    c[col2][row2] = colour(run, col, row);
                    // Only the two moved cells can start a new line, so only they are checked. The
                    // first hit, in column-then-row order, is returned as {col, row, col2, row2}.
                    if (lineAt(c, col, row) || lineAt(c, col2, row2)) return new int[] {col, row, col2, row2};
                }
        return null;
    }

    private static boolean lineAt(int[][] c, int col, int row) {
        int v = c[col][row];
        // Empty cells never make a line, even next to other empty cells.
        if (v < 0) return false;
        int across = 1, up = 1;
        for (int x = col - 1; x >= 0 && c[x][row] == v; x--) across++;
        for (int x = col + 1; x < 8 && c[x][row] == v; x++) across++;
        for (int y = row - 1; y >= 0 && c[col][y] == v; y--) up++;
        for (int y = row + 1; y < 8 && c[col][y] == v; y++) up++;
        // Runs are counted outward in both directions. For example, with 5,5,_,5 and a 5 swapped
        // into the gap, across = 1 + 2 + 1 = 4.
        return across >= 3 || up >= 3;
    }

    /** The cells whose flip countdown has run out, as eight rows, top row first ('X' flipped). */
    static String flipped(GameRun run) {
        StringBuilder s = new StringBuilder();
        for (int row = 7; row >= 0; row--) {
            // A cell counts as flipped only when its countdown is exactly 0. Each line ends in
            // '\n', so the text for a row starts at index (7 - row) * 9.
            for (int col = 0; col < 8; col++) s.append(run.cell(col, row).getCountdown() == 0 ? 'X' : '.');
            s.append('\n');
        }
        return s.toString();
    }
}
