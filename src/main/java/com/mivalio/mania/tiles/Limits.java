package com.mivalio.mania.tiles;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;

public abstract class Limits {
    public static final int getLimit() {
        // Uses the pack value once unlocked, otherwise 7.
        return PetGame.saveData.isArcade() ? LevelState.pack : 7;
    }
}
