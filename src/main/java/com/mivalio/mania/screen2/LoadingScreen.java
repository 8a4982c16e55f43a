/*
 * Shows a logo and a progress bar while AssetLoader.updateLoading is polled once per frame, and
 * leaves through popScreenOrMenu once that call returns true. The firstRun flag, cleared by the
 * first hide, separates two cases. On the first showing the bar grows over duration seconds and
 * the back key pops the screen. On later showings the bar is drawn full. show must run before
 * render, since it sets duration and resets the timers.
 */
package com.mivalio.mania.screen2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.BackgroundManager;
import com.mivalio.mania.util.InputUtils;
import com.mivalio.mania.util.Logger;

public class LoadingScreen extends InputAdapter implements Screen {
    private boolean firstRun = true;
    private float elapsedTime;
    private float loadTime;
    private float duration;
    private TextureRegion logoRegion;
    private TextureRegion progressRegion;

    public LoadingScreen() {
        Texture texture = AssetLoader.loadTexture("load.png");

        // Both regions share the load.png texture; the bar's full width of 413 is the same width
        // render scales and restores.
        logoRegion = new TextureRegion(texture, 1, 77, 498, 830);
        progressRegion = new TextureRegion(texture, 1, 1, 413, 74);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        if (firstRun) {
            PetGame.instance.host.onScreenHidden(0);
            firstRun = false;
        }
    }

    @Override
    public void render(float delta) {
        elapsedTime += delta;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Batch batch = PetGame.instance.batch;
        batch.setProjectionMatrix(PetGame.instance.camera.combined);
        batch.begin();

        batch.draw(logoRegion, 0, 0);
        if (firstRun) {
            // Worked: at elapsedTime 2.5 with duration 5 the fraction is 0.5, so the bar is cut to
            // (int) 206.5 = 206 pixels; past five seconds it stays at 413.
            float fraction = Math.min(elapsedTime / duration, 1f);
            int progress = (int) (413 * fraction);
            progressRegion.setRegionWidth(progress);
            batch.draw(progressRegion, 37, 157);
        } else {
            progressRegion.setRegionWidth(413);
            batch.draw(progressRegion, 37, 157);
        }
        batch.end();
        if (AssetLoader.updateLoading()) {
            // A loadTime of zero means not yet recorded, so the time is logged once per showing;
            // show sets it back to zero.
            if (loadTime == 0) {
                loadTime = elapsedTime;
                Logger.errorFormatted(this, "loading time: %.3fs", new Object[]{Float.valueOf(loadTime)});
            }
            // Only the first showing on Android keeps waiting until five seconds have passed when
            // loading finishes sooner; otherwise the screen leaves on the first frame that loading
            // reports done.
            if (!firstRun || elapsedTime >= 5f || Gdx.app.getType() != Application.ApplicationType.Android)
                PetGame.instance.popScreenOrMenu();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean key = InputUtils.isBackKey(keycode);

        if (key && firstRun) {
            PetGame.instance.popScreen();
            key = true;
        } else
            key = false;
        return key;
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void show() {
        elapsedTime = 0;
        loadTime = 0;
        duration = 5F;
        Gdx.input.setInputProcessor(this);
        BackgroundManager.setDim(0.7f);
        if (firstRun && !PetGame.saveData.enabled)
            PetGame.instance.host.onScreenShown(0);
    }
}
