package com.mivalio.mania.game.board;

import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.h.actions.OnceAction;

public class PlanFireAction extends OnceAction {
    public GameStage board;
    public int objectType;

    @Override
    public void reset() {
        super.reset();
        // Drops the stage reference in reset(); board must be set again before perform runs.
        this.board = null;
    }

    @Override
    public void perform() {
        this.board.queueSpecialType(this.objectType);
    }
}
