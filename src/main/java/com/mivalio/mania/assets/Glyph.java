package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.s;

/**
 * Metrics in unscaled font units. width is the drawn width, xAdvance moves the pen, and xOffset
 * shifts the region left.
 */
class Glyph {
    s region;
    float width;
    float xAdvance;
    float xOffset;
}
