/*
 * Checks level goals and the help the board gives. Level 11 collects an object, level 26 runs a
 * timer that stands still while paused, and a hint cursor appears after idling or on the hint
 * button. A board left without moves is reshuffled. Each test opens its level from a save unlocked
 * up to it and reads LevelState after running frames.
 */
package com.mivalio.mania.board;

import static com.mivalio.mania.board.Boards.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivalio.mania.GameRun;
import com.mivalio.mania.state.LevelState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {

    private static GameRun play(int level) {
        return GameRun.playing(GameRun.unlockedTo(level), level);
    }

    @Test
    public void anObjectIsCollectedAtTheBottomOfItsColumn() {
        GameRun run = play(11);
        assertEquals(2, LevelState.object1Goal);
        paint(run, "........", "........", "........", "........", "........", "........", "........", "55.5....");
        run.tile(2, 1).setType(14);
        run.swap(3, 0, 2, 0);
        // Two seconds let the line clear and the object fall before the count is read.
        run.run(2);
        assertEquals(1, LevelState.object1Collected);
    }

    @Test
    public void theTimeLimitRunsDownOnlyWhilePlaying() {
        GameRun run = play(26);
        float start = LevelState.timeLeft;
        run.run(5);
        // Five seconds of frames take five off timeLeft, within 0.2 to allow for frame steps.
        assertEquals(start - 5, LevelState.timeLeft, 0.2f);
        // back() pauses play, so the next three seconds must leave the timer where it stood.
        run.back();
        float paused = LevelState.timeLeft;
        run.run(3);
        assertEquals(paused, LevelState.timeLeft, 0.01f);
    }

    private static Actor hint(GameRun run) {
        return GameRun.find(run.board(), a -> a instanceof HintCursor);
    }

    /** The tile the hint points at can move into a line. */
    private static void assertHintOnAMove(GameRun run) {
        Actor cursor = hint(run);
        assertNotNull(cursor);
        // Tiles sit 60 units apart, so the cursor position divided by 60 gives the tile it points
        // at; x 150, for example, gives column 2.
        int col = (int) (cursor.getX() / 60), row = (int) (cursor.getY() / 60);
        int[] move = Boards.findMoveWith(run, col, row);
        assertNotNull("no move with " + col + "," + row, move);
    }

    @Test
    public void idleOrTheHintButtonPointsAtATileThatCanMove() {
        GameRun run = play(6);
        assertFalse(hint(run) != null);
        // After 8.5 idle seconds the hint shows, and four seconds later it has gone again.
        run.run(8.5f);
        assertHintOnAMove(run);
        run.run(4);
        assertFalse(hint(run) != null);
        // Tapping button 1 brings the hint back at once, without waiting.
        run.tapButton(1);
        assertHintOnAMove(run);
    }

    @Test
    public void aBoardWithoutMovesShowsThePopupAndReshuffles() {
        GameRun run = play(6);
        String[] rows = new String[8];
        for (int row = 7; row >= 0; row--) {
            StringBuilder s = new StringBuilder();
            // (col + 3 * row) % 6 shifts each row by three from the one below: row 0 reads
            // 01234501 and row 1 reads 34501234. No two neighbours match and no swap lines up
            // three, which findMove confirms.
            for (int col = 0; col < 8; col++) s.append((col + 3 * row) % 6);
            rows[7 - row] = s.toString();
        }
        paint(run, rows);
        assertTrue(Boards.findMove(run) == null);
        run.run(0.5f);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a.getClass().getSimpleName().equals("NoMoreMatchesPopup")));
        run.run(4);
        // settle lets the reshuffled board stop moving before it is searched, and the reshuffle
        // must not cost a move.
        run.settle();
        assertNotNull(Boards.findMove(run));
        assertEquals(30, LevelState.movesLeft);
    }
}
