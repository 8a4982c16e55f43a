// The start: runs PetKingdomActivity under Robolectric on the device stand-in, in real time, plays
// the touches and keys read a line at a time from the file (or named pipe) given by -Dscript=FILE,
// and prints after each what the screen holds. Run it with the command in README.md.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.PetKingdomActivity;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.HintCursor;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.screen2.ScreenManager;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.LimitKind;
import com.mivalio.mania.h.levelselect.LevelCard;
import com.mivalio.mania.h.levelselect.WorldCard;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.ScrollContainer;
import com.mivalio.mania.ui.widget.ToggleButton;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String GEMS = "ROYGBPCW";
    private static final int[] BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
    private final Set<String> logged = new HashSet<>();

    @Test
    public void start() throws IOException {
        String script = System.getProperty("script");
        ShadowLog.stream = new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            // A line the log repeats frame after frame is printed once per command.
            @Override
            public void write(int b) {
                if (b != '\n') {
                    line.append((char) b);
                } else {
                    if (logged.add(line.toString())) System.out.println(line);
                    line.setLength(0);
                }
            }
        }, true);
        Device device = Device.launch(PetKingdomActivity.class);
        System.out.println("> start");
        device.runRealTime(0.5f);
        print();
        printHost(device.activity());
        // Read as the commands run, so a named pipe can feed them while the game runs; ends at EOF.
        BufferedReader in = script == null ? new BufferedReader(Reader.nullReader()) : Files.newBufferedReader(Paths.get(script));
        for (String raw; (raw = in.readLine()) != null; ) {
            // Text after # is dropped, and any word after the first that is not a plain number
            // counts as 0, so 'tap x 5' taps at 0,5.
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+");
            float[] n = new float[w.length];
            for (int i = 1; i < w.length; i++) n[i] = w[i].matches("-?[0-9.]+") ? Float.parseFloat(w[i]) : 0;
            System.out.println("> " + line);
            logged.clear();
            // On a phone the dialog takes touches and keys; back does nothing, as it is not cancelable.
            if (dialog() != null && w[0].matches("tap|drag|swap|down|move|up|back|key")) {
                System.out.println("the dialog takes touches and keys: press one of its buttons");
            } else switch (w[0]) {
                case "wait": device.runRealTime(n[1]); break;
                case "tap": device.tap(n[1], n[2]); break;
                case "drag": device.drag(n[1], n[2], n[3], n[4]); break;
                case "swap": swap(device, (int) n[1], (int) n[2], (int) n[3], (int) n[4]); break;
                case "down": device.touchDown(n[1], n[2]); break;
                case "move": device.touchDragged(n[1], n[2]); break;
                case "up": device.touchUp(n[1], n[2]); break;
                case "back": device.key(KeyEvent.KEYCODE_BACK); break;
                case "key": device.key((int) n[1]); break;
                case "pause": device.pause(); break;
                case "resume": device.resume(); break;
                case "focus": device.focus(!w[1].equals("off")); break;
                // Returns without the device.finish() after the loop, so the activity is finished
                // and destroyed only once.
                case "finish": device.finish(); return;
                case "press": press(line.substring(5).trim()); break;
                // continue skips the half-second run and the prints that follow every other
                // command.
                default: System.out.println("unknown command: " + w[0]); continue;
            }
            device.runRealTime(0.5f);
            print();
            printHost(device.activity());
        }
        device.finish();
    }

    /** Drags the tile at (col, row) onto the neighbouring cell (col2, row2) of the board. */
    private static void swap(Device device, int col, int row, int col2, int row2) {
        float y = GameStage.getInstance().getBoard().getY();
        // Cells are 60 wide from x 0: with board y 100, 'swap 2 3 3 3' drags from 150,310 to
        // 210,310.
        device.drag(col * 60 + 30, y + row * 60 + 30, col2 * 60 + 30, y + row2 * 60 + 30);
    }

    /** The board cell under a hint cursor, which sits on its tile's centre in board coordinates. */
    private static String cell(Actor cursor) {
        return String.format(" cell %d,%d", (int) Math.floor(cursor.getX() / 60), (int) Math.floor(cursor.getY() / 60));
    }

    /** The toggle's look; ToggleButton keeps it in a private flag. */
    private static boolean isOn(ToggleButton toggle) {
        try {
            Field on = ToggleButton.class.getDeclaredField("on");
            on.setAccessible(true);
            return on.getBoolean(toggle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Android side: the dialog showing, and the activities started since the last print. */
    private static void printHost(Activity activity) {
        AlertDialog dialog = dialog();
        if (dialog != null) {
            StringBuilder line = new StringBuilder("dialog: ").append(shadowOf(dialog).getTitle())
                    .append(" \"").append(shadowOf(dialog).getMessage()).append("\"  buttons:");
            for (int which : BUTTONS) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) line.append(" [").append(button.getText()).append(']');
            }
            System.out.println(line + "   (press LABEL)");
        }
        // getNextStartedActivity removes each intent it returns, so every started activity prints
        // once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent.getAction() + " " + intent.getDataString());
        }
    }

    /** The AlertDialog last shown that is still showing, or null. */
    private static AlertDialog dialog() {
        AlertDialog showing = null;
        // A dialog shown later replaces an earlier one, so the last shown that is still showing
        // wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) showing = (AlertDialog) d;
        }
        return showing;
    }

    /** Clicks the showing dialog's button of that label; its listener runs as the main looper idles. */
    private static void press(String label) {
        AlertDialog dialog = dialog();
        for (int which : BUTTONS) {
            Button button = dialog == null ? null : dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE && label.equals(button.getText().toString())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        System.out.println(dialog == null ? "no dialog is showing" : "the dialog has no button " + label);
    }

    private static void print() {
        Screen screen = PetGame.instance.getScreen();
        InputProcessor input = Gdx.input.getInputProcessor();
        System.out.println("screen: " + name(screen) + "   input: " + name(input));
        if (screen instanceof ScreenRouter) {
            ScreenRouter router = (ScreenRouter) screen;
            GameStage game = router.getGameStage();
            printStage(game);
            if (input != game && input instanceof Stage) {
                System.out.println("overlay: " + name(input));
                printStage((Stage) input);
            }
            printHud(game);
        } else if (input instanceof Stage) {
            printStage((Stage) input);
        }
    }

    private static String name(Object o) {
        if (o == null) return "none";
        String n = o.getClass().getSimpleName();
        if (o instanceof ScreenManager) return n + " (world and level select)";
        if (o instanceof ScreenRouter) return n + " (gameplay)";
        if (o instanceof com.mivalio.mania.screen2.MenuScreen) return n + " (main menu)";
        return n;
    }

    private static void printStage(Stage stage) {
        printActors(stage.getRoot(), "  ", new Rectangle(0, 0, 480, 800));
    }

    /** Prints the visible actors that lie at least partly inside clip (stage coordinates). */
    private static void printActors(Group group, String indent, Rectangle clip) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof com.mivalio.mania.board.GameStage) {
                if (!actor.isVisible()) continue;
                printBoard((com.mivalio.mania.board.GameStage) actor);
                for (Actor a : ((Group) actor).getChildren()) {
                    if (a instanceof HintCursor && a.isVisible()) System.out.println("  hint: points at" + cell(a));
                }
                continue;
            }
            Vector2 at = actor.localToStageCoordinates(new Vector2());
            Rectangle bounds = new Rectangle(at.x, at.y, actor.getWidth(), actor.getHeight());
            // A zero-width actor counts as inside wherever it sits; a ScrollContainer narrows the
            // clip for its children to its own bounds, so items scrolled out of it are skipped.
            boolean inside = actor.getWidth() == 0 || bounds.overlaps(clip);
            if (!actor.isVisible() || !inside) continue;
            StringBuilder line = new StringBuilder(indent).append(actor.getClass().getSimpleName())
                    .append(String.format(" at %.0f,%.0f size %.0fx%.0f", at.x, at.y, actor.getWidth(), actor.getHeight()));
            if (actor instanceof ImageButton) line.append(" button ").append(((ImageButton) actor).buttonId);
            if (actor instanceof ToggleButton) line.append(isOn((ToggleButton) actor) ? " on" : " off");
            if (actor instanceof HintCursor) line.append(" points at").append(cell(actor));
            if (actor instanceof LevelCard) line.append(" level ").append(((LevelCard) actor).getGlobalLevel()).append(((LevelCard) actor).isUnlocked() ? "" : " locked");
            if (actor instanceof WorldCard) line.append(" world ").append(((WorldCard) actor).getWorldNumber()).append(((WorldCard) actor).isPlayable() ? "" : " not playable");
            System.out.println(line);
            if (actor instanceof Group) printActors((Group) actor, indent + "  ", actor instanceof ScrollContainer ? bounds : clip);
        }
    }

    /** Rows top to bottom; a letter per tile colour, lower case for a special, . for none, # for a hole. */
    private static void printBoard(com.mivalio.mania.board.GameStage board) {
        System.out.println(String.format("  board at 0,%.0f: cell (col,row) centre = (col*60+30, %.0f+row*60+30)", board.getY(), board.getY()));
        // Row 7 comes first because game y grows upward, so the top row prints on top.
        for (int row = 7; row >= 0; row--) {
            StringBuilder line = new StringBuilder(String.format("   row %d ", row));
            for (int col = 0; col < 8; col++) {
                Cell cell = board.getCell(col, row);
                Tile tile = cell.getOccupant();
                // For example gem colour 10 gives 10 & 7 = 2, 'Y'; special type 3 then prints y3,
                // and cell state 2 adds +2.
                char c = !cell.isPassable() ? '#' : tile == null ? '.' : GEMS.charAt(tile.getGemColour() & 7);
                if (tile != null && tile.getType() != 0) c = Character.toLowerCase(c);
                line.append(' ').append(c).append(tile != null && tile.getType() != 0 ? String.valueOf(tile.getType()) : "").append(cell.getState() != 0 ? "+" + cell.getState() : "").append(cell.getCountdown() > 0 ? "*" + cell.getCountdown() : "");
            }
            System.out.println(line);
        }
        System.out.println("   col:     0 1 2 3 4 5 6 7   (+n obstacle: 1 chain, 2 ice, 3-5 box; *n flips left; digit = special type)");
    }

    private static void printHud(GameStage game) {
        // When isArcade() is false the counters come from saveData.activeMode and the formula
        // requirements; otherwise they come from LevelState's statics.
        if (!PetGame.saveData.isArcade()) {
            com.mivalio.mania.state.ClassicMode mode = PetGame.saveData.activeMode;
            String count = PetGame.saveData.isTime()
                    ? "time " + PetGame.saveData.arcade.getRemaining() + "/" + com.mivalio.mania.tiles.CostFormula.getRequirement(mode.level)
                    : "points " + mode.moveCount + "/" + com.mivalio.mania.tiles.BonusFormula.getRequirement(mode.level);
            System.out.println("hud: mode " + PetGame.saveData.getMode() + " level " + mode.level + " score " + mode.score + " " + count);
            return;
        }
        String limit = LevelState.levelInfo.limit == LimitKind.Moves ? "moves left " + LevelState.movesLeft
                : String.format("time left %.1f", LevelState.timeLeft);
        String goal;
        switch (LevelState.levelInfo.goal) {
            case Flip: goal = "flipped " + LevelState.flipsCleared + "/" + LevelState.flipsTotal; break;
            case Object: goal = "objects " + LevelState.object1Collected + "/" + LevelState.object1Goal + " and " + LevelState.object2Collected + "/" + LevelState.object2Goal; break;
            default: goal = "score " + LevelState.score + "/" + LevelState.goalScore;
        }
        System.out.println("hud: level " + LevelState.levelId + "  score " + LevelState.score + "  " + limit + "  goal " + goal);
    }
}
