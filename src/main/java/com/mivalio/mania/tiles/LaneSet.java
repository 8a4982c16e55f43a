package com.mivalio.mania.tiles;

import com.mivalio.mania.board.GameStage;

/**
 * A container and controller for the falling items in all lanes.
 * There is one lane for each column of the board.
 */
public class LaneSet {
    private final Lane[] lanes;

    public LaneSet(GameStage board) {
        // Eight lanes, one per board column; every loop below assumes this same count.
        this.lanes = new Lane[8];

        for (int i = 0; i < 8; i++) {
            lanes[i] = new Lane(board, i);
        }
    }

    /**
     * Resets the state of all lanes.
     */
    public void reset() {
        for (int i = 0; i < 8; i++) {
            lanes[i].clearAll();
        }
    }

    /**
     * Updates the state of all lanes.
     * <p>
     * This process will update existing falling items (and stop them if necessary), and refill
     * empty cells with new falling items from above.
     */
    public void update(float delta) {
        for (int i = 0; i < 8; i++) {
            lanes[i].step(delta);
        }
    }

    /**
     * Checks for touches on falling items that may cause them to recoil.
     */
    public void checkBounce(float touchX, float touchY) {
        for (int i = 0; i < 8; i++) {
            // Every lane is offered the touch; each lane decides from its own column distance
            // whether it reacts.
            lanes[i].tryBounce(touchX, touchY);
        }
    }
}
