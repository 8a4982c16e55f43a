/*
 * Drives the ArcadeMode drain: advance adds rate × seconds to a pending fraction and takes whole
 * steps of 16 from moveCount, getRemaining subtracts what is still pending, and reset brings back
 * the constructor's state.
 */
package com.mivalio.mania.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArcadeModeTest {

    @Test
    public void barStartsAtHalfTheRequirementAndDrainsInWholeStepsOf16() {
        ArcadeMode mode = new ArcadeMode();
        assertEquals(2000, mode.moveCount); // getRequirement(1) / 2
        mode.advance(0.25f); // level 1 drains 30 a second: 7.5 pending
        assertEquals(2000, mode.moveCount);
        assertEquals(1992, mode.getRemaining()); // 7.5 rounds up to 8
        mode.advance(0.25f); // 15 pending, still under one step
        assertEquals(2000, mode.moveCount);
        assertEquals(1985, mode.getRemaining());
        mode.advance(0.375f); // 26.25 pending: one step of 16 moves, 10.25 stays
        assertEquals(1984, mode.moveCount);
        assertEquals(10.25f, mode.fraction, 0);
        // getRemaining subtracts the pending amount rounded to the nearest whole: 1984 - 10 =
        // 1974, while 7.5 earlier took 8.
        assertEquals(1974, mode.getRemaining());
        mode.advance(3f); // 100.25 pending: six steps (96) at once
        // 10.25 + 90 = 100.25 holds six steps and leaves 4.25; elapsedTime sums all four calls to
        // 3.875.
        assertEquals(1888, mode.moveCount);
        assertEquals(4.25f, mode.fraction, 0);
        assertEquals(3.875f, mode.elapsedTime, 0);
        mode.level = 2; // 70 a second
        mode.advance(0.5f); // 39.25 pending: 32 moves
        assertEquals(1856, mode.moveCount);
        // 39.25 - 32 leaves 7.25 pending, which rounds to 7: 1856 - 7.
        assertEquals(1849, mode.getRemaining());
    }

    @Test
    public void resetStartsAFreshTimeGame() {
        // Every field is dirtied first so the assertions show reset clears each one, the board
        // included.
        ArcadeMode mode = new ArcadeMode();
        mode.level = 3;
        mode.score = 500;
        mode.board = new int[8][8];
        mode.finished = true;
        mode.advance(2f);
        mode.reset();
        assertEquals(1, mode.level);
        assertEquals(0, mode.score);
        assertEquals(null, mode.board);
        assertEquals(false, mode.finished);
        assertEquals(2000, mode.moveCount);
        assertEquals(0f, mode.fraction, 0);
        assertEquals(0f, mode.elapsedTime, 0);
    }
}
