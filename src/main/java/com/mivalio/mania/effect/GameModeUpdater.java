package com.mivalio.mania.effect;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.tiles.CostFormula;
import com.mivalio.mania.h.actions.OnceAction;
import com.mivalio.mania.state.ArcadeMode;
import com.mivalio.mania.state.LevelState;

public class GameModeUpdater extends OnceAction {

    @Override
    public void perform() {
        switch (PetGame.saveData.getMode()) {
        case Time:
            ArcadeMode mode = PetGame.saveData.arcade;
            // Time mode adds a fifth of the level's requirement, so a requirement of 500 adds 100 points.
            mode.moveCount += 0.2F * CostFormula.getRequirement(mode.level);
            break;
        case Arcade:
            if (!LevelState.playStopped) {
                // Arcade adds five seconds, capped at timeLimit: 27 with a target of 30 becomes
                // 30, not 32.
                LevelState.timeLeft += 5.0F;
                if (LevelState.timeLeft > LevelState.timeLimit) {
                    LevelState.timeLeft = LevelState.timeLimit;
                }
            }
            break;
        default:
            break;
        }
    }
}
