/*
 * Loads level 2 once, then only switches modes, so the count Limits reports follows the current
 * mode of PetGame.saveData on each call; the level's 5 applies only in Arcade mode.
 */
package com.mivalio.mania.tiles;

import static org.junit.Assert.assertEquals;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.state.SaveData;
import org.junit.Test;

public class LimitsTest {

    /** Tile colours: the level's colour count in level mode, 7 in Classic and Time. */
    @Test
    public void colourCountComesFromTheLevelOnlyInLevelMode() {
        PetGame.saveData = new SaveData();
        LevelState.loadLevel(2); // 5 colours
        PetGame.saveData.setMode(GameMode.Arcade);
        assertEquals(5, Limits.getColourCount());
        PetGame.saveData.setMode(GameMode.Classic);
        assertEquals(7, Limits.getColourCount());
        PetGame.saveData.setMode(GameMode.Time);
        assertEquals(7, Limits.getColourCount());
    }
}
