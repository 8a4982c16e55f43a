package com.mivalio.mania.game.board;

import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.state.LevelState;

import java.lang.reflect.Array;

/**
 * Marks which cells of the 8x8 board still have a countdown; flipsCleared counts how many of those
 * have been cleared.
 */
public class ClearTracker {
    private boolean[][] cells;
    private final Board board;

    public ClearTracker(Board board) {
        this.cells = (boolean[][]) Array.newInstance(boolean.class, 8, 8);
        this.board = board;
    }

    /**
     * Rebuilds the marks from the board, sets flipsTotal to the number marked and restarts
     * flipsCleared at 0.
     */
    public void recount() {
        int count = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                if (this.board.getCell(col, row).getCountdown() > 0) {
                    this.cells[col][row] = true;
                    count++;
                } else {
                    this.cells[col][row] = false;
                }
            }
        }
        LevelState.flipsTotal = count;
        LevelState.flipsCleared = 0;
    }

    public void checkWin(float delta) {
        // With no countdown cells, flipsTotal is 0, so the first check finishes the level.
        if (LevelState.flipsCleared >= LevelState.flipsTotal) {
            LevelState.goalMet = true;
        }
    }

    public void clearCell(Cell cell) {
        int col = cell.getCol();
        int row = cell.getRow();
        // Only the first clear of a marked cell counts; clearing it again leaves flipsCleared
        // unchanged.
        if (this.cells[col][row]) {
            this.cells[col][row] = false;
            LevelState.flipsCleared++;
        }
    }
}
