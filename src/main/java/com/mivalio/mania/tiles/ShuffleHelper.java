package com.mivalio.mania.tiles;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a random normal, passable cell next to a cell in state 2 and freezes it.
 */
public class ShuffleHelper {
    private final List candidates;
    private final boolean[][] isIce;
    private final boolean[][] canFreeze;

    private final GameStage board;
    private boolean enabled;
    private boolean iceWasHit;

    public ShuffleHelper(GameStage board) {
        this.candidates = new ArrayList(64);
        this.isIce = new boolean[8][8];
        this.canFreeze = new boolean[8][8];

        this.board = board;
    }

    /**
     * Skips one pass after ice was hit. Otherwise it gathers passable state-0 cells that sit
     * orthogonally next to a state-2 cell and freezes one of them at random.
     */
    private void spreadIce() {
        if (iceWasHit) {
            // Skip once after ice was hit
            iceWasHit = false;
            return;
        }

        int i, j;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                Cell c = board.getCell(i, j);
                isIce[i][j] = c.getState() == 2;
                canFreeze[i][j] = c.isPassable() && c.getState() == 0;
            }
        }

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                if (canFreeze[i][j]) {
                    // The bounds checks keep neighbour indices inside the 8x8 grid.
                    boolean nextToIce = i > 0 && isIce[i - 1][j];
                    nextToIce |= i + 1 < 8 && isIce[i + 1][j];
                    nextToIce |= j > 0 && isIce[i][j - 1];
                    nextToIce |= j + 1 < 8 && isIce[i][j + 1];

                    if (nextToIce) {
                        candidates.add(board.getCell(i, j));
                    }
                }
            }
        }

        if (!candidates.isEmpty()) {
            Collections.shuffle(candidates, com.badlogic.gdx.math.MathUtils.random);
            Cell c = (Cell) candidates.get(0);
            c.freeze();
            // The list is emptied after each pick; a pass that finds nothing leaves it empty.
            candidates.clear();
            SoundManager.playSound(SoundManager.SND_ICE_FREEZE);
        }
    }

    public void reset() {
        enabled = false;
        iceWasHit = false;
    }

    public void onIceHit(Cell c) {
        // Only the next pass is skipped, however many hits arrive.
        iceWasHit = true;
    }

    /**
     * The first call after reset only arms; each later call runs a pass.
     */
    public void tick() {
        if (enabled) {
            spreadIce();
        }
        enabled = true;
    }

    public void checkIdle() {
        // Runs one final pass when the board settles, then disarms until the next tick.
        if (enabled && board.isSettled()) {
            spreadIce();
            enabled = false;
        }
    }
}
