/*
 * Fetches level-select sprites from the game atlas into static fields the first time load is
 * called, and clears them in release. The static initializer registers one instance with
 * AssetLoader so that release can be triggered through it. A null itemUnlocked is the only thing
 * that tells load to fetch, so release must null it for a later load to fetch again. LevelCard
 * reads the digits, the card backgrounds and the objective icons, and load also fills LevelCard's
 * two star regions.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;
import com.mivalio.mania.tiles.LevelObjective;

import java.util.EnumMap;

/**
 * These assets are only loaded when needed
 */
class ItemAssets implements Releasable {
    public static TextureRegion[] digits;
    public static TextureRegion itemLocked;
    public static TextureRegion itemUnlocked;
    private static final EnumMap<LevelObjective, TextureRegion> readyGoSprites = new EnumMap<>(LevelObjective.class);

    private ItemAssets() {
    }

    public static TextureRegion getObjectiveIcon(LevelObjective objective) {
        return readyGoSprites.get(objective);
    }

    // Call when needed
    public static void load() {
        // Only itemUnlocked is checked. The asserts run only when assertions are enabled, so
        // otherwise a missing region just stays null.
        if (itemUnlocked == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlas();
            itemUnlocked = atlas.findRegion("level_item");
            assert itemUnlocked != null;

            itemLocked = atlas.findRegion("level_item_locked");
            assert itemLocked != null;

            // LevelCard indexes this array by n % 10, so the assert expects exactly ten regions.
            digits = atlas.findRegions("level_digit").toArray(TextureRegion.class);
            assert digits.length == 10;

            // Only these four objectives get icons. getObjectiveIcon returns null for any other,
            // because EnumMap.get does.
            readyGoSprites.put(LevelObjective.MovesFlip, atlas.findRegion("ready_go_moves_flip"));
            assert readyGoSprites.get(LevelObjective.MovesFlip) != null;

            readyGoSprites.put(LevelObjective.MovesObject, atlas.findRegion("ready_go_moves_object"));
            assert readyGoSprites.get(LevelObjective.MovesObject) != null;

            readyGoSprites.put(LevelObjective.MovesScore, atlas.findRegion("ready_go_moves_score"));
            assert readyGoSprites.get(LevelObjective.MovesScore) != null;

            readyGoSprites.put(LevelObjective.TimeFlip, atlas.findRegion("ready_go_time_flip"));
            assert readyGoSprites.get(LevelObjective.TimeFlip) != null;

            LevelCard.filledStar = atlas.findRegion("star");
            LevelCard.emptyStar = atlas.findRegion("star2");
        }
    }

    @Override
    public void release() {
        itemUnlocked = null;
        itemLocked = null;
        digits = null;
        readyGoSprites.clear();
    }

    static {
        // Runs when the class is first initialised, which is no later than the first load call.
        AssetLoader.registerReleasable(new ItemAssets());
    }
}
