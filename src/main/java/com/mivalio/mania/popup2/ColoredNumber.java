package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ColoredNumber extends b_2 implements aj {
    
    /**
     * Indexed by the color argument of spawn. Only 0 to 7 are valid; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final com.badlogic.gdx.graphics.b[] palette;
    static {
        palette = new com.badlogic.gdx.graphics.b[] {
            makeColor(249,  87, 236), // pink
            makeColor(255, 245,   0), // yellow
            makeColor( 48, 206, 254), // blue
            makeColor(116, 255,  86), // green
            makeColor(255,  47,  67), // red
            makeColor(255, 169,  31), // orange
            makeColor(176, 113, 250), // purple
            com.badlogic.gdx.graphics.b.m
        };
    }
    
    private static com.badlogic.gdx.graphics.b makeColor(int r, int g, int b) {
        // Maps 0 to 255 channels onto 0 to 1 with full alpha. For example, 87 becomes about 0.341.
        return new com.badlogic.gdx.graphics.b(r / 255F, g / 255F, b / 255F, 1);
    }
    
    public static void spawn(int value, float x, float y, int color) {
        ColoredNumber number = ak.b(ColoredNumber.class);
        number.setup(value, x, y, color);
        GameStage.getOverlay().attachToOverlay(number, 3);
    }
    
    private String text;
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        // The batch color is saved before tinting and restored at the end, so later draws are
        // unaffected.
        final float color = batch.h().b();
        final com.badlogic.gdx.graphics.b color2 = d();
        batch.a(color2.s, color2.r, color2.q, color2.p * parentAlpha);
        final float letterSpace = 18;
        // Example: value 250 gives width 54, so the first glyph starts 27 left of the center.
        final float width = letterSpace * text.length();
        final float height = 23;
        float x = p() - width * 0.5F;
        float y = q() - height * 0.5F;
        for (int i = 0, n = text.length(); i < n; i++) {
            char ch = text.charAt(i);
            // Expects a non-negative value: only '0' to '9' map to glyph indices 0 to 9.
            int v = ch - '0';
            s region = FloatScoreFonts.getGlyph(v);
            batch.a(region, x, y);
            x += letterSpace;
        }
        batch.a(color);
    }
    
    @Override
    public void b() {
    }
    
    public void setup(int value, float x, float y, int color) {
        this.text = String.valueOf(value);
        b(x,  y);
        a(palette[color]);
        a(com.badlogic.gdx.d.a.a.a.b(
            com.badlogic.gdx.d.a.a.a.a(
                com.badlogic.gdx.d.a.a.a.a(0, 80, 0.8F),
                com.badlogic.gdx.d.a.a.a.a(0.3F, com.badlogic.gdx.d.a.a.a.d(0.5F))
            ),
            DelayedOnceAction.getInstance()
        ));
    }
}
