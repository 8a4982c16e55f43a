/*
 * Lazily loads the "float_score" digit glyphs from the play atlas for ColoredNumber. It drops them
 * when AssetLoader calls release, so the next getGlyph loads them again.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class FloatScoreFonts implements Releasable {
    
    static {
        AssetLoader.registerReleasable(new FloatScoreFonts());
    }

    private static com.badlogic.gdx.utils.Array glyphs;
    
    public static TextureRegion getGlyph(int n) {
        if (glyphs == null) {
            glyphs = AssetLoader.getGameAtlasPlay().findRegions("float_score");
        }
        return (TextureRegion) glyphs.get(n);
    }
    
    private FloatScoreFonts() {}
    
    @Override
    public void release() {
        glyphs = null;
    }
    
}
