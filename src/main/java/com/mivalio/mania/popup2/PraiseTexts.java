/*
 * Lazily loads the five praise images from the play atlas for ComboBonus, with one cache slot per
 * frame. release empties the cache, so later calls fetch the images again.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

import java.util.Arrays;

class PraiseTexts implements Releasable {
    
    static {
        AssetLoader.registerReleasable(new PraiseTexts());
    }
    
    private static final String[] praiseWords = {
        "good",
        "perfect",
        "awesome",
        "spectacular",
        "unbelievable"
    };
    
    private static TextureRegion[] cache = new TextureRegion[praiseWords.length];
    
    public static TextureRegion get(int frame) {
        // frame must be from 0 to 4, otherwise the array access throws; a region that is not found
        // stays null and is looked up again on the next call.
        TextureRegion region = cache[frame];
        if (region == null) {
            region = AssetLoader.getGameAtlasPlay().findRegion(praiseWords[frame]);
            cache[frame] = region;
        }
        return region;
    }
    
    private PraiseTexts() {}
    
    @Override
    public void release() {
        Arrays.fill(cache, null);
    }
}
