/*
 * Exercises SaveData under Robolectric: the save is JSON text under the key "state" in the private
 * "save" preferences, read into PetGame.saveData when the activity launches and again on each
 * SaveData.load. The tests cover the fallback to a fresh save, sizing and rebuilding of derived
 * stats, level unlocking, when a result writes the save, progress messages logged under the
 * activity's tag, mode switching and the leaderboards. PetGame.saveData and LevelState are static,
 * so each test sets up what it reads.
 */
package com.mivalio.mania.state;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.PetKingdomActivity;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.util.DateCode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
    }

    private static void store(String text) {
        // commit writes synchronously, so a check right after can read or reload the text.
        prefs().edit().putString("state", text).commit();
    }

    /** Starts the game, which loads the stored save text (none if null). */
    private static SaveData start(String save) {
        if (save != null) store(save);
        Device.launch(PetKingdomActivity.class);
        return PetGame.saveData;
    }

    private static SaveData reload(String save) {
        // Unlike start, the activity is not launched again; load replaces PetGame.saveData, which
        // is what gets returned.
        store(save);
        SaveData.load();
        return PetGame.saveData;
    }

    /** Progress messages the game has sent to its host. */
    private static List<String> progress() {
        List<String> messages = new ArrayList<>();
        // The log keeps every message of the test, so callers check with contains or counts rather
        // than by position.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PetKingdomActivity")) messages.add(item.msg);
        return messages;
    }

    /** A save with the given stars from level 1 on. */
    private static String stars(int... stars) {
        StringBuilder s = new StringBuilder("{\"levelStars\":[");
        for (int i = 0; i < stars.length; i++) s.append(i == 0 ? "" : ",").append(stars[i]);
        return s.append("]}").toString();
    }

    private static int[] starsFor(int[] ranges) { // pairs of (count, stars)
        List<Integer> all = new ArrayList<>();
        // {50, 0, 1, 2} expands to fifty 0s followed by one 2, so level 51 gets two stars.
        for (int i = 0; i < ranges.length; i += 2) all.addAll(Collections.nCopies(ranges[i], ranges[i + 1]));
        return all.stream().mapToInt(Integer::intValue).toArray();
    }

    private static void assertFresh(SaveData data) {
        // A fresh save has 99 hints, 250-level arrays, five zeroed pack scores, levels 1 to 3
        // open, level 4 locked and no Classic game.
        assertEquals(99, data.hints);
        assertEquals(250, data.levelStars.length);
        assertEquals(250, data.levelScores.length);
        assertEquals(250, data.levelUnlocked.length);
        assertArrayEquals(new int[5], data.packScores);
        assertEquals(0, data.levelStars[0]);
        assertEquals(1, data.levelUnlocked[2]);
        assertEquals(0, data.levelUnlocked[3]);
        assertNull(data.classic);
    }

    @Test
    public void loadGivesAFreshSaveForMissingEmptyBrokenOrNullText() {
        SaveData old = start(null);
        assertFresh(old);
        for (String text : new String[] {"", "{\"levelStars\":[3,", "null"}) {
            // Marking the previous object makes a reused or merged save fail assertFresh on hints.
            old.hints = 5;
            SaveData loaded = reload(text);
            assertNotSame(text, old, loaded);
            assertFresh(loaded);
            old = loaded;
        }
    }

    @Test
    public void loadSizesTheStatsAndRebuildsPackScoresFromStars() {
        StringBuilder scores = new StringBuilder("1234");
        // 1234 followed by 299 sevens gives 300 scores, which load cuts to 250.
        for (int i = 1; i < 300; i++) scores.append(",7");
        SaveData data = start("{\"levelStars\":[3,2,0,1],\"levelScores\":[" + scores
                + "],\"packScores\":[9,9,9,9,9],\"packSolved\":[1,2,3,4,5,6,7]}");
        assertEquals(250, data.levelStars.length);
        assertEquals(250, data.levelScores.length);
        assertEquals(5, data.packSolved.length);
        assertEquals(5, data.packPerfect.length);
        assertEquals(2, data.levelStars[1]);
        assertEquals(1234, data.levelScores[0]);
        assertEquals(7, data.levelScores[249]);
        // The stored pack scores of 9 are ignored: world 1 gets 3 + 2 + 0 + 1 = 6 stars, three
        // solved levels and one with three stars.
        assertArrayEquals(new int[] {6, 0, 0, 0, 0}, data.packScores);
        assertArrayEquals(new int[] {3, 0, 0, 0, 0}, data.packSolved);
        assertArrayEquals(new int[] {1, 0, 0, 0, 0}, data.packPerfect);
        // a star in world 2 counts there
        data = reload(stars(starsFor(new int[] {50, 0, 1, 2})));
        assertArrayEquals(new int[] {0, 2, 0, 0, 0}, data.packScores);
    }

    @Test
    public void levelsUpToTheThirdUnsolvedOneAreUnlockedAndStayUnlocked() {
        // Nineteen locked entries followed by an open level 20.
        String unlocked20 = "\"levelUnlocked\":[" + "0,".repeat(19) + "1]";
        SaveData data = start("{\"levelStars\":[1,1,1,1,0,2,0,0,0,0]," + unlocked20 + "}");
        // The unsolved levels are 5, 7 and 8, so the third of them, level 8, is the last open one.
        for (int level = 1; level <= 8; level++) assertEquals("level " + level, 1, data.levelUnlocked[level - 1]);
        assertEquals(0, data.levelUnlocked[8]);
        assertEquals(1, data.levelUnlocked[19]);
        data.recordResult(5, 1, 100); // first solve of level 5 opens level 9
        assertEquals(1, data.levelUnlocked[8]);
        // Unsolved levels are now 7, 8 and 9, so level 10 stays locked.
        assertEquals(0, data.levelUnlocked[9]);
    }

    @Test
    public void recordResultOnlyRaisesStarsAndBestScoreAndSavesOnlyThen() {
        SaveData data = start(null);
        data.recordResult(1, 2, 900);
        assertEquals(2, data.levelStars[0]);
        assertEquals(900, data.levelScores[0]);
        assertEquals(2, data.packScores[0]);
        assertEquals(1, data.levelUnlocked[3]); // first solve unlocks one more level
        // The raised result was saved at once: the stored text reads back with two stars.
        assertEquals(2, SaveData.fromJson(prefs().getString("state", null)).levelStars[0]);

        // A marker text shows whether the next result writes the save; here neither stars nor
        // score rise, so it stays.
        store("unchanged");
        data.recordResult(1, 1, 899);
        assertEquals(2, data.levelStars[0]);
        assertEquals(900, data.levelScores[0]);
        assertEquals("unchanged", prefs().getString("state", null));

        data.recordResult(1, 3, 100); // more stars, lower score
        assertEquals(3, data.levelStars[0]);
        assertEquals(900, data.levelScores[0]);
        // The pack score follows the level's best stars, 3, rather than adding this run's stars to
        // the earlier 2.
        assertEquals(3, data.packScores[0]);
        assertEquals(3, SaveData.fromJson(prefs().getString("state", null)).levelStars[0]);

        store("unchanged");
        data.recordResult(1, 2, 1500); // fewer stars, higher score
        assertEquals(3, data.levelStars[0]);
        // A higher score alone is enough to write the save.
        assertEquals(1500, SaveData.fromJson(prefs().getString("state", null)).levelScores[0]);

        data.recordResult(60, 1, 10); // level 60 is in world 2
        assertEquals(1, data.packScores[1]);
        assertEquals(1, data.packSolved[1]);
        // Four results for level 1 still log its finished and perfect messages once each.
        assertEquals(1, Collections.frequency(progress(), "Level finished: 1"));
        assertEquals(1, Collections.frequency(progress(), "Level perfect: 1"));
    }

    @Test
    public void packMilestonesAreReportedOnceWhenReached() {
        // world 1: levels 1-49 perfect, 50 open; world 2: 24 of 50 solved
        SaveData data = start(stars(starsFor(new int[] {49, 3, 1, 0, 24, 1})));
        assertTrue(progress().contains("Pack 50% finished: 1"));
        assertFalse(progress().contains("Pack finished: 1"));
        // Level 75 brings world 2 to 25 of 50 solved.
        data.recordResult(75, 1, 1);
        assertTrue(progress().contains("Pack 50% finished: 2"));
        data.recordResult(50, 3, 1);
        assertTrue(progress().containsAll(List.of("Level finished: 50", "Pack finished: 1",
                "Level perfect: 50", "Pack perfect: 1")));
        // loading the saved counts again reports no pack milestone a second time
        int before = progress().size();
        SaveData.load();
        for (String message : progress().subList(before, progress().size())) assertFalse(message, message.startsWith("Pack"));
        // Final counts: world 1 fully solved and perfect, world 2 at 25 solved.
        assertArrayEquals(new int[] {50, 25, 0, 0, 0}, PetGame.saveData.packSolved);
        assertArrayEquals(new int[] {50, 0, 0, 0, 0}, PetGame.saveData.packPerfect);
    }

    @Test
    public void modesReuseTheirObjectsAndReportLevelAndScore() {
        SaveData data = start("{\"classic\":{\"level\":4,\"score\":77}}");
        ClassicMode saved = data.classic;
        // The Classic game loaded from the save becomes the active mode as the same object.
        data.setMode(GameMode.Classic);
        assertTrue(data.isClassic());
        assertSame(saved, data.activeMode);
        assertEquals(4, data.getCurrentLevel());
        assertEquals(77, data.getCurrentScore());
        // Time runs on the arcade object, fresh here: 2000 moves, level 1, no score.
        data.setMode(GameMode.Time);
        assertTrue(data.isTime());
        assertSame(data.arcade, data.activeMode);
        assertEquals(2000, data.arcade.moveCount);
        assertEquals(1, data.getCurrentLevel());
        assertEquals(0, data.getCurrentScore());
        data.setMode(GameMode.Classic);
        assertSame(saved, data.activeMode);
        // Arcade mode has no mode object; level and score come from LevelState's statics.
        LevelState.levelId = 12;
        LevelState.score = 3456;
        data.setMode(GameMode.Arcade);
        assertTrue(data.isArcade());
        assertNull(data.activeMode);
        assertEquals(12, data.getCurrentLevel());
        assertEquals(3456, data.getCurrentScore());
        data.setMode(null);
        assertNull(data.getMode());
        assertNull(data.activeMode);
        assertFalse(data.isArcade() || data.isClassic() || data.isTime());
    }

    private static int[] board(SaveData data, GameMode mode) {
        // scoresFor gives ten slots with null for empty ones; the helper keeps the filled scores
        // in their order.
        ScoreEntry[] entries = data.scoresFor(mode);
        assertEquals(10, entries.length);
        List<Integer> scores = new ArrayList<>();
        for (ScoreEntry entry : entries) if (entry != null) scores.add(entry.score);
        return scores.stream().mapToInt(Integer::intValue).toArray();
    }

    private static void play(SaveData data, int score) {
        // reset clears the finished flag, so each call enters one new game.
        data.classic.reset();
        data.classic.score = score;
        data.completeLevel();
    }

    @Test
    public void completedGamesEnterTheirLeaderboardOnceHighToLow() {
        // Two stored Classic entries, 900 and 100, with date codes 1 and 2.
        SaveData data = start("{\"classicScores\":[{\"score\":900,\"date\":1},{\"score\":100,\"date\":2}]}");
        data.setMode(GameMode.Time); // an unfinished Time game stays saved
        data.setMode(GameMode.Classic);
        data.classic.score = 500;
        // Completing the game marks it finished and files 500 between the stored two.
        data.completeLevel();
        assertTrue(data.classic.finished);
        data.completeLevel(); // a finished game adds nothing more
        play(data, 0); // nor does a game without points
        assertArrayEquals(new int[] {900, 500, 100}, board(data, GameMode.Classic));
        assertEquals(DateCode.today(), data.scoresFor(GameMode.Classic)[1].date);
        for (int score : new int[] {800, 700, 600, 400, 300, 200, 50}) play(data, score);
        assertArrayEquals(new int[] {900, 800, 700, 600, 500, 400, 300, 200, 100, 50}, board(data, GameMode.Classic));
        play(data, 10); // below all ten
        play(data, 650); // displaces the lowest
        assertArrayEquals(new int[] {900, 800, 700, 650, 600, 500, 400, 300, 200, 100}, board(data, GameMode.Classic));
        // Time's board has ten empty slots: the array exists but nothing was entered.
        assertArrayEquals(new int[0], board(data, GameMode.Time));
        // the save leaves the finished Classic game out of the text but keeps it in memory
        SaveData saved = SaveData.fromJson(prefs().getString("state", null));
        assertEquals(650, saved.classicScores[3].score);
        assertNull(saved.classic);
        assertNotNull(saved.arcade);
        assertTrue(data.classic.finished);

        data.setMode(GameMode.Arcade);
        LevelState.runEnded = false;
        // In Arcade mode completing ends the LevelState run, and that mode has no leaderboard at
        // all.
        data.completeLevel();
        assertTrue(LevelState.runEnded);
        assertNull(data.scoresFor(GameMode.Arcade));
    }
}
