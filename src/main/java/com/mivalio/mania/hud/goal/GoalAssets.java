package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class GoalAssets implements Releasable {
    public static s goalSprite;
    public static s goalFlipSprite;
    public static s goalObject1Sprite;
    public static s goalObject2Sprite;

    private GoalAssets() {
    }

    public static void load() {
        // goalSprite serves as the loaded flag; all four sprites are set together, so checking one
        // is enough.
        if (goalSprite == null) {
            l atlas = AssetLoader.getGameAtlasPlay();
            goalSprite = atlas.a("goal");
            goalFlipSprite = atlas.a("goal_flip");
            goalObject1Sprite = atlas.a("goal_object1");
            goalObject2Sprite = atlas.a("goal_object2");
        }
    }

    @Override public void release() {
        goalSprite = null;
        goalFlipSprite = null;
        goalObject1Sprite = null;
        goalObject2Sprite = null;
    }

    static {
        // Registering once at class init lets the loader null these, and the next load() fetches
        // them again.
        AssetLoader.registerReleasable(new GoalAssets());
    }
}
