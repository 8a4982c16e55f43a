package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class NumberPopup extends b_2 implements aj {
    
    public static void spawn(int combo) {
        // Same minimum as ComboBonus: combos below 3 show nothing. This also keeps text free of a
        // minus sign.
        if (combo < 3) return;
        NumberPopup popup = ak.b(NumberPopup.class);
        popup.setValue(combo);
        GameStage.getOverlay().attachToOverlay(popup, 3);
    }
    
    private String text;
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        final float color = batch.h().b();
        final com.badlogic.gdx.graphics.b color2 = d();
        batch.a(color2.s, color2.r, color2.q, color2.p * parentAlpha);
        
        final float letterSpace = 40;
        final float comboSpace = 20;
        // Example: combo 12 gives 260 + 40 * 2 + 20 = 360, so drawing starts 180 left of the
        // center.
        final float width = 260 + letterSpace * text.length() + comboSpace;
        final float height = 38;
        float x = p() - width * 0.5F;
        float y = q() - height * 0.5F;
        
        // draw number
        for (int i = 0, n = text.length(); i < n; i++) {
            char ch = text.charAt(i);
            // Only '0' to '9' occur here, and they map to 0 to 9.
            s region = ComboNumbers.getDigit(ch - '0');
            batch.a(region, x, y);
            x += letterSpace;
        }
        
        // draw combos text
        x += comboSpace;
        batch.a(ComboNumbers.getComboLabel(), x, y);
        
        batch.a(color);
    }
    
    @Override
    public void b() {
        // Draw dereferences text, so setValue must run before the next draw.
        this.text = null;
    }
    
    public void setValue(int number) {
        this.text = String.valueOf(number);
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
