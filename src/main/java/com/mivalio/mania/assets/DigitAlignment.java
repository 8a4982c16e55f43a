/*
 * Horizontal anchor choices for DigitFont.drawAligned; DigitFont.draw always passes Left.
 */
package com.mivalio.mania.assets;

public enum DigitAlignment {
    Left,
    Center,
    Right
}
