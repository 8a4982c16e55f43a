package com.mivalio.mania;

import android.app.Activity;

import com.badlogic.gdx.Game;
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

/**
 * Game root. It owns the screens and a back-stack, and applies rewards queued by the host once per
 * frame.
 */
public class PetGame extends Game
{
	public static SaveData saveData;

	public Batch renderer;
	public ShapeRenderer spriteBatch;
	public OrthographicCamera camera;
	
	private ScreenManager mainMenuScreen;
	private ScreenRouter shopScreen;
	private MenuScreen resultScreen;
    private LoadingScreen gameScreen;
	private com.badlogic.gdx.utils.Array screenStack;
    public static PetGame instance;
    public final PlatformCallback host;

    public PetGame(PlatformCallback host)
    {
        // A host is required because applyPendingRewards reads from it every frame.
        if( host == null ) throw new NullPointerException();
        this.host = host;
    }

    /**
     * Runs on the game loop. getAndSet(0) takes everything queued, including any added after the
     * check. With 3 pending, hints and starCount each rise by 3.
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
        if( adFree.get() ) {
            if( !saveData.enabled ) {
                saveData.enabled = true;
                host.onAdFreeGranted();
                Logger.log(this, "Set AD free.");
                dirty = true;
            }
            // The request is cleared even when ad-free is already set, so each grant is consumed
            // once.
            adFree.set(false);
        }

        // Writes the save only when a reward actually changed it.
        if( dirty ) {
            SaveData.save();
            Logger.error(this, "Saved.");
        }
    }

	@Override
	public void create() {
        instance = this;
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        renderer = new SpriteBatch();
        spriteBatch = new ShapeRenderer();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        // This is a no-op on the first create. On a re-create it releases the previous asset set
        // before initAssets builds a new one.
        AssetLoader.dispose();
        AssetLoader.initAssets();
		SaveData.load();
		screenStack = new com.badlogic.gdx.utils.Array();
        gameScreen = new LoadingScreen();
        setScreen(gameScreen);
        AssetLoader.unloadAtlases();
	}

    @Override
    public void dispose() {
        super.dispose();

        // Screens are created lazily, so any of them may still be null here.
        if(resultScreen != null)
            resultScreen.resetStage();
        if(mainMenuScreen != null)
            mainMenuScreen.resetScreens();
        if(shopScreen != null)
            shopScreen.resetScreens();
        AssetLoader.dispose();
        renderer.dispose();
        spriteBatch.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        SaveData.save();
        BackgroundManager.releasePrevious();
        Gdx.gl.glClearColor(0f,0f,0f,0f);
        // GL_COLOR_BUFFER_BIT
        Gdx.gl.glClear(16384);
    }

    @Override
    public void render() {
        // Rewards are applied before the frame runs so this frame sees them. Clearing afterwards
        // lets each sound id play once per frame.
        applyPendingRewards();
        super.render();
        SoundManager.clearPlayedSounds();
    }

    @Override
    public void resume() {
        instance = this;
        // Rebuilds assets if dispose ran while the game was away.
        AssetLoader.ensureLoaded();
        showGameScreen();
        super.resume();
    }

    /**
     * Goes back one screen. With an empty stack on Android it shows the exit dialog instead.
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

	public ScreenManager getMainMenuScreen(){
		if(mainMenuScreen == null)
            mainMenuScreen = new ScreenManager();
		return mainMenuScreen;
	}
	
	public ScreenRouter getShopScreen(){
        if(shopScreen == null)
            shopScreen = new ScreenRouter();
		return shopScreen;
	}

	public MenuScreen getResultScreen() {
		if(resultScreen == null)
            resultScreen = new MenuScreen();
		return resultScreen;
	}

	public void popScreenOrResult() {
		if(screenStack.size > 0)
			setScreen((Screen) screenStack.pop());
		else
			showResultScreen();
	}
	
	public void showMainMenu(){
		// The current screen is pushed only on a real switch, so repeated calls do not stack
		// duplicates.
		if (getScreen() != getMainMenuScreen()){
			screenStack.add(getScreen());
			setScreen(getMainMenuScreen());
		}
	}
	
	public void showShop(){
		if (getScreen() != getShopScreen()){
			screenStack.add(getScreen());
			setScreen(getShopScreen());
		}
	}

	public void showGameScreen() {
		if (getScreen() != gameScreen){
			screenStack.add(getScreen());
			setScreen(gameScreen);
		}
	}

	public void showResultScreen() {
		setScreen(getResultScreen());
		screenStack.clear();
	}
}
