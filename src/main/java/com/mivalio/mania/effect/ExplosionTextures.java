/*
 * Lazily builds the explosion animation from the effect atlas at 0.05 s per frame and caches it.
 * The class registers an instance with AssetLoader so that release() can drop the cache, and the
 * next getAnimation call then rebuilds it.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class ExplosionTextures implements Releasable {

    static {
        // Registration runs when the class is first initialised, which here is the first
        // getAnimation call.
        AssetLoader.registerReleasable(new ExplosionTextures());
    }

    private static Animation<TextureRegion> animation;

    private ExplosionTextures() {
    }

    public static Animation<TextureRegion> getAnimation() {
        // Null means the animation was never built or has been released.
        if (animation == null) {
            animation = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "explosion"));
        }
        return animation;
    }

    @Override
    public void release() {
        animation = null;
    }
}
