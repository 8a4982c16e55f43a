/*
 * Draws numbers from per-character atlas regions, anchored left, centred or right. drawAligned
 * turns the size into a scale, uses measureWidth to shift the start for centre or right, then
 * drawGlyphs moves a pen across the text. The glyph table is built on the first measure or draw
 * and kept in a static map until clearGlyphs drops it.
 */
package com.mivalio.mania.assets;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.util.Logger;

public class DigitFont {


    /**
     * Grows linearly with size; for example, size 29 gives about 22.85.
     */
    public static float averageDigitWidth(float size) {
        return 0.787931f * size;
    }

    /**
     * Keyed by character; null until loadGlyphs fills it, and clearGlyphs sets it back to null so
     * the next use rebuilds it from the atlas.
     */
    private static com.badlogic.gdx.utils.IntMap glyphs;

    /**
     * Returns the unscaled width, which callers multiply by the scale. A space adds 20 and an
     * unknown character adds nothing; for example, "90" gives 23 + 26 = 49.
     */
    private static float measureWidth(CharSequence text) {
        loadGlyphs();
        // the width is cut to a whole number after every glyph
        int width = 0;
        final int length = text.length();
        for (int i = 0; i < length; i++) {
            final char n = text.charAt(i);
            if (n == ' ') {
                width += 20;
                continue;
            }
            final DigitGlyph glyph = (DigitGlyph) glyphs.get(n);
            if (glyph != null) {
                width += glyph.xAdvance;
            }
        }
        return width;
    }

    static void clearGlyphs() {
        glyphs = null;
    }

    private static void addGlyph(char code, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, String name, float width, float xAdvance, float xOffset) {
        final DigitGlyph glyph = new DigitGlyph();
        glyph.region = atlas.findRegion(name);
        glyph.width = width;
        glyph.xAdvance = xAdvance;
        glyph.xOffset = xOffset;
        glyphs.put(code, glyph);
    }

    public static void draw(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float x, float y, float size) {
        drawAligned(batch, text, x, y, size, DigitAlignment.Left);
    }

    public static void drawAligned(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float left, float y, float size, DigitAlignment alignment) {
        float x = left;

        // Size 29 gives scale 1, and size 58 draws everything twice as large.
        size /= 29;

        // Left has no case, so x stays at left. At size 29, "10" measures 18 + 26 = 44, so
        // centring moves the start 22 units left.
        switch (alignment) {
            case Center:
                x -= measureWidth(text) * size * 0.5f;
                break;
            case Right:
                x -= measureWidth(text) * size;
                break;
        }

        drawGlyphs(batch, text, x, y, size);
    }

    private static void loadGlyphs() {
        if (glyphs == null) {
            glyphs = new com.badlogic.gdx.utils.IntMap(128);
            final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = AssetLoader.getGameAtlasCore();
            addGlyph('0', atlas, "0_num", 28,26,1);
            addGlyph('1', atlas, "1_num", 21,18,1);
            addGlyph('2', atlas, "2_num", 24,22,1);
            addGlyph('3', atlas, "3_num", 25,23,1);
            addGlyph('4', atlas, "4_num", 26,24,1);
            addGlyph('5', atlas, "5_num", 25,22,1);
            addGlyph('6', atlas, "6_num", 25,23,1);
            addGlyph('7', atlas, "7_num", 24,22,1);
            addGlyph('8', atlas, "8_num", 26,25,1);
            addGlyph('9', atlas, "9_num",  25, 23.5f, 1);
            addGlyph('/', atlas, "slash_num", 14,11,2);
        }
    }

    private static void drawGlyphs(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float x, float y, float scale) {
        loadGlyphs();

        final float spaceWidth = 20 * scale;
        // Every glyph gets the same height and only its width varies; y is not shifted.
        final float height = 30 * scale;
        y -= 0 * scale;

        final int length = text.length();
        for (int i = 0; i < length; i++) {
            final char n = text.charAt(i);
            if (n == ' ') {
                x += spaceWidth;
                continue;
            }
            final DigitGlyph glyph = (DigitGlyph) glyphs.get(n);
            if (glyph != null) {
                // Each region starts xOffset left of the pen and is wider than its advance, so
                // neighbouring digits overlap; for '0' the box is 28 wide but the pen moves 26.
                batch.draw(glyph.region, x - glyph.xOffset * scale,
                        y, glyph.width * scale, height);
                x += glyph.xAdvance * scale;
            } else {
                // An unlisted character draws nothing and leaves the pen in place, and it is
                // logged and reported on every draw call.
                Logger.debug(DigitFont.class, "Unexpected digit: " + n);
                PetGame.instance.host
                        .reportError("Unexpected digit: " + n);
            }
        }
    }
}
