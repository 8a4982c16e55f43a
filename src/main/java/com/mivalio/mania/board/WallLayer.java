/*
 * Stores and draws thin walls between neighbouring cells, decoded from two flag bits of the level
 * bytes, and answers whether a step between adjacent cells crosses one. verticalWalls[col][row]
 * sits between columns col and col+1, and horizontalWalls[col][row] sits between rows row and
 * row+1.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.tiles.LevelTable;

import java.util.Arrays;

public class WallLayer extends Actor {

    private final boolean[][] verticalWalls = new boolean[7][8];
    private final boolean[][] horizontalWalls = new boolean[8][7];

    @Override
    public void draw(Batch batch, float parentAlpha) {
        WallSprites.load();
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                if (verticalWalls[col][row]) {
                    batch.draw(WallSprites.wallV, Board.cellX(col + 1) - 5f, Board.cellY(row) - 7f);
                }
            }
        }
        for (int row = 0; row < 7; row++) {
            // Columns run from 7 down to 0, so where sprites overlap, the lower column is drawn
            // last and ends up on top.
            for (int col = 8; --col >= 0;) {
                if (horizontalWalls[col][row]) {
                    batch.draw(WallSprites.wallH, Board.cellX(col) - 7f, Board.cellY(row + 1) - 5f);
                }
            }
        }
    }

    public void loadWalls(byte[][] levelData) {
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row < 8; row++) {
                // Only columns 0 to 6 are read, so this flag on column 7, the right edge, is
                // ignored. The other flag likewise reads only rows 0 to 6.
                verticalWalls[col][row] = LevelTable.hasBit4(levelData[col][row]);
            }
        }
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 8; col++) {
                horizontalWalls[col][row] = LevelTable.hasBit8(levelData[col][row]);
            }
        }
    }

    /**
     * Both cells must lie on the board, or the array index goes out of range. Example: (3,4) to
     * (3,5) checks horizontalWalls[3][4].
     */
    public boolean canMove(int fromCol, int fromRow, int toCol, int toRow) {
        if (!Board.isAdjacent(fromCol, fromRow, toCol, toRow)) {
            return false;
        }
        if (fromCol == toCol) {
            return !horizontalWalls[fromCol][Math.min(fromRow, toRow)];
        }
        return !verticalWalls[Math.min(fromCol, toCol)][fromRow];
    }

    public void clearWalls() {
        for (boolean[] row : verticalWalls) {
            Arrays.fill(row, false);
        }
        for (boolean[] row : horizontalWalls) {
            Arrays.fill(row, false);
        }
    }
}
