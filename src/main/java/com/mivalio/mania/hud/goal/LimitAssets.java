/*
 * Looks up the limit panel's icons, its frame and LimitDisplay's digit sprite array on first need,
 * keeping them in static fields. The static block registers an instance with AssetLoader for
 * release, after which load fetches them again.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class LimitAssets implements Releasable {
    public static TextureRegion limitMoveSprite;
    public static TextureRegion limitTimeSprite;
    public static TextureRegion limitMovesFrame;

    private LimitAssets() {
    }

    public static void load() {
        // limitMovesFrame is the marker for whether the set is loaded, so release nulls it.
        if (limitMovesFrame == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlasPlay();
            limitMoveSprite = atlas.findRegion("limit_move");
            limitTimeSprite = atlas.findRegion("limit_time");
            limitMovesFrame = atlas.findRegion("limit_moves_frame");

            // LimitDisplay indexes this array by digit value, so entry n must show digit n.
            LimitDisplay.digitSprites = atlas.findRegions("limit_moves").toArray(TextureRegion.class);
        }
    }

    @Override public void release() {
        limitMoveSprite = null;
        limitMovesFrame = null;

        LimitDisplay.digitSprites = null;
    }

    static {
        AssetLoader.registerReleasable(new LimitAssets());
    }
}
