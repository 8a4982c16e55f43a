/*
 * Holds two quadratic formulas: a drain rate (n = 2 gives 70) and a requirement (level 1 gives
 * 4000, level 2 gives 6000).
 */
package com.mivalio.mania.tiles;

public class CostFormula {
	public static int getDrainRate(int n) {
		return (n * 5 + 25) * n;
	}
	public static int getRequirement(int level) {
		return 4000 + (level * (level - 1)) * 1000;
	}
}
