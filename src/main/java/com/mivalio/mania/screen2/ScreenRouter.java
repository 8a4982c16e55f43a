package com.mivalio.mania.screen2;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.core.adstop.AdManager;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.LimitKind;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.screen.LoseScreen;
import com.mivalio.mania.screen.PauseScreen;
import com.mivalio.mania.screen.TutorialScreen;
import com.mivalio.mania.screen.WinScreen;

/**
 * Screen with a home stage and at most one overlay stage drawn on top of it.
 */
public class ScreenRouter implements Screen {
    GameStage homeScreen;
    PauseScreen settingsScreen;
    LoseScreen aboutScreen;
    WinScreen storeScreen;
    TutorialScreen statsScreen;

    // the home screen is always at the bottom, the active overlay (if any) on top
    private Array<Stage> screenStack = new Array<Stage>(2);

    public ScreenRouter() {
        homeScreen = new GameStage(this);
        settingsScreen = new PauseScreen(this);
        aboutScreen = new LoseScreen(this);
        storeScreen = new WinScreen(this);
        statsScreen = new TutorialScreen(this);

        screenStack.add(homeScreen);
    }

    /**
     * The stack is rebuilt on every switch, so there is never more than one overlay. Switching to
     * home removes the overlay.
     */
    private void switchTo(Stage screen) {
        screenStack.clear();
        screenStack.add(homeScreen);
        if (screen != homeScreen)
            screenStack.add(screen);
        // Only the new top stage gets input; the home stage under an overlay does not.
        Gdx.input.setInputProcessor(screen);
        trackScreen();
    }

    /**
     * The host hears about the closing first, then about the new screen. The new screen is
     * reported only when saveData.enabled is false, and only for these three overlays.
     */
    private void trackScreen() {
        PetGame.instance.host.onScreenClosed();
        if (!PetGame.saveData.enabled) {
            Stage screen = getCurrentScreen();
            if (screen == settingsScreen)
                PetGame.instance.host.onAdShown(2);
            else if (screen == storeScreen)
                PetGame.instance.host.onAdShown(3);
            else if (screen == aboutScreen)
                PetGame.instance.host.onAdShown(4);
        }
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        PetGame.instance.host.onScreenClosed();
    }

    @Override
    public void render(float delta) {
        // All stacked stages act and draw bottom first, so the home stage keeps running and stays
        // visible under the overlay.
        for (Stage screen : screenStack)
            screen.act(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        for (Stage screen : screenStack)
            screen.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Opens the settings overlay on pause, but only from the home stage and in the modes checked
     * here.
     */
    @Override
    public void pause() {
        if (getCurrentScreen() == homeScreen && (PetGame.saveData.isTime() ||
                (PetGame.saveData.isArcade() && LevelState.levelInfo.limit == LimitKind.Time)))
            showSettings();
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void show() {
        // Input goes back to whichever stage is on top, which may be an overlay.
        Gdx.input.setInputProcessor(screenStack.peek());
        trackScreen();
    }

    public void resetScreens() {
        homeScreen.dispose();
        settingsScreen.dispose();
        aboutScreen.dispose();
        storeScreen.dispose();
        statsScreen.dispose();
    }

    /**
     * Leaves the screen, then flushes the mode before setting it to null.
     */
    public void disposeResources() {
        PetGame.instance.popScreen();
        PetGame.saveData.flushMode();
        PetGame.saveData.setMode(null);
    }

    public Stage getCurrentScreen() {
        return screenStack.peek();
    }

    public GameStage getHomeScreen() {
        return homeScreen;
    }

    public TutorialScreen getStatsScreen() {
        return statsScreen;
    }

    public void showHome() {
        switchTo(homeScreen);
    }

    public void showStats() {
        switchTo(statsScreen);
    }

    /**
     * Each overlay opener requests an interstitial before switching.
     */
    public void showAbout() {
        AdManager.showInterstitial2();
        switchTo(aboutScreen);
        aboutScreen.onShow();
        if (Gdx.app instanceof Activity) {
            Activity activity = (Activity) Gdx.app;
        }
    }

    public void showSettings() {
        AdManager.showInterstitial2();
        switchTo(settingsScreen);
        settingsScreen.onShow();
        if (Gdx.app instanceof Activity) {
            Activity activity = (Activity) Gdx.app;
        }
    }

    public void showStore() {
        AdManager.showInterstitial2();
        switchTo(storeScreen);
        storeScreen.onShow();
        if (Gdx.app instanceof Activity) {
            Activity activity = (Activity) Gdx.app;
        }
    }
}
