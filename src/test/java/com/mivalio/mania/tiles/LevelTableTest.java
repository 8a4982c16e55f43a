/*
 * Checks LevelTable's data for all 250 levels: level and world numbering, star ratings, each
 * level's goal, limit, colours and 8 × 8 layout, the bit helpers for layout bytes and the combo
 * threshold per colour count.
 */
package com.mivalio.mania.tiles;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelTableTest {

    @Test
    public void levelAndWorldNumbersMapBothWays() {
        // Each world holds 50 levels, so world 2 position 3 is 50 + 3.
        assertEquals(53, LevelTable.getLevel(2, 3));
        assertEquals(1, LevelTable.getWorld(50));
        assertEquals(2, LevelTable.getWorld(51));
        assertEquals(5, LevelTable.getWorld(250));
        int levels = 0;
        for (int world = 1; world <= 5; world++) levels += LevelTable.getWorldSize(world);
        assertEquals(250, levels);
        // (level - 1) % 50 + 1 is the position inside the world, so every level survives the round
        // trip.
        for (int level = 1; level <= 250; level++)
            assertEquals(level, LevelTable.getLevel(LevelTable.getWorld(level), (level - 1) % 50 + 1));
    }

    @Test
    public void rateScoreGivesOneTwoThreeStarsAtSilverAndGold() {
        // Level 1 rates 800 as two stars and 1000 as three, and one point below each gives a star
        // less.
        assertEquals(1, LevelTable.rateScore(1, 799));
        assertEquals(2, LevelTable.rateScore(1, 800));
        assertEquals(2, LevelTable.rateScore(1, 999));
        assertEquals(3, LevelTable.rateScore(1, 1000));
        // every level: stars never fall as the score rises, and 1, 2 and 3 stars are all reachable
        for (int level = 1; level <= 250; level++) {
            boolean[] seen = new boolean[4];
            // Starting last at 1 also makes a zero-star rating fail, so every score from 0 to
            // 60000 in steps of 100 must rate 1 to 3.
            int last = 1;
            for (int score = 0; score <= 60000; score += 100) {
                int stars = LevelTable.rateScore(level, score);
                assertTrue("level " + level + " score " + score, stars >= last);
                seen[stars] = true;
                last = stars;
            }
            assertTrue("level " + level, seen[1] && seen[2] && seen[3]);
        }
    }

    @Test
    public void everyLevelHasGoalLimitColoursAndBoardThatFit() {
        for (int level = 1; level <= 250; level++) {
            String at = "level " + level;
            LevelObjective objective = LevelTable.getObjective(level);
            assertTrue(at, LevelTable.getLimit(level) > 0);
            int colours = LevelTable.getColourCount(level);
            assertTrue(at, colours >= 4 && colours <= 6);
            int high = LevelTable.getHighHalf(level), low = LevelTable.getLowHalf(level);
            switch (objective.goal) {
                case Score: // the packed value is the target score
                    // A Score goal keeps its target in the low half, so the high half is 0.
                    assertTrue(at, LevelTable.getPacked(level) > 0 && high == 0);
                    break;
                case Object: // two object counts, at least one object
                    assertTrue(at, high + low > 0);
                    break;
                case Flip:
                    assertEquals(at, 0, LevelTable.getPacked(level));
                    break;
            }
            byte[][] layout = LevelTable.getLayout(level);
            assertEquals(at, 8, layout.length);
            int flipCells = 0;
            for (byte[] column : layout) {
                assertEquals(at, 8, column.length);
                for (byte cell : column)
                    if (LevelTable.isValid(cell) && LevelTable.getLowBits(cell) > 0) flipCells++;
            }
            // a Flip level without flip cells would be won on its first frame
            if (objective.goal == ObjectiveKind.Flip) assertTrue(at, flipCells > 0);
        }
    }

    @Test
    public void layoutByteHelpersSplitTheByteAndTreat0xFFAsHole() {
        // 0xFF has every bit set, yet both wall helpers report false for it, so they check for a
        // hole first.
        byte hole = (byte) 0xFF;
        assertFalse(LevelTable.isValid(hole));
        assertFalse(LevelTable.hasBit4(hole));
        assertFalse(LevelTable.hasBit8(hole));
        assertTrue(LevelTable.isValid((byte) 0));
        assertTrue(LevelTable.hasBit4((byte) 0x04));
        assertFalse(LevelTable.hasBit8((byte) 0x04));
        assertTrue(LevelTable.hasBit8((byte) 0x08));
        assertFalse(LevelTable.hasBit4((byte) 0x08));
        // 0x3E is 0011 1110: the bits from 16 up give 3, bits 8 and 4 are the walls and the two
        // lowest bits give 2.
        byte boxWithCountdown = 0x3E; // state 3, walls 4 and 8, countdown 2
        assertEquals(3, LevelTable.getHighBits(boxWithCountdown));
        assertEquals(2, LevelTable.getLowBits(boxWithCountdown));
    }

    @Test
    public void tileKindMapsColourCountToComboThreshold() {
        // The threshold drops by one per extra colour from 5 at four colours, never below 3, and
        // any count under four, -1 included, gives 6.
        assertEquals(5, LevelTable.getComboThreshold(4));
        assertEquals(4, LevelTable.getComboThreshold(5));
        assertEquals(3, LevelTable.getComboThreshold(6));
        assertEquals(3, LevelTable.getComboThreshold(7));
        assertEquals(6, LevelTable.getComboThreshold(3));
        assertEquals(6, LevelTable.getComboThreshold(-1));
    }
}
