/*
 * Lazily loads and caches the combo digit regions and the "combos" label from the play atlas for
 * NumberPopup. The static block registers an instance with AssetLoader. Its release call clears
 * both caches, so the next lookup fetches them again.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class ComboNumbers implements Releasable {
    
    static {
        AssetLoader.registerReleasable(new ComboNumbers());
    }
    
    private static com.badlogic.gdx.utils.Array digits;
    
    public static TextureRegion getDigit(int n) {
        if (digits == null) {
            digits = AssetLoader.getGameAtlasPlay().findRegions("combo_num");
        }
        // Indexed by digit value, since NumberPopup passes ch - '0'.
        return (TextureRegion) digits.get(n);
    }
    
    private static TextureRegion comboLabel;
    
    public static TextureRegion getComboLabel() {
        if (comboLabel == null) {
            comboLabel = AssetLoader.getGameAtlasPlay().findRegion("combos");
        }
        return comboLabel;
    }
    
    private ComboNumbers() {}
    
    @Override
    public void release() {
        comboLabel = null;
        digits = null;
    }
}
