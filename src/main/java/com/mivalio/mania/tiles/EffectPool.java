/*
 * Lazily builds and caches one burst animation per match size 3 to 5, stored at index size − 3 and
 * built from effect-atlas regions at 0.05 s per frame. An instance registers with AssetLoader when
 * the class loads, so release drops the cache and the next getEffect rebuilds it.
 */
package com.mivalio.mania.tiles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

import java.util.Arrays;

/**
 * Caches the graphics used for match effects, one per match length from 3 to 5.
 */
class EffectPool implements Releasable {
    private static Animation<TextureRegion>[] cache = new Animation[3];

    static {
        AssetLoader.registerReleasable(new EffectPool());
    }

    public static Animation<TextureRegion> getEffect(int size) {
        // A size outside 3..5 throws ArrayIndexOutOfBoundsException.
        Animation<TextureRegion> matchBurst = cache[size - 3];
        if (matchBurst == null) {
            matchBurst = new Animation<TextureRegion>(0.05f, AssetLoader.getEffectAtlas()
                    .findRegions("effect_match_" + size));
            cache[size - 3] = matchBurst;
        }
        return matchBurst;
    }

    @Override
    public void release() {
        Arrays.fill(cache, null);
    }

    private EffectPool() {
    }
}
