/*
 * Exercises moves on level 6: drag and tap-tap swaps, swaps that make no line, blocked cells,
 * specials made from longer lines and corners, specials firing, cascades, lines waiting for
 * falling tiles, and blockers. Each test paints colours with Boards.paint and acts through
 * GameRun. It then reads movesLeft, flipsCleared, score, tile types and the flipped-cell map. The
 * random generator is seeded after the level opens.
 */
package com.mivalio.mania.board;

import static com.mivalio.mania.board.Boards.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.GameRun;
import com.mivalio.mania.state.LevelState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 6: a Flip goal (every cell flips once) under a 30-move limit, with no tutorial. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private GameRun run;

    @Before
    public void openLevel() {
        run = GameRun.playing(GameRun.unlockedTo(6), 6);
        MathUtils.random.setSeed(6);
    }

    /**
     * (2, 3) holds a 5, and row 2 holds 5,5 in columns 0 and 1. Moving (2, 3) down into (2, 2)
     * therefore completes 5,5,5 across row 2.
     */
    private static final String[] THREE_BY_DRAG = {
        "........", "........", "........", "........",
        "..5.....", "55......", "........", "........"};

    @Test
    public void dragOrTapTapSwapsNeighboursIntoALine() {
        paint(run, THREE_BY_DRAG);
        run.swap(2, 3, 2, 2);
        assertEquals(29, LevelState.movesLeft);
        assertEquals(3, LevelState.flipsCleared);
        // The cleared line flips (0, 2) to (2, 2), which shows as XXX on the sixth text line, row
        // 2.
        assertTrue(Boards.flipped(run).startsWith("........\n........\n........\n........\n........\nXXX....."));
        assertTrue(LevelState.score >= 50);

        // Repainting restores the same shape so the tap-tap route can make the same move, spending
        // a second move and leaving 28.
        paint(run, THREE_BY_DRAG);
        run.tap(run.x(2), run.y(3));
        run.tap(run.x(2), run.y(2));
        run.settle();
        assertEquals(28, LevelState.movesLeft);
    }

    @Test
    public void aSwapThatMakesNoLineSwapsBack() {
        paint(run, THREE_BY_DRAG);
        Tile left = run.tile(0, 0), right = run.tile(1, 0);
        // (0, 0) and (1, 0) hold base colours 0 and 1, and swapping them lines up nothing. The
        // same tile objects therefore end back in place, and no move is spent.
        run.swap(0, 0, 1, 0);
        assertSame(left, run.tile(0, 0));
        assertSame(right, run.tile(1, 0));
        assertEquals(30, LevelState.movesLeft);
    }

    @Test
    public void chainedOrIcedTilesCannotBePicked() {
        paint(run, THREE_BY_DRAG);
        // With (2, 3) in state 1 the drag leaves its tile in place, and state 2 then blocks the
        // tap-tap route; neither spends a move.
        run.cell(2, 3).setState(1);
        Tile chained = run.tile(2, 3);
        run.swap(2, 3, 2, 2);
        run.cell(2, 3).setState(2);
        run.tap(run.x(2), run.y(3));
        run.tap(run.x(2), run.y(2));
        run.settle();
        assertSame(chained, run.tile(2, 3));
        assertEquals(30, LevelState.movesLeft);
    }

    @Test
    public void longerLinesAndCornersMakeSpecials() {
        paint(run, "........", "........", "........", "........",
                "..5.....", "55.5....", "........", "........");
        run.swap(2, 3, 2, 2);
        // Four across: row 2 holds 5,5,_,5 and the dropped 5 fills the gap, so the tile at (2, 2)
        // becomes type 3.
        assertEquals(3, run.tile(2, 2).getType());

        paint(run, "........", "........", "........", "........",
                "........", "........", "..6.....", "66.66...");
        run.swap(2, 1, 2, 0);
        // Five across: row 0 holds 6,6,_,6,6 and the 6 from (2, 1) fills the gap, giving type 4.
        assertEquals(4, run.tile(2, 0).getType());

        paint(run, "........", "..5.....", "..5.....", "55.5....",
                "........", "........", "........", "........");
        run.swap(3, 4, 2, 4);
        // Corner: column 2 holds 5 at rows 5 and 6, and row 4 holds 5,5,_,5. The 5 from (3, 4)
        // completes three across and three up at (2, 4), giving type 1.
        assertEquals(1, run.tile(2, 4).getType());
    }

    @Test
    public void specialsFireWhenMatchedOrSwappedTogether() {
        paint(run, "........", "........", "........", "........",
                "...55...", ".....5..", "........", "........");
        // Row 3 holds 5 at columns 3 and 4. The type 3 tile swapped up from (5, 2) completes them,
        // and every row of column 5 then reads X.
        run.tile(5, 2).setType(3);
        run.swap(5, 2, 5, 3);
        String flipped = Boards.flipped(run);
        for (int row = 0; row < 8; row++) assertEquals('X', flipped.charAt(row * 9 + 5));

        // restart begins the level again, so flips from the previous case don't carry into the
        // next check.
        run.restart();
        paint(run, "........", "........", ".56.....", "........",
                "........", "........", "........", "........");
        run.tile(1, 5).setType(2);
        run.tile(2, 5).setType(3);
        run.swap(1, 5, 2, 5);
        assertEquals("XXXXXXXX", Boards.flipped(run).substring(2 * 9, 2 * 9 + 8));
        assertEquals(".X......", Boards.flipped(run).substring(7 * 9, 7 * 9 + 8));

        run.restart();
        paint(run, "6.......", "........", "......6.", "........",
                "....76..", "........", "..6.....", "........");
        // The base pattern uses colours 0 to 3 only, so colour 6 sits just at (0, 7), (6, 5), (5,
        // 3) and (2, 1). The type 4 swap must flip all of them and (4, 3); the text index is (7 -
        // row) * 9 + col.
        run.tile(4, 3).setType(4);
        run.swap(4, 3, 5, 3);
        for (int[] at : new int[][] {{0, 7}, {6, 5}, {5, 3}, {2, 1}, {4, 3}})
            assertEquals('X', Boards.flipped(run).charAt((7 - at[1]) * 9 + at[0]));
    }

    @Test
    public void cascadesRefillTheBoardWithScoreAndPraise() {
        // Column 2 drops three, lining up row 0 twice more.
        paint(run, "........", "........", "........", "..6.....", "..5.....", "..4.....", "66.4....", "554.....");
        // The drag puts the 4 from (3, 1) at (2, 1), completing 4,4,4 up column 2 from row 0. The
        // 5 and 6 above then drop to (2, 0) and (2, 1), lining up 5,5,5 in row 0 and 6,6,6 in row
        // 1. Three lines of three flip at least nine cells.
        run.device.drag(run.x(3), run.y(1), run.x(2), run.y(1));
        run.run(0.6f);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a instanceof com.mivalio.mania.popup2.ColoredNumber));
        run.run(0.5f);
        assertNotNull(GameRun.find(run.game().getRoot(), a -> a instanceof com.mivalio.mania.popup2.ComboBonus));
        run.settle();
        assertTrue(LevelState.flipsCleared >= 9);
        for (int col = 0; col < 8; col++)
            for (int row = 0; row < 8; row++) assertNotNull(run.tile(col, row));
        assertTrue(LevelState.score > 0);
    }

    @Test
    public void aLineWaitsForTheTileStillLandingAtItsStart() {
        // Column 2 lands first; row 0 waits for (0, 0), so both break as one corner.
        paint(run, "........", "........", "........", "........", "........", "..5.....", "..5.....", "555.....");
        // (0, 0) is lifted by 40 and (2, 2) by only 10, so (2, 2) lands first. Type 1 at (2, 0)
        // shows that column 2's line and row 0's line broke together.
        run.tile(0, 0).moveBy(0, 40);
        run.tile(0, 0).setMoving(true);
        run.tile(2, 2).moveBy(0, 10);
        run.tile(2, 2).setMoving(true);
        run.settle();
        assertEquals(1, run.tile(2, 0).getType());
    }

    @Test
    public void blockersBreakSpreadTakeHitsAndStopSwaps() {
        paint(run, THREE_BY_DRAG);
        // (1, 2) lies in the cleared line and drops from state 1 to 0, while (3, 2) beside it goes
        // from 5 to 4. The one cell set to state 2 ends as two such cells.
        run.cell(1, 2).setState(1);
        run.cell(5, 6).setState(2);
        run.cell(3, 2).setState(5);
        run.swap(2, 3, 2, 2);
        assertEquals(0, run.cell(1, 2).getState());
        assertEquals(4, run.cell(3, 2).getState());
        int iced = 0;
        for (int col = 0; col < 8; col++)
            for (int row = 0; row < 8; row++) if (run.cell(col, row).getState() == 2) iced++;
        assertEquals(2, iced);

        byte[][] layout = new byte[8][8];
        for (byte[] column : layout) java.util.Arrays.fill(column, (byte) 1);
        // Every cell gets 1, (2, 2) also gets bit 8, and (4, 4) gets 0xFF. With this layout the
        // same swap leaves the tile above in place, and trySwap from (4, 3) into (4, 4) is
        // refused.
        layout[2][2] = 1 | 8;
        layout[4][4] = (byte) 0xFF;
        run.board().loadBoard(layout);
        paint(run, THREE_BY_DRAG);
        Tile above = run.tile(2, 3);
        run.swap(2, 3, 2, 2);
        assertSame(above, run.tile(2, 3));
        assertFalse(run.game().trySwap(4, 3, 4, 4));
    }
}
