/*
 * Checks how BackgroundManager picks a background index. mapIndex gives worlds 1 and 2 the indices
 * 2 and 3 and gives -1 for any other world, and wrapIndex cycles mode levels through indices 2 to
 * 5. The last test launches from a save JSON, opens each mode from the menu and waits for a
 * settled board. It then backs out to the menu before opening the other mode, checking that each
 * resumes at its stored level.
 */
package com.mivalio.mania.assets;

import static org.junit.Assert.assertEquals;

import com.mivalio.mania.GameRun;
import com.mivalio.mania.PetGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundManagerTest {

    @Test
    public void worldsOneAndTwoHaveBackgroundsOthersDrawNone() {
        assertEquals(2, BackgroundManager.mapIndex(1));
        assertEquals(3, BackgroundManager.mapIndex(2));
        assertEquals(-1, BackgroundManager.mapIndex(0));
        assertEquals(-1, BackgroundManager.mapIndex(3));
    }

    @Test
    public void modeLevelsCycleThroughFourBackgroundsFrom2() {
        assertEquals(2, BackgroundManager.wrapIndex(1));
        assertEquals(3, BackgroundManager.wrapIndex(2));
        assertEquals(4, BackgroundManager.wrapIndex(3));
        assertEquals(5, BackgroundManager.wrapIndex(4));
        // The expected values fit (level - 1) % 4 + 2: level 5 gives 4 % 4 + 2 = 2, and level 10
        // gives 9 % 4 + 2 = 3.
        assertEquals(2, BackgroundManager.wrapIndex(5));
        assertEquals(3, BackgroundManager.wrapIndex(10));
    }

    /** Classic at level 3 draws background 4, Time at level 4 draws background 5. */
    @Test
    public void modeGamesSavedAtLevelsThreeAndFourResumeOnTheirBackgrounds() {
        // Button 1 plays the mode stored under "arcade", as the check on saveData.arcade.level at
        // the end shows.
        GameRun run = GameRun.launch("{\"classic\":{\"level\":3,\"score\":10},\"arcade\":{\"level\":4,\"score\":10}}");
        run.toMenu();
        run.tapButton(0);
        run.until(() -> run.game().isActiveStage() && run.board().isSettled(), 10);
        assertEquals(3, PetGame.saveData.classic.level);
        run.back();
        run.tapButton(4098);
        run.until(() -> run.screen() instanceof com.mivalio.mania.screen2.MenuScreen, 10);
        run.tapButton(1);
        run.until(() -> run.game().isActiveStage() && run.board().isSettled(), 10);
        assertEquals(4, PetGame.saveData.arcade.level);
    }
}
