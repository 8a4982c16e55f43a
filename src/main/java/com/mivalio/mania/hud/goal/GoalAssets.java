/*
 * Looks up the goal panel's four atlas regions on first need and keeps them in static fields
 * shared by every user. The static block registers an instance with AssetLoader so release can
 * clear them, and the next load fetches them again.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class GoalAssets implements Releasable {
    public static TextureRegion goalSprite;
    public static TextureRegion goalFlipSprite;
    public static TextureRegion goalObject1Sprite;
    public static TextureRegion goalObject2Sprite;

    /**
     * Only the static block creates an instance, and it exists just to be registered for release.
     */
    private GoalAssets() {
    }

    public static void load() {
        // goalSprite serves as the marker for the whole set, because release nulls all four
        // together.
        if (goalSprite == null) {
            TextureAtlas atlas = AssetLoader.getGameAtlasPlay();
            goalSprite = atlas.findRegion("goal");
            goalFlipSprite = atlas.findRegion("goal_flip");
            goalObject1Sprite = atlas.findRegion("goal_object1");
            goalObject2Sprite = atlas.findRegion("goal_object2");
        }
    }

    @Override public void release() {
        goalSprite = null;
        goalFlipSprite = null;
        goalObject1Sprite = null;
        goalObject2Sprite = null;
    }

    static {
        AssetLoader.registerReleasable(new GoalAssets());
    }
}
