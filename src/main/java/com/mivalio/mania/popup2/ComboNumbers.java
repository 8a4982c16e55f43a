package com.mivalio.mania.popup2;

import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class ComboNumbers implements Releasable {
    
    static {
        AssetLoader.registerReleasable(new ComboNumbers());
    }
    
    private static com.badlogic.gdx.utils.a digits;
    
    /**
     * n is a digit value from NumberPopup. The sequence is read from the atlas on first use and
     * again after release.
     */
    public static s getDigit(int n) {
        if (digits == null) {
            digits = AssetLoader.getGameAtlasPlay().b("combo_num");
        }
        return (s) digits.a(n);
    }
    
    private static s comboLabel;
    
    public static s getComboLabel() {
        if (comboLabel == null) {
            comboLabel = AssetLoader.getGameAtlasPlay().a("combos");
        }
        return comboLabel;
    }
    
    private ComboNumbers() {}
    
    @Override
    public void release() {
        // Both are cleared, so the next lookups read the play atlas again.
        comboLabel = null;
        digits = null;
    }
}
