/*
 * Per-character drawing metrics for LevelFont, filled in by its addGlyph.
 */
package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class Glyph {
    TextureRegion region;
    float width;
    float xAdvance;
    float xOffset;
}
