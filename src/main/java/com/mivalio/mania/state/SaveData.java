/*
 * Keeps the player's long-term progress, leaderboards and saved Classic and Time games, and moves
 * them to and from one preferences entry as JSON. load parses the stored text and falls back to a
 * new object when the text is empty, unreadable or parses to null. It then calls refreshStats,
 * which sizes the arrays and recomputes pack totals and unlocks. recordResult and addScore update
 * the records during play and call save, which first copies the live board into the active mode.
 * setMode chooses the mode object that the level and score getters read; in Arcade they read
 * LevelState instead.
 */
package com.mivalio.mania.state;

import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.tiles.LevelTable;
import com.mivalio.mania.util.DateCode;
import com.mivalio.mania.util.Logger;

/**
 * Long term saved data
 * 
 */
public class SaveData {
	/**
	 * The shared parser writes standard JSON. Prototypes are off, so every field is written even
	 * when it equals its default. Unknown fields are skipped, so text holding keys this class
	 * lacks still loads.
	 */
	private static com.badlogic.gdx.utils.Json json;
	static {
		json = new com.badlogic.gdx.utils.Json();
		json.setOutputType(JsonWriter.OutputType.json);
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
	}
	
	public boolean enabled;
	public boolean timeAvailable = true;
	public boolean arcadeAvailable = true;
	public boolean unlocked = true;
	public boolean autoHintEnabled = true;
	
	public int hints = 3;
	
	// Global, but persistent state
	public int[] levelUnlocked;
	public int[] levelStars;
	public int[] levelScores;
	public int[] packSolved;
	public int[] packPerfect;
	/**
	 * Not saved; refreshStats rebuilds it as the star total of each pack.
	 */
	public transient int[] packScores;
	public int starCount;
	
	/** Which board a game opens with. */
	public enum StartMode { Shuffle, Tutorial, UseLast }
	
	// Modes
	public transient ClassicMode activeMode;
	/**
	 * No preset tutorial board is kept: tutorial steps feed their colours in through
	 * loadColumnColours.
	 */
	public transient ClassicMode tutorial;
	public ClassicMode classic;
	public ArcadeMode arcade; // Used by time mode
	private transient GameMode mode;
	
	// Leaderboards
	public ScoreEntry[] classicScores;
	public ScoreEntry[] timeScores;
	
	public SaveData() {
		// Overrides the field initializer, so a new save starts with 99 hints.
		hints = 99;
		starCount = 0;
	}
	
	public static SaveData fromJson(String json_text) {
		return json.fromJson(SaveData.class, json_text);
	}
	
	public static String toJson(SaveData data) {
		return json.toJson(data);
	}
	
	public static void load() {
		Preferences prefs = Gdx.app.getPreferences("save");
		
		String encoded = prefs.getString("state");
		if (encoded != null && encoded.length() > 0) {
			try {
				String text = unwrap(encoded);
				Logger.log(SaveData.class, "Loaded: " + text);
				
				PetGame.saveData = SaveData.fromJson(text);
				// A null result is replaced by a new object, so refreshStats below always runs on
				// a real instance.
				if (PetGame.saveData == null) {
					Logger.debug(SaveData.class, "Loaded nothing but null");
					PetGame.saveData = new SaveData();
				}
			} catch (Exception err) {
				Logger.logException(SaveData.class, "Load state failed, create a new one instead", err);
				PetGame.saveData = new SaveData();
			}
		} else {
			Logger.log(SaveData.class, "No saved state");
			PetGame.saveData = new SaveData();
		}
		
		PetGame.saveData.refreshStats();
	}
	
	/** Stored text is kept as is */
	private static String unwrap(String text) {
		return text;
	}
	
	public static void save() {
		// Flush active modes
		PetGame.saveData.flushMode();
		
		// Don't serialize modes that are already finished
		ClassicMode mode = PetGame.saveData.classic;
		if (mode != null && mode.finished) {
			PetGame.saveData.classic = null;
		}
		ArcadeMode arcade = PetGame.saveData.arcade;
		if (arcade != null && arcade.finished) {
			PetGame.saveData.arcade = null;
		}
		
		// Convert to JSON
		String json_text = toJson(PetGame.saveData);
		
		// Restore modes if necessary
		PetGame.saveData.classic = mode;
		PetGame.saveData.arcade = arcade;
		
		Logger.log(SaveData.class, "Save: " + json_text);
		
		try {
			String encoded = wrap(json_text);
			
			// Save to permanent storage
			Preferences prefs = Gdx.app.getPreferences("save");
			prefs.putString("state", encoded);
			prefs.flush();
		} catch (Exception err) {
			Logger.logException(SaveData.class, "Save state failed", err);
		}
	}
	
	/** Text is stored as is */
	private static String wrap(String text) {
		return text;
	}
	
// -----------------------------------------
// Statistics
// -----------------------------------------
	
	/** Notify player that a pack has been solved 50% completely */
	private void notifyPackHalf(int pack) {
		// Packs 1 to 4 get a plain message; pack 5 and above also carry the pack's level count.
		if (pack < 5)
			PetGame.instance.host.reportProgress("Pack 50% finished: " + pack);
		else
			PetGame.instance.host.reportProgress("Pack 50% finished: " + pack + " (" + LevelTable.getWorldSize(pack) + ")");
	}
	
	/** Notify player that a pack has been solved 100% completely */
	private void notifyPackFinished(int pack) {
		if (pack < 5)
			PetGame.instance.host.reportProgress("Pack finished: " + pack);
		else
			PetGame.instance.host.reportProgress("Pack finished: " + pack + " (" + LevelTable.getWorldSize(pack) + ")");
	}
	
	/** Notify player that a level has been solved */
	private void notifyLevelFinished(int level) {
		PetGame.instance.host.reportProgress("Level finished: " + level);
	}
	
	/** Notify player that all levels in this pack solved with 3 stars */
	private void notifyPackPerfect(int pack) {
		if (pack < 5)
			PetGame.instance.host.reportProgress("Pack perfect: " + pack);
		else
			PetGame.instance.host.reportProgress("Pack perfect: " + pack + " (" + LevelTable.getWorldSize(pack) + ")");
	}
	
	/** Notify player that a level is solved perfectly */
	private void notifyLevelPerfect(int level) {
		PetGame.instance.host.reportProgress("Level perfect: " + level);
	}
	
	/**
	 * Returns old unchanged when it already has size entries. Otherwise it returns a new zeroed
	 * array with the old prefix copied in: a 200-entry array grows to 250 with the last 50 at
	 * zero, and a longer array is cut to size.
	 */
	private int[] resizeInts(int[] old, int size) {
		int[] value;
		if (old == null)
			value = new int[size];
		else if (old.length != size) {
			value = new int[size];
			System.arraycopy(old,  0, value, 0, Math.min(size, old.length));
		} else
			value = old;
		return value;
	}
	
	private void refreshStats() {
		levelStars = resizeInts(levelStars, 250);
		levelScores = resizeInts(levelScores, 250);
		levelUnlocked = resizeInts(levelUnlocked, 250);
		packSolved = resizeInts(packSolved, 5);
		packPerfect = resizeInts(packPerfect, 5);
		packScores = new int[5];
		
		for (int i = 0; i < 5; i ++) {
			int pk = i + 1;
			int start = LevelTable.getLevel(pk, 1) - 1;
			int count = LevelTable.getWorldSize(pk);
			int total = 0;
			int solved = 0;
			int perfect = 0;
			for (int j = 0; j < count; j ++) {
				int s = levelStars[start + j];
				total += s;
				if (s != 0) 
					solved ++;
				if (s == 3)
					perfect ++;
			}
			packScores[i] = total;
			
			// Pack solved or perfect
			if (solved >= (count + 1) / 2 && packSolved[i] < (count + 1) / 2) {
				notifyPackHalf(pk);
			}
			if (solved == count && packSolved[i] < solved) {
				notifyPackFinished(pk);
			}
			if (perfect == count && packPerfect[i] < perfect) {
				notifyPackPerfect(pk);
			}
			packSolved[i] = solved; // Total solved levels
			packPerfect[i] = perfect; // Total perfect levels with 3 stars
		}
		
		updateUnlocks();
	}
	
	/**
	 * Marks levels from the first onward until three unsolved ones have been unlocked. With stars
	 * 3,0,2,0,0 the first five are unlocked and the loop stops before the sixth. Existing flags
	 * are never cleared.
	 */
	private void updateUnlocks() {
		int unsolved = 0;
		// Unlock levels up to and including the third unsolved one
		for (int i = 0; i < 250; i ++) {
			if (unsolved >= 3)
				break;
			
			levelUnlocked[i] = 1;
			if (levelStars[i] == 0) {
				unsolved ++;
			}
		}
	}
	
	/**
	 * level is 1-based. Stars and score only ever rise. Pack counters change by the difference
	 * instead of a full recount, for example 1 to 3 stars adds 2. The save happens only when one
	 * of the two records improved.
	 */
	public void recordResult(int level, int stars, int score) {
		int pk = LevelTable.getWorld(level);
		boolean save = false;
		
		int idx = level - 1;
		int pki = pk - 1;
		
		// More stars than before?
		int oldStars = levelStars[idx];
		if (stars > oldStars) {
			levelStars[idx] = stars;
			packScores[pki] += stars - oldStars;
			save = true;
		}

		// Is it a new record?
		if (score > levelScores[idx]) {
			levelScores[idx] = score;
			save = true;
		}

		// Notify player 
		int count = LevelTable.getWorldSize(pk);
		if (oldStars == 0 && stars > 0) {
			notifyLevelFinished(level);
			packSolved[pki]++;

			// Pack half solved?
			if (packSolved[pki] == (count + 1) / 2) {
				notifyPackHalf(pki + 1);
			}
			// Pack solved?
			else if (packSolved[pki] == count) {
				notifyPackFinished(pki + 1);
			}
		}
		if (oldStars != 3 && stars == 3) {
			notifyLevelPerfect(level);
			packPerfect[pki]++;

			if (packPerfect[pki] == count) {
				notifyPackPerfect(pki + 1);
			}
		}

		// Unlocks depend only on which levels lack stars, and that can change only when this level
		// had none before.
		if (oldStars == 0) {
			updateUnlocks();
		}

		if (save)
			SaveData.save();
	}
	
// -----------------------------------------
// Modes
// -----------------------------------------
	
	public ScoreEntry[] scoresFor(GameMode mode) {
		ScoreEntry[] values = null;
		
		switch (mode) {
		case Classic: {
			values = resizeEntries(classicScores);
			classicScores = values;
			break;
		}
		case Time: {
			values = resizeEntries(timeScores);
			timeScores = values;
			break;
		}
		}
		
		return values;
	}
	
	private ScoreEntry[] resizeEntries(ScoreEntry[] old) {
		ScoreEntry[] value;
		if (old == null)
			value = new ScoreEntry[10];
		else if (old.length != 10) {
			value = new ScoreEntry[10];
			System.arraycopy(old,  0, value, 0, Math.min(10, old.length));
		} else
			value = old;
		return value;
	}
	
	/**
	 * The table is kept highest first. The score takes the first empty slot, or the first slot it
	 * beats, and then lower entries shift down and the last one drops off. With 90, 50, 20 and a
	 * new 60, the result is 90, 60, 50, 20. An equal score lands after the existing one.
	 */
	private void addScore(GameMode mode, int score) {
		// Don't bother
		if (score <= 0)
			return;
		
		ScoreEntry[] entries = scoresFor(mode);
		if (entries == null)
			return;
		
		int length = entries.length;
		for (int i = 0; i < length; i ++) {
			// Empty entry
			ScoreEntry entry = entries[i];
			if (entry == null) {
				entries[i] = new ScoreEntry(score, DateCode.today());
				break;
			}
			// Check if it is a new record
			else if (score > entry.score) {
				if (i != length - 1) {
					System.arraycopy(entries,  i, entries, i + 1, length - (i + 1));
				}
				entries[i] = new ScoreEntry(score, DateCode.today());
				
				save();
				break;
			}
		}
	}
	
	/**
	 * Reuses a saved Classic or Time game when one exists and creates one otherwise. Arcade and
	 * null leave activeMode null.
	 */
	public void setMode(GameMode mode) {
		this.mode = mode;
		if (mode != null) {
			switch (mode) {
			case Classic: {
				if (classic == null)
					classic = new ClassicMode();
				activeMode = classic;
				break;
			}
			case Time: {
				if (arcade == null)
					arcade = new ArcadeMode();
				activeMode = arcade;
				break;
			}
			case Arcade:
				activeMode = null;
				break;
			default:
				break;
			}
		} else {
			this.mode = null;
			activeMode = null;
		}
	}
	
	public int getCurrentLevel() {
		if (isArcade()) {
			return LevelState.levelId;
		} else {
			return activeMode.level;
		}
	}
	
	/** A Classic or Time game that was saved with its board opens on that board. */
	public StartMode getStartMode() {
		if (activeMode != null && activeMode.board != null)
			return StartMode.UseLast;
		return StartMode.Shuffle;
	}
	
	public GameMode getMode() {
		return mode;
	}

	public int getCurrentScore() {
		if (isArcade()) {
			return LevelState.score;
		} else {
			return activeMode.score;
		}
	}
	
	public boolean isArcade() {
		return mode == GameMode.Arcade;
	}
	
	public boolean isClassic() {
		return mode == GameMode.Classic;
	}
	
	public boolean isTime() {
		return mode == GameMode.Time;
	}
	
	public void completeLevel() {
		if (!isArcade()) {
			// The finished flag keeps a repeated call from entering the same score twice.
			if (!activeMode.finished) {
				activeMode.finished = true;
				addScore(mode, activeMode.score);
			}
		} else {
			LevelState.runEnded = true;
		}
	}
	
	/**
	 * Copies the live board into the mode's board array, which is allocated as 8 by 8 on first
	 * use, so that getStartMode can offer it when the game reopens.
	 */
	public void flushMode() {
		if (activeMode != null && !activeMode.finished) {
			activeMode.saveBoard();
		}
	}
}
