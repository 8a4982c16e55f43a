package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class ExplosionTextures implements Releasable {

    static {
        // Registration runs when the class is first initialised, which here is the first
        // getTexture call.
        AssetLoader.registerReleasable(new ExplosionTextures());
    }

    private static Animation<TextureRegion> texture;

    private ExplosionTextures() {
    }

    public static Animation<TextureRegion> getTexture() {
        // Built once, then rebuilt from the atlas after release() clears it.
        if (texture == null) {
            texture = new Animation<TextureRegion>(
                    0.05F,
                    AssetLoader.getEffectAtlas().findRegions(
                            "explosion"));
        }
        return texture;
    }

    @Override
    public void release() {
        texture = null;
    }
}
