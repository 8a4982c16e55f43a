/*
 * Actor that fills a 480x800 rectangle in its colour through the shared ShapeRenderer. beginDraw
 * ends the sprite batch and starts filled shape drawing, and endDraw closes the shapes and starts
 * the batch again, so subclasses can fill any rectangles between the two calls. fadeIn and fadeOut
 * animate the colour's alpha.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.mivalio.mania.PetGame;

public class ColorBackground extends com.badlogic.gdx.scenes.scene2d.Actor {
    /**
     * Extra opacity factor, 0.7 by default. Colour alpha 1, parent alpha 0.5 and factor 0.7 draw
     * at 0.35.
     */
    private float alpha;

    public ColorBackground() {
        this(0.7f);
    }

    public ColorBackground(float alpha) {
        setAlpha(alpha);
        setColor(Color.BLACK);
    }

    @Override
    public void addAction(com.badlogic.gdx.scenes.scene2d.Action action) {
        super.addAction(action);
    }

    /**
     * Must follow beginDraw; the batch is begun again so actors drawn later can use it.
     */
    protected void endDraw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        PetGame.instance.shapeRenderer.end();
        com.badlogic.gdx.Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        beginDraw(batch, parentAlpha);
        fillRect(0.0f, 0.0f, 480.0f, 800.0f);
        endDraw(batch);
    }

    protected void fillRect(float x, float y, float w, float h) {
        PetGame.instance.shapeRenderer.rect(x, y, w, h);
    }

    protected void beginDraw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // The sprite batch is ended first because a libGDX batch and ShapeRenderer cannot be
        // drawing at the same time.
        batch.end();
        com.badlogic.gdx.Gdx.gl.glEnable(GL20.GL_BLEND);
        com.badlogic.gdx.Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        PetGame.instance.shapeRenderer.setProjectionMatrix(PetGame.instance.camera.combined);
        PetGame.instance.shapeRenderer.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled);
        Color color = getColor();
        PetGame.instance.shapeRenderer.setColor(color.r, color.g, color.b, (color.a * parentAlpha) * this.alpha);
    }

    public void fadeIn(float duration) {
        // Clearing actions drops a running fadeOut, so its trailing visible(false) cannot hide the
        // actor after it fades back in.
        clearActions();
        setVisible(true);
        getColor().a = 0.0f;
        addAction(Actions.fadeIn(duration));
    }

    public void fadeOut(float duration) {
        clearActions();
        // The actor is hidden only after the fade completes.
        addAction(Actions.sequence(Actions.fadeOut(duration), Actions.visible(false)));
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
