/*
 * Pins CostFormula at a few levels, giving the drain of 30 and 70 and the bar of 4000 / 2 that
 * ArcadeModeTest expects. Level 10 traces as 500 + 250 = 750 a second and 4000 + 1000·10·9 =
 * 94000.
 */
package com.mivalio.mania.tiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CostFormulaTest {

    /** Time mode: the bar drains 5n²+25n a second and a level needs 4000 + 1000·L·(L-1). */
    @Test
    public void drainAndRequirementFollowTheirFormulas() {
        assertEquals(0, CostFormula.getDrainRate(0));
        assertEquals(30, CostFormula.getDrainRate(1));
        assertEquals(70, CostFormula.getDrainRate(2));
        assertEquals(750, CostFormula.getDrainRate(10));
        assertEquals(4000, CostFormula.getRequirement(1));
        assertEquals(6000, CostFormula.getRequirement(2));
        assertEquals(10000, CostFormula.getRequirement(3));
        assertEquals(94000, CostFormula.getRequirement(10));
    }
}
