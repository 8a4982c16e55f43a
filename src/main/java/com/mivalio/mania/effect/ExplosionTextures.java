package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class ExplosionTextures implements Releasable {

    static {
        // Registration runs when the class is first initialised, which here is the first
        // getTexture call.
        AssetLoader.registerReleasable(new ExplosionTextures());
    }

    private static a_2 texture;

    private ExplosionTextures() {
    }

    public static a_2 getTexture() {
        // Built once, then rebuilt from the atlas after release() clears it.
        if (texture == null) {
            texture = new a_2(
                    0.05F,
                    AssetLoader.getEffectAtlas().b(
                            "explosion"));
        }
        return texture;
    }

    @Override
    public void release() {
        texture = null;
    }
}
