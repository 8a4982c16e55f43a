/*
 * Draws level numbers from digit regions in the core atlas, anchored left, centred or right, with
 * its own metrics. drawAligned scales by size / 20, measureWidth supplies the shift for centre or
 * right, and drawGlyphs moves a pen across the text. Only the digits 0 to 9 and space are known.
 * The glyph map is built on first use and dropped by clearGlyphs.
 */
package com.mivalio.mania.assets;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.util.Logger;

public class LevelFont {

    private static com.badlogic.gdx.utils.IntMap glyphs;

    /**
     * Returns the unscaled width, in which a space counts 11 and an unknown character 0; for
     * example, "12" measures 7 + 15 = 22.
     */
    private static float measureWidth(CharSequence text) {
        loadGlyphs();
        // the width is cut to a whole number after every glyph
        int width = 0;
        final int length = text.length();
        for (int i = 0; i < length; i++) {
            final char n = text.charAt(i);
            if (n == ' ') {
                width += 11;
                continue;
            }
            final Glyph glyph = (Glyph) glyphs.get(n);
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
        final Glyph glyph = new Glyph();
        glyph.region = atlas.findRegion(name);
        glyph.width = width;
        glyph.xAdvance = xAdvance;
        glyph.xOffset = xOffset;
        glyphs.put(code, glyph);
    }

    public static void draw(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float x, float y, float size) {
        drawAligned(batch, text, x, y, size, Alignment.Left);
    }

    public static void drawAligned(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float left, float y, float size, Alignment alignment) {
        float x = left;

        // Size 20 gives scale 1; at size 40 the scale is 2, so centring "12" moves the start 22
        // units left.
        size /= 20;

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
            // Each region box is 10 units wider than its advance and starts 5 units left of the
            // pen, so digits overlap on both sides.
            addGlyph('0', atlas, "level_digit0", 30, 20, 5);
            addGlyph('1', atlas, "level_digit1", 17, 7, 5);
            addGlyph('2', atlas, "level_digit2", 25, 15, 5);
            addGlyph('3', atlas, "level_digit3", 26, 16, 5);
            addGlyph('4', atlas, "level_digit4", 26, 16, 5);
            addGlyph('5', atlas, "level_digit5", 28, 18, 5);
            addGlyph('6', atlas, "level_digit6", 29, 19, 5);
            addGlyph('7', atlas, "level_digit7", 27, 17, 5);
            addGlyph('8', atlas, "level_digit8", 28, 18, 5);
            addGlyph('9', atlas, "level_digit9", 28, 18, 5);
        }
    }

    private static void drawGlyphs(com.badlogic.gdx.graphics.g2d.Batch batch, CharSequence text, float x, float y, float scale) {
        loadGlyphs();

        final float spaceWidth = 11 * scale;
        // All glyphs share one height, and y is lowered by 4 units of scale before drawing.
        final float height = 32 * scale;
        y -= 4 * scale;

        final int length = text.length();
        for (int i = 0; i < length; i++) {
            final char n = text.charAt(i);
            if (n == ' ') {
                x += spaceWidth;
                continue;
            }
            final Glyph glyph = (Glyph) glyphs.get(n);
            if (glyph != null) {
                batch.draw(glyph.region, x - glyph.xOffset * scale,
                        y, glyph.width * scale, height);
                x += glyph.xAdvance * scale;
            } else {
                Logger.debug(LevelFont.class, "Unexpected character: " + n);
                PetGame.instance.host
                        .reportError("Unexpected character: " + n);
            }
        }
    }
}
