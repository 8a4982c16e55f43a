package com.mivalio.mania.popup2;

import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class FloatScoreFonts implements Releasable {
    
    static {
        // Registration runs when the class is first initialized, on the first getGlyph call.
        AssetLoader.registerReleasable(new FloatScoreFonts());
    }

    private static com.badlogic.gdx.utils.a glyphs;
    
    /**
     * n is a digit value. The sequence is read from the atlas on first use and again after
     * release.
     */
    public static s getGlyph(int n) {
        if (glyphs == null) {
            glyphs = AssetLoader.getGameAtlasPlay().b("float_score");
        }
        return (s) glyphs.a(n);
    }
    
    private FloatScoreFonts() {}
    
    @Override
    public void release() {
        glyphs = null;
    }
    
}
