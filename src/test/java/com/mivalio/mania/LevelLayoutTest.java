/*
 * Opens single levels through GameRun and checks the board built from TileData's layouts. It
 * covers column heights and empty cells for level 1, countdowns for a Flip level and the placed
 * object for an Object level. It also checks that Flip and Score levels reach the win screen.
 */
package com.mivalio.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivalio.mania.screen.WinScreen;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.ObjectiveKind;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelLayoutTest {

    private static GameRun play(int level) {
        return GameRun.playing(GameRun.unlockedTo(level), level);
    }

    @Test
    public void scoreLevelLoadsItsTutorialColumnsWithItsTarget() {
        GameRun run = play(1);
        assertEquals(ObjectiveKind.Score, LevelState.levelInfo.goal);
        assertEquals(500, LevelState.goalScore);
        int[] heights = {6, 7, 7, 7, 6, 6, 6, 6};
        for (int col = 0; col < 8; col++)
            for (int row = 0; row < 8; row++) {
                // A cell is passable exactly below its column's height, matching columns(6, 7, 7,
                // 7, 6, 6, 6, 6), the first TileData layout; for column 1 that is rows 0-6.
                assertEquals(row < heights[col], run.cell(col, row).isPassable());
                assertEquals(0, run.cell(col, row).getCountdown());
                assertEquals(0, run.cell(col, row).getState());
            }
    }

    @Test
    public void flipLevelCountsEveryCellToFlip() {
        GameRun run = play(5);
        assertEquals(ObjectiveKind.Flip, LevelState.levelInfo.goal);
        // Level 5 uses FLIP, so all 64 cells count, each with countdown 1.
        assertEquals(64, LevelState.flipsTotal);
        assertEquals(0, LevelState.flipsCleared);
        assertEquals(1, run.cell(3, 4).getCountdown());
    }

    @Test
    public void objectLevelPlacesItsObject() {
        GameRun run = play(10);
        assertEquals(ObjectiveKind.Object, LevelState.levelInfo.goal);
        assertEquals(1, LevelState.object1Goal);
        assertEquals(0, LevelState.object2Goal);
        // Level 10 uses OPEN, whose bytes are all 0, so the object tile at column 2, row 7 comes
        // from the level's setup rather than its layout.
        assertEquals(14, run.tile(2, 7).getType());
    }

    /** Two hypers swapped together clear every other tile, as a board full of specials would. */
    private static void swapTwoHypers(GameRun run) {
        // Setting both tiles to type 4 in place makes them hypers just before the swap, without
        // playing toward them.
        run.tile(3, 3).setType(4);
        run.tile(4, 3).setType(4);
        run.swap(3, 3, 4, 3);
    }

    @Test
    public void flipAndScoreLevelsCanBeWon() {
        GameRun flip = play(6);
        swapTwoHypers(flip);
        // One swap already clears all 64 flips; the win screen then has up to 90 s of frames to
        // appear.
        assertEquals(64, LevelState.flipsCleared);
        flip.until(() -> flip.input() instanceof WinScreen, 90);

        GameRun score = play(35);
        while (LevelState.movesLeft > 0) swapTwoHypers(score);
        assertTrue(LevelState.score >= LevelState.goalScore);
        score.until(() -> score.input() instanceof WinScreen, 90);
    }
}
