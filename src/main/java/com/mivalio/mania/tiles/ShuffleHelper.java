package com.mivalio.mania.tiles;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a random normal, passable cell next to a cell in state 2 and starts breaking it.
 */
public class ShuffleHelper {
    private final List candidates;
    private final boolean[][] hasSource;
    private final boolean[][] canSwap;

    private final GameStage board;
    private boolean enabled;
    private boolean dirty;

    public ShuffleHelper(GameStage board) {
        this.candidates = new ArrayList(64);
        this.hasSource = new boolean[8][8];
        this.canSwap = new boolean[8][8];

        this.board = board;
    }

    /**
     * Skips one pass after any tile change. Otherwise it gathers passable state-0 cells that sit
     * orthogonally next to a state-2 cell and starts breaking one of them at random.
     */
    private void reshuffle() {
        if (dirty) {
            // Skip once after a tile has changed
            dirty = false;
            return;
        }

        int i, j;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                Cell c = board.getCell(i, j);
                hasSource[i][j] = c.getState() == 2;
                canSwap[i][j] = c.isPassable() && c.getState() == 0;
            }
        }

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                if (canSwap[i][j]) {
                    // The bounds checks keep neighbour indices inside the 8x8 grid.
                    boolean flag = i > 0 && hasSource[i - 1][j];
                    flag |= i + 1 < 8 && hasSource[i + 1][j];
                    flag |= j > 0 && hasSource[i][j - 1];
                    flag |= j + 1 < 8 && hasSource[i][j + 1];

                    if (flag) {
                        candidates.add(board.getCell(i, j));
                    }
                }
            }
        }

        if (!candidates.isEmpty()) {
            Collections.shuffle(candidates, com.badlogic.gdx.math.MathUtils.random);
            Cell c = (Cell) candidates.get(0);
            c.startBreak();
            // The list is emptied after each pick; a pass that finds nothing leaves it empty.
            candidates.clear();
            SoundManager.playSound(74);
        }
    }

    public void reset() {
        enabled = false;
        dirty = false;
    }

    public void onTileChanged(Cell c) {
        // Only the next pass is skipped, however many changes arrive.
        dirty = true;
    }

    /**
     * The first call after reset only arms; each later call runs a pass.
     */
    public void markActive() {
        if (enabled) {
            reshuffle();
        }
        enabled = true;
    }

    public void checkIdle() {
        // Runs one final pass when the level completes, then disarms until the next markActive.
        if (enabled && board.isSettled()) {
            reshuffle();
            enabled = false;
        }
    }
}
