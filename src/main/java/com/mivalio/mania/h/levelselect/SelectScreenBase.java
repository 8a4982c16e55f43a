/*
 * Builds the layout shared by the world and level select screens. It holds a back button, a
 * non-touchable backdrop group with the list background and title image, and an items group that
 * subclasses fill through addItem. The items group is added last, so it draws over the backdrop.
 * The screen registers itself as its own listener. Subclasses override handle to check taps first
 * and then call this version, which sends the back button and the back key to the ScreenManager's
 * goBack.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
public abstract class SelectScreenBase extends GameScreenBase implements EventListener {
    /**
     * Public so that subclasses can navigate through it; WorldSelectScreen calls showLevelSelect
     * on it.
     */
    public final ScreenManager selectScreen;
    private Group items;
    private Group backdrop;
    private ImageButton backButton;
    private TextureImage titleImage;

    public SelectScreenBase(ScreenManager selectScreen) {
        this.selectScreen = selectScreen;
        addListener(this);
        setBackgroundDim(0.7f);

        // back button
        backButton = ButtonFactory.createBackButtonAt(0, 350, 58);
        addActor(backButton);

        // non-touchable backdrop
        backdrop = new Group();
        // With touch disabled, the background and title are never click targets.
        backdrop.setTouchable(Touchable.disabled);
        // Without transform, children are drawn at the group's position without a batch flush.
        backdrop.setTransform(false);
        addActor(backdrop);

        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = AssetLoader.getGameAtlas();

        // background for level list
        TextureImage levelBack = new TextureImage(atlas, "lvbg");
        levelBack.setBounds(58.5f, 141.5f, 363, 517);
        backdrop.addActor(levelBack);

        // title
        titleImage = new TextureImage(atlas, "arcade_title");
        titleImage.setBounds(34, 633, 412, 161);
        backdrop.addActor(titleImage);

        // level list
        items = new Group();
        addActor(items);
    }

    public void setTitle(TextureRegion title) {
        titleImage.setRegion(title);
    }

    /**
     * The back button click and the platform back key both play the button sound and go back.
     * Always returns false, whatever was handled.
     */
    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            // Only clicks whose target is the back button navigate; other clicks are left to
            // subclasses.
            if (event.getTarget() == backButton) {
                SoundManager.playSound(SoundManager.SND_BUTTON_1);
                selectScreen.goBack();
            }
        } else if (InputUtils.isBackEvent(event))   {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            selectScreen.goBack();
        }

        return false;
    }

    protected void addItem(Actor item) {
        items.addActor(item);
    }
}
