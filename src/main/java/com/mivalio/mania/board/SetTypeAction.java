package com.mivalio.mania.board;

import com.mivalio.mania.effect.GemEffects;
import com.mivalio.mania.game.score.ScoreKeeper;
import com.mivalio.mania.h.actions.OnceAction;

public class SetTypeAction extends OnceAction {

    private int targetType;

    public void setTargetType(int type) {
        targetType = type;
    }

    @Override
    public void perform() {
        Tile piece = (Tile) actor;
        GemEffects.playFor(piece);
        piece.setVisible(false);
        // A target of -1 skips scoring, but the effect still plays.
        if (targetType != -1) {
            ScoreKeeper.recordPiece(piece, targetType);
        }
    }
}
