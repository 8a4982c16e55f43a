/*
 * Caches the vertical and horizontal wall regions from the game atlas on the first load call. The
 * static initializer registers an instance with AssetLoader, and release nulls both regions so
 * load fetches them again.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class WallSprites implements Releasable {

    static {
        AssetLoader.registerReleasable(new WallSprites());
    }

    public static TextureRegion wallV;
    public static TextureRegion wallH;

    private WallSprites() {
    }

    public static void load() {
        if (wallV == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlas();
            wallV = atlas.findRegion("wall_v");
            wallH = atlas.findRegion("wall_h");
        }
    }

    @Override
    public void release() {
        if (wallV != null) {
            wallV = null;
            wallH = null;
        }
    }
}
