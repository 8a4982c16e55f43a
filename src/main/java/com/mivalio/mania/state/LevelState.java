/*
 * Holds the current level's rules and progress in static fields shared across the game. loadLevel
 * copies the objective, colour count, combo threshold and the limit and goal numbers from
 * LevelTable. reset then clears progress and starts movesLeft and timeLeft from those limits, so
 * loadLevel must run before reset. tickTimer and spendMove count down only when the saved mode is
 * arcade and the level's limit kind matches, and they stop at zero.
 */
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
	public static boolean goalMet;
	public static boolean resultRecorded;
	public static boolean runEnded;
	public static boolean playStopped;
	
	public static LevelObjective levelInfo;
	
	public static int levelId;
	public static int colourCount;
	public static int comboThreshold;
	public static int movesLeft;
	public static float timeLeft;
	
	public static int object1Collected;
	public static int flipsCleared;
	public static int object2Collected;
	public static int flipsTotal;
	
	public static int object1Goal, object2Goal, goalScore;
	public static int moveLimit, timeLimit;
	public static int score;
	
	public static int getWorld() {
		return LevelTable.getWorld(levelId);
	}
	
	public static void tickTimer(float delta) {
		// Level limits only apply in arcade mode
		if (!PetGame.saveData.isArcade()) 
			return;
		if (levelInfo.limit == LimitKind.Time) {
			if (timeLeft > 0) {
				timeLeft -= delta;
				// Clamps an overshoot: with 0.3 left and a delta of 0.5, the timer ends at 0
				// instead of -0.2.
				if (timeLeft < 0) {
					timeLeft = 0;
				}
			}
		}
	}
	
	/**
	 * Only the limit and goal fields that match this level's kinds are written; the others keep
	 * whatever an earlier level left in them.
	 */
	public static void loadLevel(int level) {
		levelId = level; 
		levelInfo = LevelTable.getObjective(level);
		colourCount = LevelTable.getColourCount(level);
		comboThreshold = LevelTable.getComboThreshold(colourCount);
		
		switch (levelInfo.limit) {
		case Moves:
			moveLimit = LevelTable.getLimit(level);
			break;
		case Time:
			timeLimit = LevelTable.getLimit(level);
			break;
		}
		
		switch (levelInfo.goal) {
		case Object:
			object1Goal = LevelTable.getHighHalf(level);
			object2Goal = LevelTable.getLowHalf(level);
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
		runEnded = false;
		resultRecorded = false;
		playStopped = false;
		goalMet = false;
		
		score = 0;
		movesLeft = moveLimit;
		timeLeft = timeLimit;
		
		flipsCleared = 0;
		object1Collected = 0;
		object2Collected = 0;
	}

	public static void spendMove() {
		if (!PetGame.saveData.isArcade())
			return;
		if (levelInfo.limit == LimitKind.Moves) {
			if (movesLeft > 0) {
				movesLeft --;
			}
		}
	}
}
