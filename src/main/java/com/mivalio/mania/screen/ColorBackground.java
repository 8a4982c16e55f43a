package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.a.a;
import com.badlogic.gdx.graphics.b;
import com.mivalio.mania.PetGame;

/**
 * Fills the whole 480x800 screen. Alpha is the colour alpha × parentAlpha × alpha, and the default
 * is 0.7.
 */
public class ColorBackground extends com.badlogic.gdx.d.a.b_2 {
    private float alpha;

    public ColorBackground() {
        this(0.7f);
    }

    public ColorBackground(float alpha) {
        setAlpha(alpha);
        a(b.a);
    }

    @Override
    public void a(com.badlogic.gdx.d.a.a_2 action) {
        super.a(action);
    }

    /**
     * Undoes what beginDraw enabled; every fillRect must sit between the two calls.
     */
    protected void endDraw(com.badlogic.gdx.graphics.g2d.i batch) {
        PetGame.instance.spriteBatch.b();
        com.badlogic.gdx.h.d.glDisable(3042);
        batch.c();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        beginDraw(batch, parentAlpha);
        fillRect(0.0f, 0.0f, 480.0f, 800.0f);
        endDraw(batch);
    }

    protected void fillRect(float x, float y, float w, float h) {
        PetGame.instance.spriteBatch.a(x, y, w, h);
    }

    protected void beginDraw(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        batch.f();
        com.badlogic.gdx.h.d.glEnable(3042);
        com.badlogic.gdx.h.d.glBlendFunc(770, 771);
        PetGame.instance.spriteBatch.a(PetGame.instance.camera.a);
        PetGame.instance.spriteBatch.a(com.badlogic.gdx.graphics.glutils.p.FilledRectangle);
        b color = d();
        // Colour alpha 1, parentAlpha 0.5 and alpha 0.7 give 0.35.
        PetGame.instance.spriteBatch.b(color.s, color.r, color.q, (color.p * parentAlpha) * this.alpha);
    }

    public void fadeIn(float duration) {
        a();
        a(true);
        // Starts from alpha 0 and visible, so the action fades up from nothing.
        d().p = 0.0f;
        a(a.c(duration));
    }

    public void fadeOut(float duration) {
        a();
        a(a.b(a.d(duration), a.a(false)));
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
