package com.mivalio.mania.screen2;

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
 * Screen with the game stage and at most one overlay stage drawn on top of it.
 */
public class ScreenRouter implements Screen {
    GameStage gameStage;
    PauseScreen pauseScreen;
    LoseScreen loseScreen;
    WinScreen winScreen;
    TutorialScreen tutorialScreen;

    // the game stage is always at the bottom, the active overlay (if any) on top
    private Array<Stage> screenStack = new Array<Stage>(2);

    public ScreenRouter() {
        gameStage = new GameStage(this);
        pauseScreen = new PauseScreen(this);
        loseScreen = new LoseScreen(this);
        winScreen = new WinScreen(this);
        tutorialScreen = new TutorialScreen(this);

        screenStack.add(gameStage);
    }

    /**
     * The stack is rebuilt on every switch, so there is never more than one overlay. Switching to
     * the game stage removes the overlay.
     */
    private void switchTo(Stage screen) {
        screenStack.clear();
        screenStack.add(gameStage);
        if (screen != gameStage)
            screenStack.add(screen);
        // Only the new top stage gets input; the game stage under an overlay does not.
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
            if (screen == pauseScreen)
                PetGame.instance.host.onScreenShown(2);
            else if (screen == winScreen)
                PetGame.instance.host.onScreenShown(3);
            else if (screen == loseScreen)
                PetGame.instance.host.onScreenShown(4);
        }
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        PetGame.instance.host.onScreenClosed();
    }

    @Override
    public void render(float delta) {
        // All stacked stages act and draw bottom first, so the game stage keeps running and stays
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
     * Opens the pause overlay on pause, but only from the game stage and in the modes checked
     * here.
     */
    @Override
    public void pause() {
        if (getCurrentScreen() == gameStage && (PetGame.saveData.isTime() ||
                (PetGame.saveData.isArcade() && LevelState.levelInfo.limit == LimitKind.Time)))
            showPauseScreen();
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

    public void disposeScreens() {
        gameStage.dispose();
        pauseScreen.dispose();
        loseScreen.dispose();
        winScreen.dispose();
        tutorialScreen.dispose();
    }

    /**
     * Leaves the screen, then flushes the mode before setting it to null.
     */
    public void quitLevel() {
        PetGame.instance.popScreen();
        PetGame.saveData.flushMode();
        PetGame.saveData.setMode(null);
    }

    public Stage getCurrentScreen() {
        return screenStack.peek();
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public TutorialScreen getTutorialScreen() {
        return tutorialScreen;
    }

    public void showGameStage() {
        switchTo(gameStage);
    }

    public void showTutorialScreen() {
        switchTo(tutorialScreen);
    }

    /**
     * Each overlay opener requests an interstitial before switching.
     */
    public void showLoseScreen() {
        AdManager.showInterstitial2();
        switchTo(loseScreen);
        loseScreen.onShow();
    }

    public void showPauseScreen() {
        AdManager.showInterstitial2();
        switchTo(pauseScreen);
        pauseScreen.onShow();
    }

    public void showWinScreen() {
        AdManager.showInterstitial2();
        switchTo(winScreen);
        winScreen.onShow();
    }
}
