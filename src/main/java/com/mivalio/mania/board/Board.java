/*
 * Builds an 8 by 8 grid of 60-pixel Cell actors that fills a 480 by 480 group, and offers static
 * helpers that convert between column/row indices and pixel positions. load decodes one byte per
 * cell into a countdown and an obstacle state, or marks the cell impassable, and resetAll returns
 * every cell to its defaults. Cells reach the GameStage passed in through getGameStage.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivalio.mania.tiles.LevelTable;

public class Board extends Group {

    private final Cell[][] cells = new Cell[8][8];
    private final GameStage gameStage;

    public Board(GameStage gameStage) {
        this.gameStage = gameStage;
        setSize(480f, 480f);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                Cell cell = new Cell(this, x, y);
                cells[x][y] = cell;
                addActor(cell);
            }
        }
    }

    /**
     * Manhattan distance of exactly 1: (2,3) and (2,4) are adjacent, while the diagonal
     * (2,3)/(3,4) gives 2 and the same cell gives 0, so both are rejected.
     */
    public static boolean isAdjacent(int col1, int row1, int col2, int row2) {
        return Math.abs(col1 - col2) + Math.abs(row1 - row2) == 1;
    }

    public static float cellCenterX(int col) {
        return 30f + cellX(col);
    }

    public static float cellCenterY(int row) {
        return 30f + cellY(row);
    }

    public static float cellX(int col) {
        return col * 60;
    }

    public static float cellY(int row) {
        return row * 60;
    }

    /**
     * floor keeps negatives off the board: x = -1 gives column -1, not 0, which isPassableAt then
     * rejects, and x = 125 gives column 2.
     */
    public static int toCol(float x) {
        return (int) Math.floor(x / 60f);
    }

    public static int toRow(float y) {
        return (int) Math.floor(y / 60f);
    }

    public Cell getCell(int col, int row) {
        return cells[col][row];
    }

    /**
     * levelData is indexed [col][row] and must be at least 8 by 8. An invalid byte only clears
     * passability, so that cell keeps whatever countdown and state it already had.
     */
    public void load(byte[][] levelData) {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                Cell cell = cells[x][y];
                byte cellData = levelData[x][y];
                if (LevelTable.isValid(cellData)) {
                    cell.setCountdown(LevelTable.getLowBits(cellData));
                    cell.setState(LevelTable.getHighBits(cellData));
                } else {
                    cell.setPassable(false);
                }
            }
        }
    }

    public boolean isPassableAt(int col, int row) {
        return col >= 0 && col < 8 && row >= 0 && row < 8 && cells[col][row].isPassable();
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public void resetAll() {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                cells[x][y].reset();
            }
        }
    }
}
