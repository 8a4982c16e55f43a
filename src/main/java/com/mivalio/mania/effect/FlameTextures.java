package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

public class FlameTextures implements Releasable {

    static {
        // Registers one instance when the class is first used, so release() can drop both
        // animations.
        AssetLoader.registerReleasable(new FlameTextures());
    }

    private static Animation<TextureRegion> flameAnimation;
    private static Animation<TextureRegion> flameXAnimation;

    public static Animation<TextureRegion> getFlameAnimation() {
        // Each animation is built lazily; after release() the next getter call rebuilds it from the
        // atlas.
        if (flameAnimation == null) {
            flameAnimation = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "effect_flame"));
        }
        return flameAnimation;
    }

    public static Animation<TextureRegion> getFlameXAnimation() {
        if (flameXAnimation == null) {
            flameXAnimation = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "effect_flamex"));
        }
        return flameXAnimation;
    }

    @Override
    public void release() {
        flameAnimation = null;
        flameXAnimation = null;
    }
}
