/*
 * Builds each shared looping effect animation from the game atlas on first request and hands the
 * same instance to every renderer that asks. The static block registers one instance with
 * AssetLoader, whose release() only clears the cached fields. The next getter call then rebuilds
 * from whatever atlas AssetLoader returns at that time. Getters must not run before that atlas is
 * loaded.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class AnimationCache implements Releasable {

    private static Animation<TextureRegion> crackerAnim;
    private static Animation<TextureRegion> flameAnim;
    private static Animation<TextureRegion> lightningAnim;
    private static Animation<TextureRegion> clockAnim;
    private static Animation<TextureRegion> spareAnim;

    static {
        // Runs once, when the class is first initialised, so the cache is registered before any
        // animation is built.
        AssetLoader.registerReleasable(new AnimationCache());
    }

    private AnimationCache() {
    }

    public static Animation<TextureRegion> getCrackerAnim() {
        if (crackerAnim == null) {
            // 0.1 s per frame in LOOP mode, so getKeyFrame wraps any elapsed time; lightning uses
            // a faster 0.08 s.
            crackerAnim = new Animation<TextureRegion>(0.1f, AssetLoader.getGameAtlasMenu().findRegions(
                    "cracker_fx"), Animation.PlayMode.LOOP);
        }
        return crackerAnim;
    }

    public static Animation<TextureRegion> getFlameAnim() {
        if (flameAnim == null) {
            flameAnim = new Animation<TextureRegion>(0.1f, AssetLoader
                    .getGameAtlasMenu().findRegions("flame_fx"),
                    Animation.PlayMode.LOOP);
        }
        return flameAnim;
    }

    public static Animation<TextureRegion> getLightningAnim() {
        if (lightningAnim == null) {
            lightningAnim = new Animation<TextureRegion>(0.08f, AssetLoader
                    .getGameAtlasMenu().findRegions("lightning_fx"),
                    Animation.PlayMode.LOOP);
        }
        return lightningAnim;
    }
    
    public static Animation<TextureRegion> getClockAnim() {
        if (clockAnim == null) {
            clockAnim = new Animation<TextureRegion>(0.1f, AssetLoader
                    .getGameAtlasMenu().findRegions("clock_minute"), Animation.PlayMode.LOOP);
        }
        return clockAnim;
    }

    @Override
    public void release() {
        // Renderers that already hold an animation keep it until their own reset(); only later
        // getter calls rebuild.
        flameAnim = null;
        lightningAnim = null;
        crackerAnim = null;
        clockAnim = null;
    }
}
