package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class LimitAssets implements Releasable {
    public static s limitMoveSprite;
    public static s limitTimeSprite;
    public static s limitMovesFrame;

    private LimitAssets() {
    }

    public static void load() {
        // limitMovesFrame serves as the loaded flag; every asset here, including the shared
        // digits, is set in the same block.
        if (limitMovesFrame == null) {
            l atlas = AssetLoader.getGameAtlasPlay();
            limitMoveSprite = atlas.a("limit_move");
            limitTimeSprite = atlas.a("limit_time");
            limitMovesFrame = atlas.a("limit_moves_frame");

            // Digits are indexed by value 0 to 9 in LimitDisplay, so the set needs ten entries in
            // order.
            LimitDisplay.digitSprites = (s[]) atlas.b("limit_moves").a(s.class);
        }
    }

    @Override public void release() {
        limitMoveSprite = null;
        limitMovesFrame = null;

        LimitDisplay.digitSprites = null;
    }

    static {
        AssetLoader.registerReleasable(new LimitAssets());
    }
}
