package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

public class FlameTextures implements Releasable {

    static {
        // Registers one instance when the class is first used, so release() can drop both
        // textures.
        AssetLoader.registerReleasable(new FlameTextures());
    }

    private static a_2 flameTexture;
    private static a_2 flameXTexture;

    public static a_2 getFlameTexture() {
        // Each texture is built lazily; after release() the next getter call rebuilds it from the
        // atlas.
        if (flameTexture == null) {
            flameTexture = new a_2(
                    0.05F,
                    AssetLoader.getEffectAtlas().b(
                            "effect_flame"));
        }
        return flameTexture;
    }

    public static a_2 getFlameXTexture() {
        if (flameXTexture == null) {
            flameXTexture = new a_2(
                    0.05F,
                    AssetLoader.getEffectAtlas().b(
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
