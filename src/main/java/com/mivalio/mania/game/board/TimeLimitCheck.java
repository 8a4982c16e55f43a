package com.mivalio.mania.game.board;

import com.mivalio.mania.state.LevelState;

public class TimeLimitCheck {
    public void onEnter() {
    }

    public void checkScore(float delta) {
        // In Arcade mode, ScoreKeeper.applyToMode adds scored points to score.
        if (LevelState.score >= LevelState.goalScore) {
            LevelState.goalMet = true;
        }
    }
}
