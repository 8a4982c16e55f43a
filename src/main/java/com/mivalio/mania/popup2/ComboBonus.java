/*
 * Shows one of five praise images with a matching sound when a combo crosses one of its
 * thresholds. spawn compares the current and previous combo and picks a frame from 0 to 4. On a
 * crossing it takes a pooled actor, starts its rise-and-fade actions and attaches it to the
 * overlay. The frame indexes both PraiseTexts and bonusSounds.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ComboBonus extends Actor implements Pool.Poolable {
    
    public static void spawn(int combo, int lastCombo) {
        if (combo < 3) return;
        // shown once when the combo first reaches 3, 5, 7, 9 or 11
        int frame = Math.min((combo - 3) / 2, 4);
        int threshold = 3 + 2 * frame;
        if (combo >= threshold && lastCombo < threshold) {
            ComboBonus comboBonus = Pools.obtain(ComboBonus.class);
            comboBonus.start(frame);
            GameStage.getInstance().attachToOverlay(comboBonus, 3);
            SoundManager.playSound(bonusSounds[frame]);
        }
    }
    
    private int frame;
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        final float batchColor = batch.getColor().toFloatBits();
        final com.badlogic.gdx.graphics.Color tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        SpriteDraw.drawRegion(batch, PraiseTexts.get(frame), getX(), getY());
        batch.setPackedColor(batchColor);
    }
    
    @Override
    public void reset() {
        this.frame = 0;
    }
    
    /**
     * Holds one sound per frame, in the same order as the praise images.
     */
    private static int[] bonusSounds = {SoundManager.SND_COMBO_COOL, SoundManager.SND_COMBO_PERFECT, SoundManager.SND_COMBO_AWESOME, SoundManager.SND_COMBO_SPECTACULAR, SoundManager.SND_COMBO_UNBELIEVABLE};
    public void start(int frame) {
        this.frame = frame;
        setPosition(240, 288);
        // Only alpha is reset, because a reused actor ends its previous run faded to zero.
        getColor().a = 1;
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
            com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 120, 0.8F),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.3F, com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.5F))
            ),
            DelayedOnceAction.obtain()
        ));
    }
}
