/*
 * Fetches the world-card sprites from the game atlas on the first load and nulls them in release.
 * worldItem is the marker that tells load whether to fetch. One instance registers with
 * AssetLoader when the class initialises. World numbers are 1-based, so getWorldLogo(1) reads
 * logos[0].
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

/**
 * These assets are only loaded when needed
 */
class WorldAssets implements Releasable {
    public static TextureRegion worldItem;
    public static TextureRegion comingSoon;
    private static TextureRegion[] logos;
    private static TextureRegion[] worldImages;
    private static TextureRegion[] worldImagesAlt;

    public static TextureRegion getWorldLogo(int world) {
        return logos[world - 1];
    }

    public static TextureRegion getWorldImage(int world, boolean normal) {
        return (normal ? worldImages[world - 1] : worldImagesAlt[world - 2]);
    }

    // Call when needed
    public static void load() {
        // Only worldItem is checked, so release must null it for the next load to fetch again.
        if (worldItem == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlas();
            worldItem = atlas.findRegion("world_item");
            assert worldItem != null;
            comingSoon = atlas.findRegion("world_item_coming_soon");
            assert comingSoon != null;

            // Two logos and two world images are expected, which covers worlds 1 and 2. For higher
            // worlds WorldCard draws only the coming-soon region.
            logos = atlas.findRegions("world_logo").toArray(TextureRegion.class);
            assert logos.length == 2;

            worldImages = atlas.findRegions("world").toArray(TextureRegion.class);
            assert worldImages.length == 2;
        }
    }

    @Override
    public void release() {
        worldItem = null;
        comingSoon = null;
        logos = null;
        worldImages = null;
        worldImagesAlt = null;
    }

    private WorldAssets() {
    }

    static {
        AssetLoader.registerReleasable(new WorldAssets());
    }
}
