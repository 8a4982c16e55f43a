/*
 * A pooled clock icon that flies from a point to the HUD. spawnAt loads its atlas region and
 * queues a sequence: a 0.7 s sine-eased move to the HUD position while it spins 480 degrees, then
 * the GameModeUpdater bonus, then a DelayedOnceAction. Every draw tints it with the current HUD
 * colour.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pool;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;
import com.mivalio.mania.ui.widget.TextureImage;

class ClockParticle extends TextureImage implements Pool.Poolable {

    private ClockParticle() {
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        this.setColor(GameStage.getInstance().getHudColor());
        super.draw(batch, alpha);
    }

    @Override
    public void reset() {
        // reset drops the region, so a reused particle shows nothing until spawnAt loads the
        // region again.
        setRegion(null);
    }

    public void spawnAt(float x, float y) {
        // Subtracting 18, half the 36-unit size, puts the image's centre on (x, y). The move
        // target subtracts the same amount, so the icon lands centred on the HUD point.
        this.setPosition(x - 18.0F, y - 18.0F);
        this.setSize(36.0F, 36.0F);
        this.setOrigin(18.0F, 18.0F);
        setSizeFromRegion(false);
        setRegion(AssetLoader.getEffectAtlas().findRegion("clock_particle"));
        // moves to the HUD, then applies the mode bonus
        this.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(
                                GameStage.getInstance().getHudX() - 18.0F,
                                GameStage.getInstance().getHudY() - 18.0F,
                                0.7F, com.badlogic.gdx.math.Interpolation.sine),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(480.0F, 0.7F)),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.action(GameModeUpdater.class),
                DelayedOnceAction.obtain()));
    }
}
