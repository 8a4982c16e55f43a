/*
 * Switches between a world-select and a level-select stage inside one Screen. currentScreen picks
 * which stage acts, draws and receives input. showLevelSelect moves to level select for a chosen
 * world. goBack returns to world select or, from world select, pops this screen. show restores
 * input to whichever stage was current and starts the title music.
 */
package com.mivalio.mania.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.h.levelselect.LevelSelectScreen;
import com.mivalio.mania.h.levelselect.WorldSelectScreen;

public class ScreenManager implements Screen {
    WorldSelectScreen worldSelectScreen;
    LevelSelectScreen levelSelectScreen;

    private Stage currentScreen;

    public ScreenManager() {
        worldSelectScreen = new WorldSelectScreen(this);
        levelSelectScreen = new LevelSelectScreen(this);
        currentScreen = worldSelectScreen;
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render(float delta) {
        currentScreen.act(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        currentScreen.draw();
    }

    public void showLevelSelect(int world) {
        // The world is set before the stage becomes current, so its first act and draw already use
        // the new world.
        levelSelectScreen.setWorld(world);
        currentScreen = levelSelectScreen;
        Gdx.input.setInputProcessor(levelSelectScreen);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(currentScreen);
        SoundManager.playMusic(SoundManager.MUS_TITLE);
    }

    public void goBack() {
        if (currentScreen == worldSelectScreen) {
            // Each stage's scroll is reset on leaving it, so coming back starts from the reset
            // position.
            worldSelectScreen.resetScroll();
            PetGame.instance.popScreen();
        } else {
            levelSelectScreen.resetScroll();
            currentScreen = worldSelectScreen;
            Gdx.input.setInputProcessor(worldSelectScreen);
        }
    }

    /**
     * dispose is empty; this is the call that frees both stages.
     */
    public void disposeScreens() {
        worldSelectScreen.dispose();
        levelSelectScreen.dispose();

    }
}
