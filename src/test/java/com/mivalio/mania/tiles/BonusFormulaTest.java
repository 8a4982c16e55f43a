/*
 * Pins BonusFormula.getRequirement at four levels; level 10 traces as 2000·10·9 + 3000 = 183000,
 * and level 1 leaves only the 3000.
 */
package com.mivalio.mania.tiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BonusFormulaTest {

    /** Classic: points a level needs = 2000·L·(L-1) + 3000. */
    @Test
    public void classicRequirementGrowsQuadraticallyFrom3000() {
        assertEquals(3000, BonusFormula.getRequirement(1));
        assertEquals(7000, BonusFormula.getRequirement(2));
        assertEquals(15000, BonusFormula.getRequirement(3));
        assertEquals(183000, BonusFormula.getRequirement(10));
    }
}
