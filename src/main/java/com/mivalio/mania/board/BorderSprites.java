/*
 * Holds the twelve border texture regions used by BorderLayer as static fields, fetched from the
 * game atlas on the first load call and cleared by release. The static initializer registers one
 * instance with AssetLoader as a Releasable when the class is first used. After release the fields
 * are null again, so the next load fetches them anew.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class BorderSprites implements Releasable {

    static {
        AssetLoader.registerReleasable(new BorderSprites());
    }

    public static TextureRegion bottom;
    public static TextureRegion left;
    public static TextureRegion right;
    public static TextureRegion top;
    public static TextureRegion topLeft;
    public static TextureRegion topRight;
    public static TextureRegion bottomLeft;
    public static TextureRegion bottomRight;
    public static TextureRegion outTopLeft;
    public static TextureRegion outTopRight;
    public static TextureRegion outBottomLeft;
    public static TextureRegion outBottomRight;

    /**
     * Private, so the static initializer is the only place that creates an instance.
     */
    private BorderSprites() {
    }

    public static void load() {
        // top stands for all twelve fields: they are set together here and cleared together in
        // release, so checking one is enough.
        if (top == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlas();
            top = atlas.findRegion("border_t");
            bottom = atlas.findRegion("border_b");
            left = atlas.findRegion("border_l");
            right = atlas.findRegion("border_r");
            topLeft = atlas.findRegion("border_tl");
            topRight = atlas.findRegion("border_tr");
            bottomLeft = atlas.findRegion("border_bl");
            bottomRight = atlas.findRegion("border_br");
            outTopLeft = atlas.findRegion("border_out_tl");
            outTopRight = atlas.findRegion("border_out_tr");
            outBottomLeft = atlas.findRegion("border_out_bl");
            outBottomRight = atlas.findRegion("border_out_br");
        }
    }

    @Override
    public void release() {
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
