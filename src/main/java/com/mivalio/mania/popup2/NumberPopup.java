/*
 * Shows the current combo count as digits followed by a "combos" label, which rise and fade from a
 * fixed point. spawn ignores combos below 3 and takes a pooled actor. setValue sets the text,
 * position, full alpha and actions before spawn attaches the actor to the overlay. draw takes its
 * glyphs from ComboNumbers.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class NumberPopup extends Actor implements Pool.Poolable {
    
    public static void spawn(int combo) {
        if (combo < 3) return;
        NumberPopup popup = Pools.obtain(NumberPopup.class);
        popup.setValue(combo);
        GameStage.getInstance().attachToOverlay(popup, 3);
    }
    
    private String text;
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        final float batchColor = batch.getColor().toFloatBits();
        final com.badlogic.gdx.graphics.Color tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        
        final float letterSpace = 40;
        final float comboSpace = 20;
        // The width sets the left edge so the row is centered on x; for example, combo 12 gives
        // 260 + 80 + 20 = 360, so drawing starts at 240 - 180 = 60.
        final float width = 260 + letterSpace * text.length() + comboSpace;
        final float height = 38;
        float x = getX() - width * 0.5F;
        float y = getY() - height * 0.5F;
        
        // draw number
        for (int i = 0, n = text.length(); i < n; i++) {
            char ch = text.charAt(i);
            TextureRegion region = ComboNumbers.getDigit(ch - '0');
            batch.draw(region, x, y);
            x += letterSpace;
        }
        
        // draw combos text
        x += comboSpace;
        // After the loop, x sits one letter space past the last digit, and the label starts a
        // further 20 units right.
        batch.draw(ComboNumbers.getComboLabel(), x, y);
        
        batch.setPackedColor(batchColor);
    }
    
    @Override
    public void reset() {
        this.text = null;
    }
    
    public void setValue(int number) {
        this.text = String.valueOf(number);
        setPosition(240, 288);
        // Reset because a reused popup ends its previous run faded to zero.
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
