package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.aj;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;
import com.mivalio.mania.ui.widget.TextureImage;

class ClockParticle extends TextureImage implements aj {

    private ClockParticle() {
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float alpha) {
        this.setRegion(GameStage.getOverlay().getBackgroundColor());
        super.a(batch, alpha);
    }

    @Override
    public void b() {
        // Clears the region, so a later use gets a new one from spawnAt.
        setRegion((com.badlogic.gdx.graphics.g2d.s) null);
    }

    public void spawnAt(float x, float y) {
        // The offsets of 18 are half the 36-unit size, so x, y is the clock's centre. The HUD
        // target below uses the same offset, so the centre lands on the HUD point.
        this.b(x - 18.0F, y - 18.0F);
        this.d(36.0F, 36.0F);
        this.a(18.0F, 18.0F);
        setSizeFromRegion(false);
        setRegion(AssetLoader.getEffectAtlas().a("clock_particle"));
        // moves to the HUD, then applies the mode bonus
        this.a(com.badlogic.gdx.d.a.a.a.b(
                com.badlogic.gdx.d.a.a.a.a(
                        com.badlogic.gdx.d.a.a.a.b(
                                GameStage.getOverlay().getHudX() - 18.0F,
                                GameStage.getOverlay().getHudY() - 18.0F,
                                0.7F, com.badlogic.gdx.math.b.D),
                        com.badlogic.gdx.d.a.a.a.c(480.0F, 0.7F)),
                com.badlogic.gdx.d.a.a.a.a(GameModeUpdater.class),
                DelayedOnceAction.getInstance()));
    }
}
