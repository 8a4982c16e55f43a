/*
 * Plays Classic and Time attack from the menu and checks how each mode levels up and ends.
 * playMode taps a mode's menu button, waits for a settled board and makes one scoring move.
 * endsOnLoseWithScoreInLeaderboard then waits for the ending popup and the lose screen, and checks
 * that the finished mode's score is the only leaderboard entry. The last test adds a hyper through
 * the host's shared counter and spends it with button 2.
 */
package com.mivalio.mania.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivalio.mania.GameRun;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.PlatformCallback;
import com.mivalio.mania.screen.LoseScreen;
import com.mivalio.mania.state.ArcadeMode;
import com.mivalio.mania.state.ClassicMode;
import com.mivalio.mania.state.ScoreEntry;
import com.mivalio.mania.tiles.BonusFormula;
import com.mivalio.mania.tiles.CostFormula;
import com.mivalio.mania.tiles.GameMode;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Classic and Time attack from the menu's buttons, and the stored-hyper button. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    /** From the menu, taps the mode's button and plays one scoring move under its full-size score. */
    private static GameRun playMode(int button, GameMode mode) {
        GameRun run = GameRun.launch();
        run.toMenu();
        // Seeding MathUtils.random with the button number keeps its random choices the same from
        // run to run.
        com.badlogic.gdx.math.MathUtils.random.setSeed(button);
        run.tapButton(button);
        run.until(() -> run.game().isActiveStage() && run.board().isSettled(), 10);
        assertEquals(mode, PetGame.saveData.getMode());
        assertEquals(207, run.board().getY(), 0);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a instanceof com.mivalio.mania.hud.goal.ScoreDisplay && a.getWidth() == 280));
        int[] move = Boards.findMove(run);
        run.swap(move[0], move[1], move[2], move[3]);
        assertTrue(PetGame.saveData.getCurrentScore() > 0);
        return run;
    }

    private static void endsOnLoseWithScoreInLeaderboard(GameRun run, GameMode mode, String popup, float seconds) {
        // Keeps the mode being played, so its finished flag and score can be read after the lose
        // screen appears.
        ClassicMode played = PetGame.saveData.activeMode;
        run.until(() -> GameRun.find(run.game().getRoot(), a -> a.getClass().getSimpleName().equals(popup)) != null, seconds);
        run.until(() -> run.input() instanceof LoseScreen, 10);
        assertTrue(played.finished);
        ScoreEntry[] board = PetGame.saveData.scoresFor(mode);
        assertEquals(played.score, board[0].score);
        // A null second entry shows that this run's score is the only one on the board.
        assertNull(board[1]);
    }

    @Test
    public void classicGoesUpALevelAtItsRequirementThenEndsWhenNoMoreMatches() {
        GameRun run = playMode(0, GameMode.Classic);
        ClassicMode classic = PetGame.saveData.classic;
        int score = classic.score;
        // Setting moveCount to the level 1 requirement makes the next frame raise the level. The
        // level-up resets moveCount to 0 but keeps the score.
        classic.moveCount = BonusFormula.getRequirement(1);
        run.run(0.1f);
        assertEquals(2, classic.level);
        assertEquals(0, classic.moveCount);
        assertEquals(score, classic.score);
        // An all-dot board is the base pattern, which holds no move, so the game ends on the
        // no-more-matches popup.
        Boards.paint(run, "........", "........", "........", "........",
                "........", "........", "........", "........");
        endsOnLoseWithScoreInLeaderboard(run, GameMode.Classic, "NoMoreMatchesPopup", 5);
    }

    @Test
    public void timeAttackPlaysUntilTheBarRunsOutAndEntersItsLeaderboard() {
        GameRun run = playMode(1, GameMode.Time);
        endsOnLoseWithScoreInLeaderboard(run, GameMode.Time, "OutOfTimePopup", 200);
    }

    @Test
    public void timeAttackGoesUpALevelWhenItsBarReachesItsRequirement() {
        GameRun run = playMode(1, GameMode.Time);
        ArcadeMode time = PetGame.saveData.arcade;
        int score = time.score;
        time.moveCount = CostFormula.getRequirement(1) + 100; // more than one frame drains
        run.run(1 / 60f);
        assertEquals(2, time.level);
        // After the level-up the bar starts at half of level 2's requirement, with its fraction
        // cleared.
        assertEquals(CostFormula.getRequirement(2) / 2, time.moveCount);
        assertEquals(0, time.fraction, 0);
        assertEquals(score, time.score);
    }

    @Test
    public void aHyperQueuedByTheHostIsSpentByItsButtonOnATile() {
        // "hints":0 is put after the save's opening brace, so the stored hint count starts at
        // zero.
        GameRun run = GameRun.launch(GameRun.unlockedTo(6).replace("{", "{\"hints\":0,"));
        run.toMenu();
        run.play(6);
        ((AtomicInteger) PetGame.instance.host.getState(PlatformCallback.STATE_ID_HYPERS, AtomicInteger.class)).addAndGet(1);
        run.run(0.1f);
        assertEquals(1, PetGame.saveData.hints);
        assertEquals(0, hypers(run));
        // Button 2 spends the stored hint by turning one tile into type 4. A second tap with none
        // stored changes nothing.
        run.tapButton(2);
        run.settle();
        assertEquals(0, PetGame.saveData.hints);
        assertEquals(1, hypers(run));
        run.tapButton(2);
        run.settle();
        assertEquals(1, hypers(run));
    }

    private static int hypers(GameRun run) {
        // Counts type 4 tiles across the 8x8 board, skipping empty cells.
        int n = 0;
        for (int col = 0; col < 8; col++)
            for (int row = 0; row < 8; row++) if (run.tile(col, row) != null && run.tile(col, row).getType() == 4) n++;
        return n;
    }
}
