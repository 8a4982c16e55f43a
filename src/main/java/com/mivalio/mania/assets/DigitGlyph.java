/*
 * Per-character drawing metrics for DigitFont, filled in by its addGlyph.
 */
package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class DigitGlyph {
    TextureRegion region;
    float width;
    float xAdvance;
    float xOffset;
}
