package com.mivalio.mania.tiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CostFormulaTest {

    /** Time mode: the bar drains 5n²+25n a second and a level needs 4000 + 1000·L·(L-1). */
    @Test
    public void drainAndRequirementFollowTheirFormulas() {
        assertEquals(0, CostFormula.getCost(0));
        assertEquals(30, CostFormula.getCost(1));
        assertEquals(70, CostFormula.getCost(2));
        assertEquals(750, CostFormula.getCost(10));
        assertEquals(4000, CostFormula.getReward(1));
        assertEquals(6000, CostFormula.getReward(2));
        assertEquals(10000, CostFormula.getReward(3));
        assertEquals(94000, CostFormula.getReward(10));
    }
}
