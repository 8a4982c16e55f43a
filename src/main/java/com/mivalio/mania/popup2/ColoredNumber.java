/*
 * Shows a number as a row of digit glyphs in one of eight colors, and the number rises and fades
 * at a given point. spawn takes an instance from the libGDX pool and calls setup to fill in the
 * text, position, color and timed actions. It then attaches the actor to the game stage overlay.
 * draw centers the digits from FloatScoreFonts on the actor's position, tinted by the actor's
 * color.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ColoredNumber extends Actor implements Pool.Poolable {
    
    /**
     * The color argument of spawn and setup indexes this array: 0 to 6 are the listed tints, 7 is
     * white, and every entry is fully opaque.
     */
    private static final com.badlogic.gdx.graphics.Color[] palette;
    static {
        palette = new com.badlogic.gdx.graphics.Color[] {
            makeColor(249,  87, 236), // pink
            makeColor(255, 245,   0), // yellow
            makeColor( 48, 206, 254), // blue
            makeColor(116, 255,  86), // green
            makeColor(255,  47,  67), // red
            makeColor(255, 169,  31), // orange
            makeColor(176, 113, 250), // purple
            com.badlogic.gdx.graphics.Color.WHITE
        };
    }
    
    private static com.badlogic.gdx.graphics.Color makeColor(int r, int g, int b) {
        // Scales 0–255 channels to libGDX's 0–1 range, so 255 becomes 1.0 and 0 stays 0.0.
        return new com.badlogic.gdx.graphics.Color(r / 255F, g / 255F, b / 255F, 1);
    }
    
    public static void spawn(int value, float x, float y, int color) {
        ColoredNumber number = Pools.obtain(ColoredNumber.class);
        number.setup(value, x, y, color);
        GameStage.getInstance().attachToOverlay(number, 3);
    }
    
    private String text;
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        final float batchColor = batch.getColor().toFloatBits();
        final com.badlogic.gdx.graphics.Color tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        final float letterSpace = 18;
        final float width = letterSpace * text.length();
        final float height = 23;
        // Each glyph advances 18 units, so "250" is 54 wide and starts 27 left of the actor's x,
        // which centers the row; the height of 23 centers it vertically the same way.
        float x = getX() - width * 0.5F;
        float y = getY() - height * 0.5F;
        for (int i = 0, n = text.length(); i < n; i++) {
            char ch = text.charAt(i);
            // Glyphs are looked up by ch - '0', so the text must hold only digits, which means the
            // value given to setup must not be negative.
            int v = ch - '0';
            TextureRegion region = FloatScoreFonts.getGlyph(v);
            batch.draw(region, x, y);
            x += letterSpace;
        }
        batch.setPackedColor(batchColor);
    }
    
    @Override
    public void reset() {
    }
    
    public void setup(int value, float x, float y, int color) {
        this.text = String.valueOf(value);
        setPosition(x,  y);
        // Actor.setColor copies the palette entry into the actor's own color, so the later fadeOut
        // changes only this actor, and a reused actor gets its alpha back to 1.
        setColor(palette[color]);
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
            com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 80, 0.8F),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.3F, com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.5F))
            ),
            DelayedOnceAction.obtain()
        ));
    }
}
