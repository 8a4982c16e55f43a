/*
 * One-shot action that plays the tile's gem effect, hides the tile and, unless bonusPoints is -1,
 * records it with ScoreKeeper; addShatterAction sets the points before queuing it.
 */
package com.mivalio.mania.board;

import com.mivalio.mania.effect.GemEffects;
import com.mivalio.mania.game.score.ScoreKeeper;
import com.mivalio.mania.h.actions.OnceAction;

public class SetTypeAction extends OnceAction {

    private int bonusPoints;

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    @Override
    public void perform() {
        Tile piece = (Tile) actor;
        GemEffects.playFor(piece);
        piece.setVisible(false);
        // Bonus points of -1 skip scoring, but the effect still plays.
        if (bonusPoints != -1) {
            ScoreKeeper.recordPiece(piece, bonusPoints);
        }
    }
}
