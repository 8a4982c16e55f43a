package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

/**
 * Animations are built on first request and shared by all renderers. release() sets them to null
 * so the next getter rebuilds them from the atlas. Registration runs once, when the class is first
 * loaded.
 */
class AnimationCache implements Releasable {

    private static a_2 crackerAnim;
    private static a_2 flameAnim;
    private static a_2 lightningAnim;
    private static a_2 clockAnim;
    private static a_2 spareAnim;

    static {
        AssetLoader.registerReleasable(new AnimationCache());
    }

    private AnimationCache() {
    }

    public static a_2 getCrackerAnim() {
        if (crackerAnim == null) {
            crackerAnim = new a_2(0.1f, AssetLoader.getGameAtlasMenu().b(
                    "cracker_fx"), 2);
        }
        return crackerAnim;
    }

    public static a_2 getFlameAnim() {
        if (flameAnim == null) {
            flameAnim = new a_2(0.1f, AssetLoader
                    .getGameAtlasMenu().b("flame_fx"),
                    2);
        }
        return flameAnim;
    }

    public static a_2 getLightningAnim() {
        if (lightningAnim == null) {
            lightningAnim = new a_2(0.08f, AssetLoader
                    .getGameAtlasMenu().b("lightning_fx"),
                    2);
        }
        return lightningAnim;
    }
    
    public static a_2 getClockAnim() {
        if (clockAnim == null) {
            clockAnim = new a_2(0.1f, AssetLoader
                    .getGameAtlasMenu().b("clock_minute"), 2);
        }
        return clockAnim;
    }

    @Override
    public void release() {
        flameAnim = null;
        lightningAnim = null;
        crackerAnim = null;
        spareAnim = null;
    }
}
