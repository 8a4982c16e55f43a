// Stands in for the phone around a libGDX AndroidApplication under Robolectric: the GL thread
// (which never runs here, as the GLSurfaceView never gets a surface), the 480x800 touch screen,
// the keys, and the system's lifecycle calls.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private static final float FRAME = 1 / 60f;
    private static final int DRAG_STEPS = 5;
    private static final int MUSIC_MILLIS = 60_000;

    private final ActivityController<? extends Activity> controller;
    private final Activity activity;
    private final AndroidGraphics graphics;
    private final View view;
    private final StubGL gl = new StubGL();
    private final Field lastFrameTime, pausing, destroying;
    private long downTime;
    private long frameNanos; // simulated time the frames have covered
    private boolean paused;

    private Device(ActivityController<? extends Activity> controller) throws ReflectiveOperationException {
        this.controller = controller;
        activity = controller.get();
        graphics = (AndroidGraphics) ((AndroidApplication) activity).getGraphics();
        view = graphics.getView();
        lastFrameTime = field("lastFrameTime");
        pausing = field("pause");
        destroying = field("destroy");
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field f = AndroidGraphics.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Starts the activity as the launcher would, then gives libGDX its surface (create, resize). */
    public static <T extends Activity> Device launch(Class<T> activityClass) {
        // Every music file gets a length, or ShadowMediaPlayer refuses setDataSource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MUSIC_MILLIS, 0));
        try {
            Device device = new Device(Robolectric.buildActivity(activityClass).setup().windowFocusChanged(true));
            device.graphics.setGL20(device.gl);
            device.graphics.onSurfaceCreated(device.gl, null);
            // A fixed 480x800 surface, given once; a phone passes its screen's size and calls
            // again when it changes.
            device.graphics.onSurfaceChanged(device.gl, WIDTH, HEIGHT);
            device.idle(0);
            return device;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return activity;
    }

    /**
     * One frame (runnables, input events, render()) whose Gdx.graphics.getDeltaTime() is the given
     * seconds (plus the few microseconds this call takes), then the main looper's clock moves on by
     * as much and its due tasks run. The first frame after resume() has delta 0, as in libGDX.
     */
    public void frame(float seconds) {
        long nanos = (long) (seconds * 1e9);
        try {
            // Backdating lastFrameTime makes libGDX's own delta computation yield the requested
            // seconds, where on a phone the delta is the real gap between frames.
            lastFrameTime.setLong(graphics, System.nanoTime() - nanos);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
        idle(nanos);
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) frame(FRAME);
    }

    /** Simulated time: 60 frames a second, as fast as they run. */
    public void runSeconds(float seconds) {
        frames(Math.round(seconds * 60));
    }

    /** Frames at about 60 a second of wall-clock time, each with the real time since the last. */
    public void runRealTime(float seconds) {
        long last = System.nanoTime();
        long end = last + (long) (seconds * 1e9);
        while (last < end) {
            LockSupport.parkNanos(last + (long) (FRAME * 1e9) - System.nanoTime());
            long now = System.nanoTime();
            frame((now - last) / 1e9f);
            last = now;
        }
    }

    // Touches take game coordinates (y up from the bottom); the view has y down from the top.
    public void touchDown(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchDragged(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        // Always a single pointer with id 0, so the game never sees multi-touch as it can on a
        // phone screen.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, HEIGHT - y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touchDown(x, y);
        frame(FRAME);
        touchUp(x, y);
        frame(FRAME);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touchDown(x1, y1);
        frame(FRAME);
        for (int i = 1; i <= DRAG_STEPS; i++) {
            float t = (float) i / DRAG_STEPS;
            touchDragged(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
            frame(FRAME);
        }
        touchUp(x2, y2);
        frame(FRAME);
    }

    /**
     * Presses and releases an Android key (KeyEvent.KEYCODE_*, the same numbers as Input.Keys)
     * through the activity's window, as the system does: the focused game view's key listener
     * (libGDX's input) gets it first; a key libGDX does not catch goes on to the activity, so an
     * uncaught BACK calls onBackPressed and finishes the activity.
     */
    public void key(int keyCode) {
        long down = SystemClock.uptimeMillis();
        // Sends one down and one up with repeat count 0; a key held on a phone also sends repeated
        // downs.
        activity.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0));
        frame(FRAME);
        activity.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
        frame(FRAME);
    }

    /** Leaves the app (onPause, onStop); libGDX's pause() runs on a frame the GL thread gives. */
    public void pause() {
        onGlThread(() -> controller.pause().stop());
        paused = true;
    }

    /** Comes back (onRestart, onStart, onResume) and runs the frame in which libGDX's resume() runs. */
    public void resume() {
        controller.restart().resume();
        paused = false;
        frame(FRAME);
    }

    public void focus(boolean hasFocus) {
        controller.windowFocusChanged(hasFocus);
    }

    /**
     * Finishes and destroys the activity. libGDX pauses and disposes in onPause when finishing,
     * waiting on the UI thread for the GL thread's frames, which a second thread gives meanwhile.
     * An activity already paused by pause() is only destroyed, so libGDX never disposes, as on a phone.
     */
    public void finish() {
        activity.finish();
        onGlThread(() -> {
            if (!paused) controller.pause().stop();
            controller.destroy();
        });
    }

    /**
     * Runs uiWork here (the UI thread) while a second thread plays the GL thread: it draws a frame
     * whenever AndroidGraphics.pause() or destroy() waits for one, and nothing else.
     */
    private void onGlThread(Runnable uiWork) {
        AtomicBoolean done = new AtomicBoolean();
        Throwable[] failure = new Throwable[1];
        Thread glThread = new Thread(() -> {
            try {
                while (!done.get()) {
                    if (pausing.getBoolean(graphics) || destroying.getBoolean(graphics)) graphics.onDrawFrame(gl);
                    else LockSupport.parkNanos(1_000_000);
                }
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "device GL thread");
        glThread.setDaemon(true);
        glThread.start();
        try {
            uiWork.run();
        } finally {
            done.set(true);
            try {
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (failure[0] != null) throw new IllegalStateException("GL thread failed", failure[0]);
        idle(0);
    }

    // Runs the main looper's due tasks after moving its clock on by nanos. The clock counts whole
    // milliseconds, so it follows the frames' total rather than rounding each frame down.
    private void idle(long nanos) {
        long millis = frameNanos / 1_000_000;
        frameNanos += nanos;
        // The looper's clock moves by frame time, so under runSeconds delayed tasks fire by
        // simulated seconds, not wall time: 60 frames of 1/60 s advance it 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameNanos / 1_000_000 - millis));
    }
}
