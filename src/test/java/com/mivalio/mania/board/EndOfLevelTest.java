/*
 * Plays levels to their end: level 11 is won by dropping two objects to the bottom row, while
 * levels 6 and 26 are lost by using up moves or time. Each test drives the game through GameRun
 * frames and waits for the popup, then the win or lose screen. It then taps that screen's buttons
 * and checks where play goes and what the save holds. Win results are read again after the device
 * is finished and the game launched afresh.
 */
package com.mivalio.mania.board;

import static com.mivalio.mania.board.Boards.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivalio.mania.GameRun;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.h.levelselect.LevelSelectScreen;
import com.mivalio.mania.screen.LoseScreen;
import com.mivalio.mania.screen.WinScreen;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.LevelTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndOfLevelTest {

    private static GameRun play(int level) {
        return GameRun.playing(GameRun.solvedBefore(level), level);
    }

    /** Level 11 asks for two objects: each is dropped onto a line at the bottom row. */
    private static void collectTwoObjects(GameRun run) {
        paint(run, "........", "........", "........", "........", "........", "........", "........", "55.5....");
        run.tile(2, 1).setType(14);
        // Swapping (3, 0) left completes 5,5,5 in columns 0 to 2. The type 14 tile at (2, 1) then
        // falls into the bottom row when the line clears.
        run.swap(3, 0, 2, 0);
        run.until(() -> LevelState.object1Collected == 1, 3);
        // The second object repeats the same shape in columns 4 to 7: 6,6,_,6, with (7, 0) swapped
        // left and the type 14 tile at (6, 1).
        paint(run, "........", "........", "........", "........", "........", "........", "........", "....66.6");
        run.tile(6, 1).setType(14);
        run.swap(7, 0, 6, 0);
        run.until(() -> LevelState.goalMet, 5);
    }

    @Test
    public void meetingTheGoalConvertsLeftoverMovesThenShowsWinAndSavesTheResult() {
        GameRun run = play(11);
        collectTwoObjects(run);
        // One more second lets the completion popup appear before the goal values are taken.
        run.run(1);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a.getClass().getSimpleName().equals("CompletePopup")));
        int movesAtGoal = LevelState.movesLeft, scoreAtGoal = LevelState.score;
        run.until(() -> run.input() instanceof WinScreen, 90);
        assertEquals(0, LevelState.movesLeft);
        // Each leftover move converts to at least 1000 points, so 20 moves left at the goal would
        // add at least 20000.
        assertTrue(LevelState.score >= scoreAtGoal + 1000 * movesAtGoal);
        // levelStars and levelScores hold level 1 at index 0, so level 11 is index 10.
        assertEquals(LevelTable.rateScore(11, LevelState.score), PetGame.saveData.levelStars[10]);
        assertEquals(LevelState.score, PetGame.saveData.levelScores[10]);
        assertEquals(0, PetGame.saveData.levelUnlocked[14]);
        assertEquals(1, PetGame.saveData.levelUnlocked[13]);

        run.run(3);
        // Button 12288 on the win screen leads on to level 12, as the wait below confirms.
        run.tapButton(12288);
        run.until(() -> LevelState.levelId == 12 && run.game().isActiveStage() && run.game().isUnblocked(), 10);

        int stars = PetGame.saveData.levelStars[10], best = PetGame.saveData.levelScores[10];
        // Finishing the device and launching again starts the game afresh, and the stars, best
        // score and unlock must survive that.
        run.device.finish();
        GameRun.launch().toMenu();
        assertEquals(stars, PetGame.saveData.levelStars[10]);
        assertEquals(best, PetGame.saveData.levelScores[10]);
        assertEquals(1, PetGame.saveData.levelUnlocked[13]);
    }

    @Test
    public void winRestartReplaysAndBackReturnsToLevelSelect() {
        GameRun run = play(11);
        collectTwoObjects(run);
        run.until(() -> run.input() instanceof WinScreen, 90);
        run.run(3);
        // Button 12289 replays the same level with its goal counters back at zero, as the checks
        // on levelId and object1Collected show.
        run.tapButton(12289);
        run.until(() -> run.game().isActiveStage() && run.game().isUnblocked(), 10);
        assertEquals(11, LevelState.levelId);
        assertEquals(0, LevelState.object1Collected);
        collectTwoObjects(run);
        run.until(() -> run.input() instanceof WinScreen, 90);
        run.run(3);
        run.back();
        assertTrue(run.input() instanceof LevelSelectScreen);
    }

    @Test
    public void runningOutOfMovesOrTimeShowsItsPopupThenLose() {
        GameRun run = play(6);
        // Every move is spent on a swap that lines up three. The loop relies on findMove always
        // finding one on this board.
        while (LevelState.movesLeft > 0) {
            int[] move = Boards.findMove(run);
            run.swap(move[0], move[1], move[2], move[3]);
        }
        run.run(1.5f);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a.getClass().getSimpleName().equals("OutOfMovesPopup")));
        run.until(() -> run.input() instanceof LoseScreen, 10);
        run.run(2);
        run.tapButton(8192);
        run.until(() -> run.game().isActiveStage() && run.game().isUnblocked(), 10);
        // After button 8192 the level starts over with its full 30 moves.
        assertEquals(30, LevelState.movesLeft);

        run.back();
        run.tapButton(4098);
        run.back();
        run.back();
        // Setting the flag at index 25 lets level 26, which has a time limit, be opened without
        // playing up to it.
        PetGame.saveData.levelUnlocked[25] = 1;
        run.openLevel(26);
        run.until(() -> GameRun.find(run.game().getRoot(), a -> a.getClass().getSimpleName().equals("OutOfTimePopup")) != null, 80);
        run.until(() -> run.input() instanceof LoseScreen, 10);
        run.run(2);
        // Button 8194 on the lose screen goes straight back to level select.
        run.tapButton(8194);
        assertTrue(run.input() instanceof LevelSelectScreen);
    }
}
