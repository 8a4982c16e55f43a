package com.mivalio.mania.tiles;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;

public abstract class Limits {
    public static final int getColourCount() {
        // Uses the level's colour count in level mode, otherwise 7.
        return PetGame.saveData.isArcade() ? LevelState.colourCount : 7;
    }
}
