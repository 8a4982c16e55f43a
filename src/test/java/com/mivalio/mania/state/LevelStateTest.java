/*
 * LevelState keeps the current level in static fields: loadLevel fills goal and limit targets from
 * the level table, reset copies the limits into movesLeft and timeLeft and clears progress, and
 * spendMove and tickTimer count down only in GameMode.Arcade and only for the limit the level
 * uses. The fields are shared between tests, so each test loads its own level first.
 */
package com.mivalio.mania.state;

import static org.junit.Assert.*;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.tiles.LevelObjective;
import org.junit.Before;
import org.junit.Test;

public class LevelStateTest {

    @Before
    public void levelMode() {
        PetGame.saveData = new SaveData();
        PetGame.saveData.setMode(GameMode.Arcade);
    }

    @Test
    public void loadLevelFillsTheTargetsOfTheLevelsGoalAndLimit() {
        LevelState.loadLevel(1); // moves + score
        assertEquals(LevelObjective.MovesScore, LevelState.levelInfo);
        assertEquals(10, LevelState.moveLimit);
        assertEquals(500, LevelState.goalScore);
        assertEquals(6, LevelState.colourCount);
        assertEquals(3, LevelState.comboThreshold);
        assertEquals(1, LevelState.getWorld());
        // The high half of the packed value gives object1Goal and the low half object2Goal.
        LevelState.loadLevel(14); // moves + objects, packed (1 << 16) | 2
        assertEquals(LevelObjective.MovesObject, LevelState.levelInfo);
        assertEquals(35, LevelState.moveLimit);
        assertEquals(1, LevelState.object1Goal);
        assertEquals(2, LevelState.object2Goal);
        // Levels 51 to 100 form world 2, so level 58 reports world 2.
        LevelState.loadLevel(58); // time + flip, world 2
        assertEquals(LevelObjective.TimeFlip, LevelState.levelInfo);
        assertEquals(90, LevelState.timeLimit);
        assertEquals(58, LevelState.levelId);
        assertEquals(2, LevelState.getWorld());
    }

    @Test
    public void resetStartsTheRunWithFullLimitsAndClearedProgress() {
        // loadLevel sets only the limit its own level uses, so timeLimit keeps level 19's 120
        // after level 14 is loaded and reset copies both.
        LevelState.loadLevel(19); // 120 s
        LevelState.loadLevel(14); // 35 moves
        LevelState.runEnded = LevelState.resultRecorded = LevelState.playStopped = LevelState.goalMet = true;
        LevelState.score = LevelState.flipsCleared = LevelState.object1Collected = LevelState.object2Collected = 9;
        LevelState.reset();
        assertFalse(LevelState.runEnded || LevelState.resultRecorded || LevelState.playStopped || LevelState.goalMet);
        assertEquals(0, LevelState.score + LevelState.flipsCleared + LevelState.object1Collected + LevelState.object2Collected);
        assertEquals(35, LevelState.movesLeft);
        assertEquals(120f, LevelState.timeLeft, 0);
    }

    @Test
    public void movesAreSpentOnlyInMoveLimitedLevelsAndStopAtZero() {
        LevelState.loadLevel(1);
        LevelState.reset();
        LevelState.spendMove();
        assertEquals(9, LevelState.movesLeft);
        LevelState.tickTimer(5f); // the timer leaves a move limit alone
        assertEquals(9, LevelState.movesLeft);
        LevelState.movesLeft = 1;
        LevelState.spendMove();
        // A spend at zero leaves the count at zero instead of going negative.
        LevelState.spendMove();
        assertEquals(0, LevelState.movesLeft);
        LevelState.movesLeft = 5;
        PetGame.saveData.setMode(GameMode.Classic); // no level limits outside level mode
        LevelState.spendMove();
        assertEquals(5, LevelState.movesLeft);
        // Loading alone leaves movesLeft at 5; with a time limit the spend changes nothing even
        // back in Arcade mode.
        LevelState.loadLevel(19); // a time level spends no moves
        PetGame.saveData.setMode(GameMode.Arcade);
        LevelState.spendMove();
        assertEquals(5, LevelState.movesLeft);
    }

    @Test
    public void timerRunsOnlyInTimeLimitedLevelsAndStopsAtZero() {
        LevelState.loadLevel(19);
        LevelState.reset();
        LevelState.tickTimer(0.5f);
        assertEquals(119.5f, LevelState.timeLeft, 0);
        // Time mode has no level limit, so this tick leaves timeLeft alone.
        PetGame.saveData.setMode(GameMode.Time);
        LevelState.tickTimer(0.5f);
        assertEquals(119.5f, LevelState.timeLeft, 0);
        PetGame.saveData.setMode(GameMode.Arcade);
        LevelState.timeLeft = 0.3f;
        // 0.3 - 0.5 stops at 0 rather than -0.2, and later ticks keep it there.
        LevelState.tickTimer(0.5f);
        assertEquals(0f, LevelState.timeLeft, 0);
        LevelState.tickTimer(0.5f);
        assertEquals(0f, LevelState.timeLeft, 0);
    }
}
