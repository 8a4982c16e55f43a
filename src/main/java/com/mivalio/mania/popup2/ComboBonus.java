package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ComboBonus extends b_2 implements aj {
    
    public static void spawn(int combo, int lastCombo) {
        if (combo < 3) return;
        // shown once when the combo first reaches 3, 5, 7, 9 or 11
        int frame = Math.min((combo - 3) / 2, 4);
        int threshold = 3 + 2 * frame;
        if (combo >= threshold && lastCombo < threshold) {
            ComboBonus comboBonus = ak.b(ComboBonus.class);
            comboBonus.start(frame);
            GameStage.getOverlay().attachToOverlay(comboBonus, 3);
            // frame is at most 4, so it stays within the five entries here and in PraiseTexts.
            SoundManager.playSound(bonusFrames[frame]);
        }
    }
    
    private int frame;
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        // The float read from the batch before tinting is passed back after drawing, so later
        // draws keep their color.
        final float color = batch.h().b();
        final com.badlogic.gdx.graphics.b color2 = d();
        batch.a(color2.s, color2.r, color2.q, color2.p * parentAlpha);
        SpriteDraw.drawRegion(batch, PraiseTexts.get(frame), p(), q());
        batch.a(color);
    }
    
    @Override
    public void b() {
        this.frame = 0;
    }
    
    private static int[] bonusFrames = {64, 65, 66, 67, 68};
    public void start(int frame) {
        this.frame = frame;
        b(240, 288);
        d().p = 1;
        a(com.badlogic.gdx.d.a.a.a.b(
            com.badlogic.gdx.d.a.a.a.a(
                com.badlogic.gdx.d.a.a.a.a(0, 120, 0.8F),
                com.badlogic.gdx.d.a.a.a.a(0.3F, com.badlogic.gdx.d.a.a.a.d(0.5F))
            ),
            DelayedOnceAction.getInstance()
        ));
    }
}
