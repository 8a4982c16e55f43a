/*
 * Runs the libGDX game. create builds the batch, the shape renderer and a 480 by 800 camera,
 * queues the assets and shows the loading screen. Navigation keeps a stack of earlier screens:
 * each show method pushes the current screen before switching, and the pop methods return to the
 * top of the stack, falling back to the menu or to exiting. Each frame, render first moves rewards
 * the platform host queued in shared atomics into the save data, then renders the screen, then
 * clears the per-frame record of played sounds. The select, play and menu screens are made on
 * first use and reused after that.
 */
package com.mivalio.mania;

import android.app.Activity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.core.adstop.AdManager;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.BackgroundManager;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.state.SaveData;
import com.mivalio.mania.screen2.LoadingScreen;
import com.mivalio.mania.screen2.MenuScreen;
import com.mivalio.mania.screen2.ScreenManager;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PetGame extends Game
{
	public static SaveData saveData;

	public Batch batch;
	public ShapeRenderer shapeRenderer;
	public OrthographicCamera camera;
	
	private ScreenManager selectScreen;
	private ScreenRouter playScreen;
	private MenuScreen menuScreen;
    private LoadingScreen loadingScreen;
	private com.badlogic.gdx.utils.Array screenStack;
    /**
     * Set in create and again in resume, so once create has run it points at the running game.
     */
    public static PetGame instance;
    /**
     * Required. The constructor throws NullPointerException for null because applyPendingRewards
     * and the other callers use host without checking it.
     */
    public final PlatformCallback host;

    public PetGame(PlatformCallback host)
    {
        if( host == null ) throw new NullPointerException();
        this.host = host;
    }

    /**
     * Runs at the start of every render on the game thread. getAndSet(0) takes the queued count
     * and resets it in one atomic step, so a count the host adds after that step waits for the
     * next frame instead of being lost. For example, 3 queued adds 3 to both hints and starCount
     * and leaves the counter at 0. This relies on getState returning the AtomicInteger and
     * AtomicBoolean for the two ids.
     */
    private void applyPendingRewards() {
        boolean dirty = false;

        AtomicInteger pendingHypers = (AtomicInteger) host.getState(PlatformCallback.STATE_ID_HYPERS, AtomicInteger.class);
        if( pendingHypers.get() > 0 ) {
            int i = pendingHypers.getAndSet(0);
            saveData.hints += i;
            saveData.starCount += i;
            Logger.log(this, "Added " + i + " hypers.");
            dirty = true;
        }

        AtomicBoolean adFree = (AtomicBoolean) host.getState(PlatformCallback.STATE_ID_AD_FREE, AtomicBoolean.class);
        // The flag is cleared every time it is seen set, so a request is handled once.
        // onAdFreeGranted fires only when enabled actually flips from false to true.
        if( adFree.get() ) {
            if( !saveData.enabled ) {
                saveData.enabled = true;
                host.onAdFreeGranted();
                Logger.log(this, "Set AD free.");
                dirty = true;
            }
            adFree.set(false);
        }

        // One save covers both kinds of change, and nothing is written on frames where neither
        // happened.
        if( dirty ) {
            SaveData.save();
            Logger.error(this, "Saved.");
        }
    }

	@Override
	public void create() {
        instance = this;
        // Keeps the system from acting on the back key itself, so the game can handle it, for
        // example through popScreen.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        // Y-up view 480 wide and 800 tall, the size the background drawing is laid out around.
        camera.setToOrtho(false, 480, 800);
        // Drops any manager left from an earlier run before a new one is created. dispose returns
        // at once when none exists.
        AssetLoader.dispose();
        AssetLoader.initAssets();
		SaveData.load();
		screenStack = new com.badlogic.gdx.utils.Array();
        loadingScreen = new LoadingScreen();
        // The loading screen goes up before queueAssets, which only queues. The files load as
        // AssetLoader.updateLoading is polled.
        setScreen(loadingScreen);
        AssetLoader.queueAssets();
	}

    @Override
    public void dispose() {
        // super.dispose hides the current screen before the owned screens and shared resources are
        // disposed.
        super.dispose();

        if(menuScreen != null)
            menuScreen.disposeStage();
        if(selectScreen != null)
            selectScreen.disposeScreens();
        if(playScreen != null)
            playScreen.disposeScreens();
        AssetLoader.dispose();
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        SaveData.save();
        BackgroundManager.releasePrevious();
        Gdx.gl.glClearColor(0f,0f,0f,0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void render() {
        applyPendingRewards();
        super.render();
        SoundManager.clearPlayedSounds();
    }

    @Override
    public void resume() {
        instance = this;
        // ensureLoaded rebuilds the assets only if an earlier dispose tore them down. The loading
        // screen is then pushed, so the screen shown before it stays on the stack.
        AssetLoader.ensureLoaded();
        showLoadingScreen();
        super.resume();
    }

    /**
     * With an empty stack it shows the exit dialog when the app is an Android Activity, and exits
     * directly otherwise.
     */
    public void popScreen() {
        if( screenStack.size > 0 ) {
            setScreen((Screen) screenStack.pop());
        } else {
            if( Gdx.app instanceof Activity ) {
                AdManager.showExitDialog2();
            } else
                Gdx.app.exit();
        }
    }

	public ScreenManager getSelectScreen(){
		if(selectScreen == null)
            selectScreen = new ScreenManager();
		return selectScreen;
	}
	
	public ScreenRouter getPlayScreen(){
        if(playScreen == null)
            playScreen = new ScreenRouter();
		return playScreen;
	}

	public MenuScreen getMenuScreen() {
		if(menuScreen == null)
            menuScreen = new MenuScreen();
		return menuScreen;
	}

	/**
	 * Same as popScreen, except that an empty stack leads to the menu instead of exiting.
	 */
	public void popScreenOrMenu() {
		if(screenStack.size > 0)
			setScreen((Screen) screenStack.pop());
		else
			showMenuScreen();
	}
	
	public void showSelectScreen(){
		// The check stops repeated calls from pushing the select screen onto the stack above
		// itself.
		if (getScreen() != getSelectScreen()){
			screenStack.add(getScreen());
			setScreen(getSelectScreen());
		}
	}
	
	public void showPlayScreen(){
		if (getScreen() != getPlayScreen()){
			screenStack.add(getScreen());
			setScreen(getPlayScreen());
		}
	}

	public void showLoadingScreen() {
		if (getScreen() != loadingScreen){
			screenStack.add(getScreen());
			setScreen(loadingScreen);
		}
	}

	/**
	 * The menu is the root. Clearing the stack means a later popScreen from the menu leads to the
	 * exit path.
	 */
	public void showMenuScreen() {
		setScreen(getMenuScreen());
		screenStack.clear();
	}
}
