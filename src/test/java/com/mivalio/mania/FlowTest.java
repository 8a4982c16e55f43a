/*
 * Drives whole play sessions through GameRun: a launched activity fed taps, Back presses and
 * frames. It checks screens, saved toggles, level ids and music through PetGame's static state.
 * Each test starts from a save written before launch, and device.finish followed by a fresh launch
 * checks what survives a restart. The music helper reads SoundManager's private current track by
 * reflection.
 */
package com.mivalio.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.h.levelselect.LevelCard;
import com.mivalio.mania.h.levelselect.LevelSelectScreen;
import com.mivalio.mania.h.levelselect.WorldCard;
import com.mivalio.mania.h.levelselect.WorldSelectScreen;
import com.mivalio.mania.screen.PauseScreen;
import com.mivalio.mania.screen.TutorialScreen;
import com.mivalio.mania.screen2.MenuScreen;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.state.LevelState;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /**
     * Opens the given level from a save in which levels 1 up to that level are unlocked.
     */
    private static GameRun play(int level) {
        return GameRun.playing(GameRun.unlockedTo(level), level);
    }

    @Test
    public void pauseOpensFromItsButtonOrBackAndItsButtonsAct() {
        GameRun run = play(6);
        // Button 0 opens the pause overlay and 4096 returns to the running stage; Back switches
        // between the same two states.
        run.tapButton(0);
        assertTrue(run.input() instanceof PauseScreen);
        run.tapButton(4096);
        assertTrue(run.game().isActiveStage());
        run.back();
        assertTrue(run.input() instanceof PauseScreen);
        run.back();
        assertTrue(run.game().isActiveStage());

        run.back();
        // With the overlay open, taps on 4050 and 4051 leave both mode flags false and no current
        // music.
        run.tapButton(4050);
        run.tapButton(4051);
        assertFalse(PetGame.saveData.timeAvailable);
        assertFalse(PetGame.saveData.arcadeAvailable);
        assertEquals(null, music());

        // 4097 restarts the level, which must reach an active, unblocked stage within 10 s and
        // still be level 6.
        run.tapButton(4097);
        run.until(() -> run.game().isActiveStage() && run.game().isUnblocked(), 10);
        assertEquals(6, LevelState.levelId);
        run.back();
        // From the overlay again, 4098 leads to level select.
        run.tapButton(4098);
        assertTrue(run.input() instanceof LevelSelectScreen);

        // Finishing the activity and launching with no save text shows that both flags were
        // stored, not only held in memory.
        run.device.finish();
        GameRun.launch().toMenu();
        assertFalse(PetGame.saveData.timeAvailable);
        assertFalse(PetGame.saveData.arcadeAvailable);
    }

    @Test
    public void menuTogglesAndSelectScreensRefuseWhatIsLockedAndBackLeaves() {
        GameRun run = GameRun.launch();
        run.toMenu();
        // Buttons 3 and 4 on the menu produce the same off flags and silent music as the overlay's
        // 4050 and 4051.
        run.tapButton(3);
        run.tapButton(4);
        assertFalse(PetGame.saveData.timeAvailable);
        assertFalse(PetGame.saveData.arcadeAvailable);
        assertEquals(null, music());

        run.tapButton(2);
        assertTrue(run.input() instanceof WorldSelectScreen);
        // With no save written, tapping world 3's card does not leave world select.
        run.tap(a -> a instanceof WorldCard && ((WorldCard) a).getWorldNumber() == 3);
        assertTrue(run.input() instanceof WorldSelectScreen);
        run.back();
        assertTrue(run.screen() instanceof MenuScreen);
        run.tapButton(2);
        run.tap(240, 500);
        assertTrue(run.input() instanceof LevelSelectScreen);
        // Likewise, level 4's card does not open a level, and Back then returns to world select.
        run.tap(a -> a instanceof LevelCard && ((LevelCard) a).getGlobalLevel() == 4);
        assertTrue(run.input() instanceof LevelSelectScreen);
        run.back();
        assertTrue(run.input() instanceof WorldSelectScreen);
    }

    @Test
    public void theTutorialGuidesLevelOneAndShowsOnItsLevels() {
        GameRun run = GameRun.launch(GameRun.unlockedTo(20));
        run.toMenu();
        run.play(1);
        run.run(4);
        assertTrue(run.input() instanceof TutorialScreen);
        // The first drag leaves movesLeft at 10, and only the second, (3, 0) onto (3, 1), counts
        // as a played move.
        run.swap(5, 5, 6, 5);
        assertEquals(10, LevelState.movesLeft);
        run.swap(3, 0, 3, 1);
        assertEquals(9, LevelState.movesLeft);
        run.run(3);
        // After the guided swaps, a tap at (240, 400) and one more second bring back the active
        // stage.
        run.tap(240, 400);
        run.run(1);
        assertTrue(run.game().isActiveStage());

        // Back does not reach the game under a guided step, so each level gets a fresh start.
        for (int level : new int[] {2, 3, 4, 5, 10, 19, 6}) {
            run.device.finish();
            run = GameRun.launch(GameRun.unlockedTo(20));
            run.toMenu();
            run.openLevel(level);
            run.run(1);
            // Every listed level except 6 must show a TutorialScreen one second after its card is
            // tapped.
            assertEquals(level != 6, run.input() instanceof TutorialScreen);
        }
    }

    private static Music music() {
        try {
            // currentMusic is private and static, so it is read by reflection with a null target;
            // null means no track is held.
            Field current = SoundManager.class.getDeclaredField("currentMusic");
            current.setAccessible(true);
            return (Music) current.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void leavingTheAppStopsTheMusicAndComingBackReturnsThroughLoading() {
        GameRun run = play(6);
        assertTrue(music().isPlaying());
        // Losing focus drops the current track to null, and regaining focus starts one playing.
        // Pause and resume instead go back through ScreenRouter within 10 s, keeping level 6.
        run.device.focus(false);
        assertEquals(null, music());
        run.device.focus(true);
        assertTrue(music().isPlaying());

        run.device.pause();
        assertEquals(null, music());
        run.device.resume();
        run.until(() -> run.screen() instanceof ScreenRouter, 10);
        assertNotNull(music());
        assertTrue(music().isPlaying());
        assertEquals(6, LevelState.levelId);
    }
}
