package com.mivalio.mania.assets;

import com.badlogic.gdx.graphics.g2d.s;

/**
 * Unscaled metrics. width is drawn, xAdvance moves the pen, and xOffset shifts the region left.
 */
class DigitGlyph {
    s region;
    float width;
    float xAdvance;
    float xOffset;
}
