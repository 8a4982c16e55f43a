package com.mivalio.mania.state;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.tiles.LevelObjective;
import com.mivalio.mania.tiles.LevelTable;
import com.mivalio.mania.tiles.LimitKind;

/**
 * Transient state of the current level
 * 
 */
public class LevelState {
	public static boolean finished;
	public static boolean failed;
	public static boolean won;
	public static boolean skipped;
	
	public static LevelObjective levelInfo;
	
	public static int levelId;
	public static int colourCount;
	public static int comboThreshold;
	public static int movesLeft;
	public static float timeLeft;
	
	public static int streak;
	public static int combo;
	public static int bonus;
	public static int bonusCount;
	
	public static int goalCountA, goalCountB, goalScore;
	public static int flipTarget, objectTarget;
	public static int elapsed;
	
	public static int getLevelNumber() {
		return LevelTable.getWorld(levelId);
	}
	
	public static void tickTimer(float delta) {
		// Level limits only apply in arcade mode
		if (!PetGame.saveData.isArcade()) 
			return;
		// Only the timer counts down here; move limits are spent in spendMove.
		if (levelInfo.limit == LimitKind.Time) {
			if (timeLeft > 0) {
				timeLeft -= delta;
				// Clamps at zero when a frame overshoots, e.g. 0.3 left minus a 0.5 delta leaves
				// 0, never negative.
				if (timeLeft < 0) {
					timeLeft = 0;
				}
			}
		}
	}
	
	public static void loadLevel(int level) {
		levelId = level; 
		levelInfo = LevelTable.getObjective(level);
		colourCount = LevelTable.getColourCount(level);
		comboThreshold = LevelTable.getComboThreshold(colourCount);
		
		// Only the target matching this level's limit kind is assigned; reset copies both into the
		// live counters.
		switch (levelInfo.limit) {
		case Moves:
			flipTarget = LevelTable.getTimeLimit(level);
			break;
		case Time:
			objectTarget = LevelTable.getTimeLimit(level);
			break;
		}
		
		switch (levelInfo.goal) {
		case Object:
			goalCountA = LevelTable.getHighHalf(level);
			goalCountB = LevelTable.getLowHalf(level);
			break;
		case Score:
			goalScore = LevelTable.getPacked(level);
			break;
		case Flip:
			// Nothing to do
			break;
		}
	}
	
	public static void reset() {
		won = false;
		failed = false;
		skipped = false;
		finished = false;
		
		elapsed = 0;
		// loadLevel must run first, since these targets are filled there.
		movesLeft = flipTarget;
		timeLeft = objectTarget;
		
		combo = 0;
		streak = 0;
		bonus = 0;
	}

	public static void spendMove() {
		if (!PetGame.saveData.isArcade())
			return;
		if (levelInfo.limit == LimitKind.Moves) {
			// The move count stops at zero and never goes negative.
			if (movesLeft > 0) {
				movesLeft --;
			}
		}
	}
}
