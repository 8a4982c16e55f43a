/*
 * Gives a requirement that grows quadratically with level: 3000 at level 1, 7000 at level 2 and
 * 15000 at level 3.
 */
package com.mivalio.mania.tiles;

public class BonusFormula {
	public static int getRequirement(int level) {
		return ((level - 1) * level) * 2000 + 3000;
	}
}
