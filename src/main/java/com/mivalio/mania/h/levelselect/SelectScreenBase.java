package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.c_2;
import com.badlogic.gdx.d.a.d;
import com.badlogic.gdx.d.a.e;
import com.badlogic.gdx.d.a.l;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.ButtonFactory;
import com.mivalio.mania.screen.ClickEvent;
import com.mivalio.mania.screen.GameScreenBase;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.ui.widget.TextureImage;
import com.mivalio.mania.screen2.ScreenManager;
import com.mivalio.mania.util.InputUtils;

/**
 * Shared code for the UI between the Level and World Select Screens
 */
public abstract class SelectScreenBase extends GameScreenBase implements d {
    public final ScreenManager game;
    private e items;
    private e content;
    private ImageButton banner;
    private TextureImage titleImage;

    public SelectScreenBase(ScreenManager game) {
        this.game = game;
        b(this);
        setProgress(0.7f);

        // back button
        banner = ButtonFactory.createBackButtonAt(0, 350, 58);
        a(banner);

        // non-touchable backdrop
        content = new e();
        content.a(l.disabled);
        content.b(false);
        a(content);

        com.badlogic.gdx.graphics.g2d.l atlas = AssetLoader.getGameAtlas();

        // background for level list
        TextureImage levelBack = new TextureImage(atlas, "lvbg");
        levelBack.a(58.5f, 141.5f, 363, 517);
        content.b(levelBack);

        // title
        titleImage = new TextureImage(atlas, "arcade_title");
        titleImage.a(34, 633, 412, 161);
        content.b(titleImage);

        // level list
        items = new e();
        // Added after the backdrop group, so it comes later in child order than the background and
        // title.
        a(items);
    }

    /**
     * Swaps the title sprite drawn over the backdrop; each world sets its own.
     */
    public void drawTitle(s title) {
        titleImage.a(title);
    }

    /**
     * The back button click and the platform back key both play sound 16 and go back. Always
     * returns false, whatever was handled.
     */
    @Override
    public boolean a(c_2 event) {
        if (event instanceof ClickEvent) {
            // Clicks on other actors do nothing here; subclasses check for card taps before
            // falling through.
            if (event.e() == banner) {
                SoundManager.playSound(16);
                game.goBack();
            }
        } else if (InputUtils.isBackEvent(event))   {
            SoundManager.playSound(16);
            game.goBack();
        }

        return false;
    }

    /**
     * Items go into the list group, not the disabled backdrop, so they can still be touched.
     */
    protected void addItem(b_2 item) {
        items.b(item);
    }
}
