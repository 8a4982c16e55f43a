/*
 * Horizontal anchor choices for LevelFont.drawAligned; LevelFont.draw always passes Left.
 */
package com.mivalio.mania.assets;

public enum Alignment {
    Left,
    Center,
    Right
}
