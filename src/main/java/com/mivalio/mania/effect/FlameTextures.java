package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

public class FlameTextures implements Releasable {

    static {
        // Registers one instance when the class is first used, so release() can drop both
        // textures.
        AssetLoader.registerReleasable(new FlameTextures());
    }

    private static Animation<TextureRegion> flameTexture;
    private static Animation<TextureRegion> flameXTexture;

    public static Animation<TextureRegion> getFlameTexture() {
        // Each texture is built lazily; after release() the next getter call rebuilds it from the
        // atlas.
        if (flameTexture == null) {
            flameTexture = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "effect_flame"));
        }
        return flameTexture;
    }

    public static Animation<TextureRegion> getFlameXTexture() {
        if (flameXTexture == null) {
            flameXTexture = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "effect_flamex"));
        }
        return flameXTexture;
    }

    @Override
    public void release() {
        flameTexture = null;
        flameXTexture = null;
    }
}
