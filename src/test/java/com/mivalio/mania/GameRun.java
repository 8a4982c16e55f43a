/*
 * Runs the real activity frame by frame and offers player-level steps. These are: launching from a
 * save, waiting out loading, finding and tapping scene2d actors by predicate, pressing Back,
 * scrolling the level list and dragging tiles. Time passes only through device frames, so each
 * helper that expects a change runs frames afterwards. The wait helpers fail with an
 * AssertionError naming the current screen.
 */
package com.mivalio.mania;

import android.content.Context;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.levelselect.LevelCard;
import com.mivalio.mania.h.levelselect.WorldCard;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.screen2.MenuScreen;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.ui.widget.ImageButton;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import standin.device.Device;

/** Drives the real activity on the device stand-in by touches and keys, as a player does. */
public final class GameRun {
    public final Device device;

    private GameRun(Device device) {
        this.device = device;
    }

    public static GameRun launch() {
        return launch(null);
    }

    /** Starts the app; a save text, when given, is stored first where the game keeps its save. */
    public static GameRun launch(String save) {
        if (save != null) {
            // commit writes synchronously, so the game's first read at launch sees the text under
            // the key state.
            RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE)
                    .edit().putString("state", save).commit();
        }
        return new GameRun(Device.launch(PetKingdomActivity.class));
    }

    /** Starts the app from the save, opens the level from the main menu and waits for play. */
    public static GameRun playing(String save, int level) {
        GameRun run = launch(save);
        run.toMenu();
        run.play(level);
        return run;
    }

    /** A save in which levels 1 to n are unlocked. */
    public static String unlockedTo(int n) {
        // Builds the JSON by hand; unlockedTo(3) gives levelUnlocked as 1,1,1 followed by 247
        // zeros.
        return "{\"levelUnlocked\":" + levels(n, 1) + "}";
    }

    /** A save in which levels before n are solved with one star, so n and the two after it are open. */
    public static String solvedBefore(int n) {
        return "{\"levelStars\":" + levels(n - 1, 1) + "}";
    }

    private static String levels(int n, int value) {
        StringBuilder s = new StringBuilder("[");
        // There are always 250 entries. The first n get value and the rest 0, so an n of 0 or less
        // gives all zeros and an n over 250 gives all values.
        for (int i = 0; i < 250; i++) s.append(i == 0 ? "" : ",").append(i < n ? value : 0);
        return s.append("]").toString();
    }

    /** Runs frames (1/60 s each) until the condition holds; fails after the given game seconds. */
    public void until(BooleanSupplier done, float seconds) {
        // The condition is checked before each frame, so one already true costs no frame. Ten
        // seconds allows 600 frames, with one last check after the final frame.
        for (int i = 0; i < seconds * 60; i++) {
            if (done.getAsBoolean()) return;
            device.frame(1 / 60f);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out on " + screen());
    }

    public void run(float seconds) {
        device.runSeconds(seconds);
    }

    /** Waits out the loading screen; assets load on a background thread, so frames are paced. */
    public void toMenu() {
        // Each pass runs one frame and sleeps 2 ms so the loader thread can make progress. 3000
        // passes give at least 6 s of real time and 50 s of game time before failing.
        for (int i = 0; i < 3000 && !(screen() instanceof MenuScreen); i++) {
            device.frame(1 / 60f);
            pause(2);
        }
        if (!(screen() instanceof MenuScreen)) throw new AssertionError("no menu: " + screen());
        run(1.5f);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public Screen screen() {
        return PetGame.instance.getScreen();
    }

    /**
     * The cast fails unless the current input processor is a Stage.
     */
    public Stage input() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    public GameStage game() {
        return GameStage.getInstance();
    }

    /**
     * The board class shares the GameStage name with the screen stage, hence the full name here.
     */
    public com.mivalio.mania.board.GameStage board() {
        return game().getBoard();
    }

    public Cell cell(int col, int row) {
        return board().getCell(col, row);
    }

    public Tile tile(int col, int row) {
        return cell(col, row).getOccupant();
    }

    public void tap(float x, float y) {
        device.tap(x, y);
    }

    /** Taps the middle of the first visible actor of the input stage that the test accepts. */
    public void tap(Predicate<Actor> which) {
        Actor actor = find(input().getRoot(), which);
        if (actor == null) throw new AssertionError("nothing to tap on " + input());
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(at.x, at.y);
    }

    public void tapButton(int id) {
        tap(a -> a instanceof ImageButton && ((ImageButton) a).buttonId == id);
        // Half a second of frames after each tap lets the screen change or animation the button
        // starts play out.
        run(0.5f);
    }

    /**
     * Searches depth first in child order. An invisible actor is skipped together with its whole
     * subtree, and a matching group is returned before its children are searched.
     */
    public static Actor find(Group group, Predicate<Actor> which) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (which.test(actor)) return actor;
            if (actor instanceof Group) {
                Actor found = find((Group) actor, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void back() {
        // Key code 4 is Android's Back key.
        device.key(4);
        run(0.5f);
    }

    /** From the main menu: Play, world 1, then the card of the given level (dragged into view). */
    public void openLevel(int level) {
        tapButton(2);
        // Worlds hold 50 levels: level 60 gives 59 / 50 + 1 = world 2, and level 50 gives world 1.
        tap(a -> a instanceof WorldCard && ((WorldCard) a).getWorldNumber() == (level - 1) / 50 + 1);
        run(0.5f);
        Predicate<Actor> card = a -> a instanceof LevelCard && ((LevelCard) a).getGlobalLevel() == level;
        // Up to 20 drags try to bring the card's bottom-left corner into the band between y 190
        // and 520. The card is tapped afterwards whether or not it got there.
        for (int i = 0; i < 20; i++) {
            float y = find(input().getRoot(), card).localToStageCoordinates(new Vector2()).y;
            if (y > 190 && y < 520) break;
            // The list takes its fling speed from wall-clock time, so the drag moves slowly.
            float step = Math.max(-300, Math.min(300, 350 - y)) / 6;
            device.touchDown(240, 350);
            for (int k = 1; k <= 6; k++) {
                pause(150);
                device.touchDragged(240, 350 + step * k);
                device.frames(2);
            }
            device.touchUp(240, 350 + step * 6);
            // A second of frames lets the list come to rest before the card is measured again.
            run(1);
        }
        tap(card);
    }

    /** Opens the level and waits until the objective popup has gone and play can begin. */
    public void play(int level) {
        openLevel(level);
        // Play counts as ready only when the router is the screen, the stage is unblocked and the
        // board is settled. Ten seconds covers the objective popup.
        until(() -> screen() instanceof ScreenRouter && game().isUnblocked() && board().isSettled(), 10);
    }

    /** Pause, then Restart: the level starts again from its objective popup. */
    public void restart() {
        back();
        tapButton(4097);
        until(() -> game().isActiveStage() && game().isUnblocked() && board().isSettled(), 10);
    }

    public float x(int col) {
        // Cells are 60 pixels, so column 3's centre is at x 210. x adds no board offset, while y
        // adds the board's bottom edge, so y(0) is 30 above it.
        return col * 60 + 30;
    }

    public float y(int row) {
        return board().getY() + row * 60 + 30;
    }

    /** Drags the tile at (c1, r1) onto (c2, r2) and lets the board settle. */
    public void swap(int c1, int r1, int c2, int r2) {
        device.drag(x(c1), y(r1), x(c2), y(r2));
        settle();
    }

    public void settle() {
        // Running 0.2 s first lets the swap start moving, so the wait does not see the settled
        // board from before the drag.
        run(0.2f);
        until(() -> board().isSettled(), 20);
    }
}
