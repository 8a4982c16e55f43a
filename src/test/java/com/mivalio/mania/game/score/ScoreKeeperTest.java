/*
 * Checks ScoreKeeper's pay tables and how it counts matches. Cascade matches build the combo, swap
 * matches build the chain, and an idle wait ends the chain unless a popup blocks play. startGame
 * launches the activity on Device and runs frames until the menu shows, so that GameStage and
 * SaveData exist for the later tests. Those tests call reset, scoreFor and update in a set order
 * and read chainFor, totalFor and the stored scores.
 */
package com.mivalio.mania.game.score;

import static org.junit.Assert.*;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.PetKingdomActivity;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.screen2.MenuScreen;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.state.SaveData;
import com.mivalio.mania.tiles.GameMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScoreKeeperTest {

    /** Starts the game and waits for the menu (assets loaded), so the gameplay stage can be made. */
    private static SaveData startGame() throws InterruptedException {
        Device device = Device.launch(PetKingdomActivity.class);
        // Up to 3000 frames of 1/60 s give loading about 50 seconds of game time, and the
        // assertion after the loop fails if the menu never showed.
        for (int i = 0; i < 3000 && !(PetGame.instance.getScreen() instanceof MenuScreen); i++) {
            device.frame(1 / 60f);
            Thread.sleep(2);
        }
        assertTrue(PetGame.instance.getScreen() instanceof MenuScreen);
        return PetGame.saveData;
    }

    @Test
    public void payTablesForComboChainAndRunLength() {
        // The index is the match count. Combo pays from the second match and chain from the third,
        // both capped at 500.
        int[] combo = {0, 0, 50, 100, 150, 200, 300, 400, 500, 500};
        for (int count = 0; count < combo.length; count++) assertEquals("combo " + count, combo[count], ScoreKeeper.bonusFor(count));
        int[] chain = {0, 0, 0, 50, 100, 150, 200, 300, 400, 500, 500};
        for (int count = 0; count < chain.length; count++) assertEquals("chain " + count, chain[count], ScoreKeeper.chainBonusFor(count));
        // runPoints doubles from 50 for three to 200 for five, and longer runs stay at 200.
        assertEquals(50, ScoreKeeper.runPoints(3));
        assertEquals(100, ScoreKeeper.runPoints(4));
        assertEquals(200, ScoreKeeper.runPoints(5));
        assertEquals(200, ScoreKeeper.runPoints(8));
    }

    @Test
    public void matchesOfOneFrameCountTowardsTheirBonus() {
        ScoreKeeper.reset();
        assertEquals(0, ScoreKeeper.scoreFor(3, false)); // first cascade match: combo 1
        assertEquals(50, ScoreKeeper.scoreFor(5, false)); // combo 2
        assertEquals(100, ScoreKeeper.scoreFor(3, false)); // combo 3
        assertEquals(0, ScoreKeeper.scoreFor(3, true)); // swap matches count apart
        assertEquals(50, ScoreKeeper.scoreFor(4, true));
        // totalFor counts the matches scored of each kind since reset: three cascade and two swap.
        assertEquals(3, ScoreKeeper.totalFor(false));
        assertEquals(2, ScoreKeeper.totalFor(true));
    }

    @Test
    public void swapsBuildTheChainCascadesBuildTheComboAndIdleEndsTheChain() throws InterruptedException {
        startGame().setMode(GameMode.Classic);
        ScoreKeeper.reset();
        ScoreKeeper.scoreFor(3, true); // swap match
        // update closes the frame, after which chainFor reports the single swap match as chain 1.
        ScoreKeeper.update(0.1f);
        assertEquals(1, ScoreKeeper.chainFor(false));
        assertEquals(50, ScoreKeeper.scoreFor(3, false)); // cascade: combo 2
        ScoreKeeper.update(0.1f);
        assertEquals(100, ScoreKeeper.scoreFor(3, false)); // combo 3 carries over frames
        ScoreKeeper.update(0.1f);
        assertEquals(0, ScoreKeeper.scoreFor(3, true)); // next swap: chain 2 pays nothing yet
        ScoreKeeper.update(0.1f);
        assertEquals(50, ScoreKeeper.scoreFor(3, false)); // the swap restarted the combo at 1
        ScoreKeeper.update(0.1f);
        assertEquals(50, ScoreKeeper.scoreFor(3, true)); // third swap: chain 3 pays 50
        ScoreKeeper.update(0.1f);
        assertEquals(3, ScoreKeeper.chainFor(false));
        // the chain ends after more than 1.8 s without a match; a cascade match restarts the wait
        ScoreKeeper.update(1.5f);
        ScoreKeeper.scoreFor(3, false);
        ScoreKeeper.update(0.1f);
        ScoreKeeper.update(1.5f);
        // The cascade match restarted the wait, and the 0.1 + 1.5 s since then is under 1.8 s, so
        // the chain stays at 3.
        assertEquals(3, ScoreKeeper.chainFor(false));
        // while a popup blocks play the wait stands still
        GameStage stage = GameStage.getInstance();
        // The blocking id must be released again, or the wait would stay frozen.
        int popup = stage.obtainBlockingId();
        ScoreKeeper.update(5f);
        assertEquals(3, ScoreKeeper.chainFor(false));
        stage.releaseBlockingId(popup);
        // 1.6 s had already counted before the block. Adding 0.4 s reaches 2.0 s, past 1.8 s, so
        // the chain drops to 0.
        ScoreKeeper.update(0.4f);
        assertEquals(0, ScoreKeeper.chainFor(false));
        assertEquals(0, ScoreKeeper.scoreFor(3, true)); // chain restarts at 1
    }

    @Test
    public void scoreGoesToTheLevelOrToTheModeTimesItsLevel() throws InterruptedException {
        SaveData data = startGame();
        data.setMode(GameMode.Arcade);
        LevelState.score = 0;
        // In Arcade mode the points go straight to LevelState.score, unscaled.
        ScoreKeeper.addScore(50);
        assertEquals(50, LevelState.score);
        data.setMode(GameMode.Classic);
        data.classic.level = 3;
        // In Classic the points are multiplied by the mode's level: 50 at level 3 adds 150 to both
        // score and moveCount.
        ScoreKeeper.addScore(50);
        assertEquals(150, data.classic.score);
        assertEquals(150, data.classic.moveCount); // progress towards the level requirement
        data.setMode(GameMode.Time);
        data.arcade.level = 2;
        int bar = data.arcade.moveCount;
        // In Time at level 2, 50 points become 100, added to the score and the bar.
        // LevelState.score keeps the 50 from the Arcade call.
        ScoreKeeper.addScore(50);
        assertEquals(100, data.arcade.score);
        assertEquals(bar + 100, data.arcade.moveCount); // refills the time bar
        assertEquals(50, LevelState.score);
    }
}
