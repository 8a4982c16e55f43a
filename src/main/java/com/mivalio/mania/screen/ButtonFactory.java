/*
 * Builds the shared back button: an ImageButton with the main atlas's back textures, a fixed 111
 * by 60 size, origin near its centre and 20 units of extra touch padding. The second method also
 * places it at given coordinates.
 */
package com.mivalio.mania.screen;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.ui.widget.ImageButton;

// Factory for creating back button widgets
public class ButtonFactory {

    public static ImageButton createBackButton(int buttonId) {
        ImageButton button = new ImageButton(buttonId);

        button.loadTextures(AssetLoader.getMainAtlas(), "btn_back");
        button.setSize(111.0F, 60.0F);
        button.setOrigin(55.0F, 30.0F);
        button.setTouchPadding(20.0F);
        return button;
    }

    public static ImageButton createBackButtonAt(int buttonId, int x, int y) {
        ImageButton button = createBackButton(buttonId);
        button.setPosition(x, y);
        return button;
    }
}
