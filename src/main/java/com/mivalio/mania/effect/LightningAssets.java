package com.mivalio.mania.effect;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

/**
 * Animations are built on first request at 0.05 s per frame. Release drops them, so the next
 * getter rebuilds them from the atlas.
 */
public class LightningAssets implements Releasable {
    private static a_2 lightningAnim;
    private static a_2 lightningxAnim;

    static {
        // Registration happens once, when the class loads.
        AssetLoader.registerReleasable(new LightningAssets());
    }

    public static a_2 getLightning() {
        if (lightningAnim == null)
            lightningAnim = new a_2(0.05f, AssetLoader.getEffectAtlas().b("effect_lightning"));
        return lightningAnim;
    }

    public static a_2 getLightningX() {
        if (lightningxAnim == null)
            lightningxAnim = new a_2(0.05f, AssetLoader.getEffectAtlas().b("effect_lightningx"));
        return lightningxAnim;
    }

    @Override
    public void release() {
        lightningAnim = null;
        lightningxAnim = null;
    }
}
