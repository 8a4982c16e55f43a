/*
 * Builds the two lightning animations from the effect atlas on first use, at 0.05 s per frame.
 * release clears them, so the next getter call builds them again. The static initialiser registers
 * with AssetLoader.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

public class LightningAssets implements Releasable {
    private static Animation<TextureRegion> lightningAnim;
    private static Animation<TextureRegion> lightningxAnim;

    static {
        AssetLoader.registerReleasable(new LightningAssets());
    }

    public static Animation<TextureRegion> getLightning() {
        if (lightningAnim == null)
            lightningAnim = new Animation<TextureRegion>(0.05f, AssetLoader.getEffectAtlas().findRegions("effect_lightning"));
        return lightningAnim;
    }

    public static Animation<TextureRegion> getLightningX() {
        if (lightningxAnim == null)
            lightningxAnim = new Animation<TextureRegion>(0.05f, AssetLoader.getEffectAtlas().findRegions("effect_lightningx"));
        return lightningxAnim;
    }

    @Override
    public void release() {
        lightningAnim = null;
        lightningxAnim = null;
    }
}
