/*
 * Holds fixed per-level data for 250 levels, five worlds of 50, plus a few helpers that test and
 * extract bit fields of a byte in which 0xFF serves as a marker. Callers pass a 1-based global
 * level, which getLevel can build from a world and a position, and each getter reads entry level -
 * 1 of its own array: objective, limit, colour count, layout, a packed int split into two 16-bit
 * halves, and the gold and silver thresholds that rateScore compares a score against. The layout
 * array is filled once, in the static initializer, from TileData.layouts followed by
 * TileTable.layouts.
 */
package com.mivalio.mania.tiles;

/**
 * Every member is static. No per-level getter checks its argument, so level 0 or a level past the
 * end of a table throws ArrayIndexOutOfBoundsException instead of returning a default.
 */
public class LevelTable {
	/**
	 * The arithmetic shift keeps the byte's sign: 0x35 gives 3, but a byte with its top bit set
	 * comes out negative, so the 0xFF marker gives -1 and 0x80 gives -8; results range from -8 to
	 * 7.
	 */
	public static int getHighBits(byte tile) {
		return tile >> 4;
	}
	/**
	 * The 0xFF marker is excluded first because all its bits are set, so without the guard it
	 * would report bit 0x04 as present; 0x04 and 0x0C both return true.
	 */
	public static boolean hasBit4(byte tile) {
		return (tile != (byte)0xFF && (tile & 0x04) != 0);
	}
	/**
	 * Uses the same guard as hasBit4 but tests mask 0x08: 0x08 returns true and 0x07 returns
	 * false.
	 */
	public static boolean hasBit8(byte tile) {
		return (tile != (byte)0xFF && (tile & 0x08) != 0);
	}
	/**
	 * The cast is needed because the literal 0xFF is the int 255, which a promoted byte never
	 * equals; (byte)0xFF is -1, the only value treated as not valid.
	 */
	public static boolean isValid(byte tile) {
		return tile != (byte)0xFF;
	}
	/**
	 * Keeps the two lowest bits, giving 0 to 3; unlike the bit tests above, no 0xFF guard applies
	 * here, so the marker yields 3.
	 */
	public static int getLowBits(byte tile) {
		return tile & 0x03;
	}
	/**
	 * Fewer colours map to a larger threshold: 4 colours give 5, 5 give 4, and 6 or 7 give 3. Any
	 * other count, including 0 or 8, falls to the default of 6.
	 */
	public static final int getComboThreshold(int colourCount) {
		switch(colourCount) {
			case 4: return 5;
			case 5: return 4;
			case 6: case 7: return 3;
			default: return 6;
		}
	}
	/**
	 * Five worlds of 50 levels each; getWorldSize reads this array with a 1-based world number.
	 */
	private static final int[] worldSizes = new int[]{
		50, 50, 50, 50, 50
	};
	public static int getWorldSize(int world) {
		// World 1 reads index 0; world 0 or world 6 throws ArrayIndexOutOfBoundsException, since
		// only five entries exist.
		return worldSizes[world-1];
	}
	/* Converts a world and a position inside it to a global level number */
	public static final int getLevel(int world, int levelInWorld) {
		// Uses the constant 50, which equals every worldSizes entry: world 2, position 3 gives 53.
		// levelInWorld is not range-checked, so position 51 of world 1 gives the same 51 as
		// position 1 of world 2.
		return (world - 1) * 50 + levelInWorld;
	}
	/* World a global level number belongs to */
	public static final int getWorld(int level) {
		// Subtracting 1 before the integer division keeps a world's last level in that world:
		// level 50 gives 49/50 + 1 = 1, level 51 gives 2 and level 250 gives 5.
		return (level - 1) / 50 + 1;
	}
	/* Per level: high half and low half packed into one int */
	private static int[] packedLevels = new int[]{
			500, 2000, 3500, 3600,
			0, 0, 0, 0,
			0, (1 << 16), (2 << 16), 0,
			0, (1 << 16) | 2, 0, (3 << 16) | 1,
			0, 0, 0, 0,
			(3 << 16) | 1, 0, (3 << 16), 0,
			(1 << 16) | 2, 0, 0, 0,
			(3 << 16) | 2, 0, 0, 0,
			(4 << 16), 0, 9000, 0,
			0, 4, 0, 0,
			(1 << 16) | 2, 0, 3, 0,
			0, 12000, 0, (3 << 16),
			0, 0, 0, 0,
			3, (1 << 16) | 2, 0, (2 << 16) | 2,
			0, 0, 4, 0,
			4, 0, 0, 0,
			(3 << 16) | 2, 0, 0, 0,
			0, 0, (2 << 16) | 2, 0,
			(3 << 16), 0, (2 << 16) | 2, 0,
			(1 << 16) | 3, 0, 0, (3 << 16) | 1,
			(1 << 16) | 4, 0, 0, (2 << 16) | 1,
			0, (2 << 16) | 2, 0, 0,
			(2 << 16) | 2, 0, (2 << 16) | 2, 0,
			0, (2 << 16) | 2, 21000, 27000,
			11000, 0, 0, (2 << 16) | 2,
			(2 << 16) | 1, 0, 0, 0,
			0, 0, 0, 0,
			25000, (1 << 16) | 2, (2 << 16) | 2, (4 << 16) | 1,
			24000, 0, 0, (2 << 16) | 2,
			0, (2 << 16) | 2, 0, 0,
			27000, 0, (2 << 16) | 2, 0,
			0, 0, 0, (2 << 16) | 3,
			(1 << 16) | 4, (4 << 16) | 1, (2 << 16) | 3, 0,
			0, 0, 0, 0,
			0, 0, (2 << 16) | 2, (3 << 16) | 1,
			(1 << 16) | 2, 0, 28000, 0,
			0, 0, (5 << 16), 5,
			0, 0, 12500, (2 << 16) | 3,
			0, 0, 0, 0,
			(2 << 16) | 2, (5 << 16), 25000, 4,
			0, 0, 0, (4 << 16) | 1,
			(1 << 16) | 4, 25000, 0, 0,
			(5 << 16), 0, 0, 0,
			0, 0, (2 << 16) | 3, (3 << 16) | 2,
			28000, 0, 0, (2 << 16) | 3,
			(3 << 16) | 3, 27000, 0, 0,
			(5 << 16), 0, (2 << 16) | 2, 0,
			24000, 0, 0, (3 << 16) | 3,
			0, 0, 0, 5,
			0, 32000, 0, (3 << 16) | 3,
			0, 0, 0, 30000,
			(4 << 16), 0, 0, 0,
			(2 << 16) | 3, 0, 28000, 0,
			0, (2 << 16) | 2, 0, 0,
			(3 << 16) | 2, 0, 0, 0,
			(3 << 16) | 2, 0, 30000, 0,
			(4 << 16) | 1, 0, 0, (3 << 16) | 3,
			0, 0, 0, 0,
			0, (2 << 16) | 3, 0, 0,
			30000, (2 << 16) | 4, 0, 0,
			0, (3 << 16) | 2, 0, 0,
			0, 0, 0, 0,
			(2 << 16) | 2, 0
	};
	/**
	 * One LevelObjective per level, read only through getObjective at index level - 1. Level 1
	 * reads entry 0, MovesScore, and level 19 reads entry 18, TimeFlip.
	 */
	private static LevelObjective[] objectives = new LevelObjective[] {
		LevelObjective.MovesScore, LevelObjective.MovesScore, LevelObjective.MovesScore, LevelObjective.MovesScore, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.TimeFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.TimeFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip,LevelObjective. MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.TimeFlip, LevelObjective.MovesObject, LevelObjective.MovesScore, LevelObjective.MovesScore, 
		LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesScore, LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesObject, 
		LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject,LevelObjective. MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.TimeFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.TimeFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.MovesObject, 
		LevelObjective.TimeFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesObject, LevelObjective.MovesScore, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.TimeFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesObject, 
		LevelObjective.MovesScore, LevelObjective.MovesFlip,LevelObjective. MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesObject, LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.TimeFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, 
		LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.MovesFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.TimeFlip, LevelObjective.MovesScore, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.TimeFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.TimeFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.MovesScore, LevelObjective.TimeFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, LevelObjective.MovesObject, 
		LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesScore, LevelObjective.MovesObject, LevelObjective.MovesFlip, LevelObjective.TimeFlip, 
		LevelObjective.MovesFlip, LevelObjective.MovesObject, LevelObjective.TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.TimeFlip, LevelObjective.MovesFlip,LevelObjective. TimeFlip, LevelObjective.MovesFlip, 
		LevelObjective.MovesObject, LevelObjective.MovesFlip
	};
	/**
	 * The returned constant's limit field tells how to read getLimit for the same level: level 19
	 * is TimeFlip with limit 120, and level 20 is MovesFlip with limit 25.
	 */
	public static LevelObjective getObjective(int level) {
		return objectives[level - 1];
	}
	/**
	 * Bare numbers with no unit of their own, one per level at index level - 1; the unit follows
	 * the LimitKind of that level's objective. Time level 26 holds 75, while move levels 25 and 27
	 * hold 36 and 35.
	 */
	private static int[] limits = new int[] {
		10, 15, 16, 20, 
		15, 30, 50, 30, 
		30, 25, 30, 30, 
		30, 35, 30, 36, 
		30, 32, 120, 25, 
		40, 35, 40, 30, 
		36, 75, 35, 30, 
		45, 35, 60, 36, 
		48, 38, 30, 40, 
		40, 45, 40, 36, 
		35, 60, 36, 36, 
		38, 40, 45, 42, 
		46, 55, 50, 45, 
		42, 36, 35, 46, 
		45, 90, 42, 45, 
		42, 40, 60, 50, 
		45, 40, 40, 40, 
		42, 45, 40, 40, 
		40, 30, 50, 45, 
		48, 45, 80, 48, 
		50, 40, 90, 45, 
		50, 40, 45, 40, 
		30, 52, 48, 55, 
		75, 50, 40, 36, 
		40, 45, 35, 48, 
		45, 50, 48, 45, 
		54, 42, 75, 42, 
		50, 45, 58, 50, 
		50, 52, 50, 50, 
		54, 54, 48, 90, 
		50, 56, 52, 50, 
		50, 48, 45, 50, 
		54, 55, 48, 50, 
		90, 55, 55, 54, 
		55, 100, 50, 50, 
		50, 46, 40, 90, 
		60, 58, 52, 50, 
		55, 60, 45, 46, 
		75, 36, 40, 40, 
		40, 42, 45, 40, 
		40, 70, 40, 42, 
		45, 38, 35, 40, 
		42, 48, 40, 45, 
		90, 50, 44, 42, 
		40, 40, 36, 42, 
		44, 38, 36, 42, 
		45, 90, 40, 45, 
		32, 40, 35, 43, 
		45, 43, 75, 42, 
		45, 40, 44, 42, 
		38, 75, 70, 40, 
		45, 36, 50, 75, 
		50, 42, 45, 90, 
		45, 36, 75, 80, 
		45, 40, 44, 80, 
		50, 40, 48, 90, 
		45, 43, 75, 42, 
		40, 45, 50, 75, 
		44, 45, 45, 80, 
		44, 48, 45, 100, 
		48, 40, 90, 45, 
		77, 46, 80, 40, 
		44, 48
	};
	public static int getLimit(int level) {
		// Level 1 reads 10 and level 4 reads 20; the same level - 1 index rule as the other
		// getters applies.
		return limits[level - 1];
	}
	/* Score thresholds per level for the gold and silver ratings */
	private static int[] goldScores = new int[] {
		1000, 5000, 7000, 7500,
		12500, 16000, 20000, 25000,
		14000, 8000, 15000, 12000,
		10000, 20000, 21000, 22000,
		16000, 25000, 24000, 15000,
		20000, 24000, 30000, 20000,
		27000, 16000, 25000, 15000,
		30000, 40000, 14000, 27000,
		25000, 22000, 20000, 28000,
		28000, 24000, 30000, 30000,
		30000, 28000, 32000, 35000,
		27000, 20000, 25000, 30000,
		36000, 30000, 36000, 42000,
		25000, 24000, 36000, 28000,
		36000, 25000, 36000, 24000,
		40000, 40000, 27000, 35000,
		32000, 30000, 28000, 24000,
		40000, 32000, 30000, 25000,
		30000, 32000, 35000, 40000,
		32000, 42000, 30000, 42000,
		45000, 50000, 32000, 40000,
		42000, 18000, 45000, 35000,
		35000, 30000, 40000, 36000,
		30000, 32000, 32000, 36000,
		16000, 36000, 36000, 36000,
		36000, 40000, 32000, 38000,
		28000, 46000, 30000, 40000,
		42000, 24000, 35000, 38000,
		40000, 45000, 40000, 42000,
		32000, 32000, 42000, 35000,
		45000, 50000, 40000, 42000,
		45000, 36000, 35000, 40000,
		42000, 45000, 36000, 30000,
		36000, 32000, 40000, 42000,
		48000, 42000, 40000, 40000,
		32000, 43000, 42000, 24000,
		46000, 35000, 40000, 42000,
		45000, 48000, 30000, 35000,
		20000, 25000, 40000, 40000,
		40000, 30000, 36000, 30000,
		24000, 32000, 30000, 32000,
		32000, 35000, 40000, 40000,
		30000, 40000, 30000, 40000,
		40000, 32000, 32000, 42000,
		40000, 45000, 20000, 30000,
		30000, 36000, 30000, 40000,
		36000, 30000, 28000, 40000,
		32000, 40000, 27000, 40000,
		40000, 35000, 42000, 40000,
		30000, 40000, 40000, 30000,
		32000, 30000, 32000, 36000,
		30000, 42000, 35000, 38000,
		30000, 30000, 36000, 40000,
		33000, 35000, 36000, 27000,
		38000, 34000, 33000, 42000,
		30000, 32000, 36000, 36000,
		35000, 36000, 32500, 50000,
		50000, 40000, 45000, 33000,
		30000, 30000, 32000, 30000,
		40000, 35000, 35000, 40000,
		45000, 35000, 42000, 40000,
		32000, 30000, 40000, 40000,
		32000, 40000
	};
	/**
	 * Paired by index with goldScores. For level 1, silver is 800 and gold is 1000, so rateScore
	 * splits scores into below 800, 800 to 999, and 1000 or more.
	 */
	private static int silverScores[] = new int[] {
		800,	3000,		5000,		5000,
		8000,	12000,		15000,		15000,
		10000,	6000,		12000,		8000,
		6000,	14000,		18000,		18000,
		13000,	20000,		18000,		10000,
		12000,	20000,		24000,		15000,
		22000,	8000,		20000,		10000,
		25000,	30000,		8000,		22000,
		20000,	15000,		12500,		20000,
		18000,	18000,		25000,		25000,
		20000,	20000,		21000,		25000,
		22000,	15000,		18000,		24000,
		25000,	24000,		27000,		30000,
		20000,	18000,		28000,		20000,
		28000,	18000,		28000,		18000,
		27000,	30000,		20000,		24000,
		24000,	22000,		20000,		18000,
		30000,	24000,		20000,		18000,
		20000,	25000,		25000,		30000,
		25000,	30000,		20000,		32000,
		30000,	40000,		24000,		30000,
		35000,	13000,		30000,		25000,
		28000,	23000,		28000,		25000,
		23000,	24000,		28000,		32000,
		13000,	24000,		28000,		25000,
		28000,	30000,		22000,		25000,
		20000,	35000,		20000,		28000,
		30000,	15000,		25000,		30000,
		30000,	32000,		25000,		32000,
		25000,	25000,		32000,		25000,
		32000,	36000,		30000,		36000,
		36000,	27000,		27000,		30000,
		32000,	35000,		25000,		20000,
		27000,	25000,		30000,		32000,
		36000,	32000,		30000,		30000,
		24000,	32000,		32000,		15000,
		34000,	27000,		30000,		32000,
		35000,	36000,		20000,		25000,
		12000,	15000,		30000,		28000,
		30000,	20000,		28000,		20000,
		18000,	25000,		20000,		24000,
		24000,	27000,		30000,		30000,
		24000,	30000,		20000,		30000,
		30000,	25000,		20000,		30000,
		32000,	30000,		15000,		24000,
		24000,	30000,		24000,		30000,
		28000,	20000,		18000,		30000,
		28000,	30000,		20000,		30000,
		30000,	28000,		33000,		30000,
		24000,	35000,		30000,		23000,
		27000,	26000,		25000,		32000,
		24000,	35000,		30000,		30000,
		24000,	25000,		32000,		30000,
		27000,	25000,		30000,		20000,
		32000,	30000,		25000,		33000,
		26000,	26000,		32000,		30000,
		28000,	28000,		27000,		35000,
		40000,	30000,		32000,		22000,
		26000,	25000,		28000,		23000,
		32000,	27000,		28000,		32000,
		33000,	27000,		32000,		30000,
		25000,	24000,		30000,		30000,
		24000,	30000
	};
	/**
	 * The table holds only the counts 4, 5 and 6.
	 */
	public static int getColourCount(int level) {
		// Reads index level - 1: level 1 gives 6 and level 42 gives 4, which getComboThreshold
		// maps to 3 and 5.
		return colourCounts[level - 1];
	}
	/**
	 * Declared below its reader, which works because static fields are set during class
	 * initialization, before any call to getColourCount. Row breaks do not follow worlds: the
	 * first row holds 30 entries and the second 36.
	 */
	private static int[] colourCounts = new int[] {
		6, 5, 5, 5, 5, 6, 6, 6, 5, 6, 5, 6, 5, 5, 5, 5, 5, 5, 6, 6, 5, 6, 5, 5, 6, 5, 5, 6, 5, 5,
		5, 6, 5, 6, 5, 6, 6, 6, 5, 5, 5, 4, 5, 5, 6, 6, 6, 5, 5, 6, 5, 5, 5, 5, 4, 5, 5, 5, 5, 6, 5, 5, 5, 6, 6, 5,
		5, 5, 5, 6, 5, 4, 5, 4, 5, 5, 5, 4, 5, 4, 5, 4, 5, 5, 5, 5, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
		5, 5, 5, 4, 4, 4, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 5, 4, 5, 5, 5, 5, 5, 4, 5, 5, 5, 5, 5, 5, 5,
		5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 5, 5, 4, 5, 5, 4, 5, 4, 4, 5, 4, 4, 4, 5, 5, 5, 5, 5,
		4, 5, 5, 5, 5, 5, 4, 5, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 5, 5, 5, 5, 5, 5, 4, 5, 4, 5, 4, 5, 5, 5, 5,
		5, 4, 4, 4, 4, 5, 5, 5, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
		5, 5, 5, 5
	};
	/**
	 * Returns the stored array itself, not a copy. The initializer's arraycopy copied only
	 * references, so changing the result also changes the row arrays held by TileData or
	 * TileTable. A slot the initializer left unfilled returns null.
	 */
	public static byte[][] getLayout(int level) {
		return layouts[level-1];
	}
	/**
	 * Indexed by level - 1 like the other tables; it is filled once in the static block below, and
	 * every later read goes through getLayout.
	 */
	private static byte[][][] layouts;
	static {
		// Holds 250 slots, one per level of five 50-level worlds. If the two sources together hold
		// fewer, the trailing slots stay null; if they hold more, arraycopy throws and class
		// initialization fails.
		layouts = new byte[250][][];
		// Order matters: TileData.layouts fill the first slots and TileTable.layouts continue right
		// after them.
		byte[][][][] source = new byte[][][][]{ TileData.layouts, TileTable.layouts };
		// k is the next free slot in layouts. It is declared outside the loop so its value carries
		// from one source to the next, and the chained assignment starts both it and j at 0.
		int k;
		for(int j = k = 0; j < source.length; j++) {
			// Copies a whole source in one call, starting at slot k: if TileData.layouts held 100
			// layouts, they would land in slots 0 to 99, that is, levels 1 to 100.
			System.arraycopy(source[j], 0, layouts, k, source[j].length);
			// Advancing by the length just copied makes the next source begin right after it: with
			// 100 copied, TileTable.layouts starts at slot 100, level 101.
			k += source[j].length;
		}
	}
	/* 3 at or above the gold score, 1 below the silver score, otherwise 2 */
	public static int rateScore(int level, int score) {
		// Gold is tested first, so a score that meets both thresholds rates 3. Level 1 has gold
		// 1000 and silver 800: a score of 1000 gives 3, 800 and 999 give 2, and 799 gives 1.
		return (score >= goldScores[level-1]) ? 3 :
			((score < silverScores[level-1]) ? 1 : 2);
	}
	public static int getPacked(int level) {
		// Returns the raw entry of packedLevels at level - 1: level 14 gives (1 << 16) | 2 =
		// 65538, and level 1 gives 500.
		return packedLevels[level-1];
	}
	public static int getHighHalf(int level) {
		// The unsigned shift drops the low 16 bits without sign extension: level 14 gives 1, level
		// 10 (stored as 1 << 16) gives 1, and level 1 (500) gives 0.
		return getPacked(level) >>> 16;
	}
	public static int getLowHalf(int level) {
		// Masks off the high half: level 14 gives 2 and level 10 gives 0. Plain entries up to
		// 32000 fit below 65536, so level 1 returns 500 and level 35 returns 9000 whole.
		return 0xFFFF & getPacked(level);
	}	
}
