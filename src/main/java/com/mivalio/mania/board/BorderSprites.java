package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

/**
 * Border sprites, fetched lazily and cleared on release. The static block registers one instance
 * when the class is first used.
 */
class BorderSprites implements Releasable {

    static {
        AssetLoader.registerReleasable(new BorderSprites());
    }

    public static s bottom;
    public static s left;
    public static s right;
    public static s top;
    public static s topLeft;
    public static s topRight;
    public static s bottomLeft;
    public static s bottomRight;
    public static s outTopLeft;
    public static s outTopRight;
    public static s outBottomLeft;
    public static s outBottomRight;

    private BorderSprites() {
    }

    public static void load() {
        // top stands for all twelve fields, since load and release always set or clear them
        // together.
        if (top == null) {
            l atlas = AssetLoader.getGameAtlas();
            top = atlas.a("border_t");
            bottom = atlas.a("border_b");
            left = atlas.a("border_l");
            right = atlas.a("border_r");
            topLeft = atlas.a("border_tl");
            topRight = atlas.a("border_tr");
            bottomLeft = atlas.a("border_bl");
            bottomRight = atlas.a("border_br");
            outTopLeft = atlas.a("border_out_tl");
            outTopRight = atlas.a("border_out_tr");
            outBottomLeft = atlas.a("border_out_bl");
            outBottomRight = atlas.a("border_out_br");
        }
    }

    @Override
    public void release() {
        // After release the next load fetches every border sprite again.
        if (top != null) {
            top = null;
            bottom = null;
            left = null;
            right = null;
            topLeft = null;
            topRight = null;
            bottomLeft = null;
            bottomRight = null;
            outTopLeft = null;
            outTopRight = null;
            outBottomLeft = null;
            outBottomRight = null;
        }
    }
}
