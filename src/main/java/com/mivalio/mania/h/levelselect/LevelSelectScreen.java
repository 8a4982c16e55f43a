/*
 * Shows one world's levels as a scrolling list of LevelCards and starts a level when an unlocked
 * card is tapped. setWorld must run before the list has content: it sets the background and title,
 * sizes the scroller and rebuilds one card per level. Clicks go through handleLevelTap first and
 * then always reach SelectScreenBase.handle, which deals with the back button and the back key.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.BackgroundManager;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.screen.ClickEvent;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.ScrollContainer;
import com.mivalio.mania.screen2.ScreenManager;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.tiles.LevelTable;

/**
 * Level select screen for one world.
 */
public class LevelSelectScreen extends SelectScreenBase {
    private int worldNumber;
    private ScrollContainer levelList = new ScrollContainer();

    public LevelSelectScreen(ScreenManager selectScreen) {
        super(selectScreen);

        // level cards within scroller
        levelList.setBounds(80f, 170f, 315f, 450f);
        addItem(levelList);
    }

    private boolean handleLevelTap(ClickEvent e) {
        // Taps that arrive during a fling are ignored, so scrolling does not start a level.
        if (e.getTarget() instanceof LevelCard && !levelList.isFlinging()) {
            LevelCard card = (LevelCard)e.getTarget();

            if (card.isUnlocked()) {
                SoundManager.playSound(SoundManager.SND_BUTTON_2);
                // Shows the play screen first, then loads the chosen level into LevelState, then
                // starts an arcade game on the GameStage singleton.
                PetGame.instance.getPlayScreen().showGameStage();
                PetGame.instance.showPlayScreen();
                LevelState.loadLevel(card.getGlobalLevel());
                GameStage.getInstance().startGame(GameMode.Arcade, true);
            } else {
                // A locked card only plays the locked sound.
                SoundManager.playSound(SoundManager.SND_LOCKED);
            }
        }

        // Every branch returns false, so handle always goes on to the base class, even after a
        // level tap.
        return false;
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            ClickEvent e = (ClickEvent) event;
            if (handleLevelTap(e)) {
                return true;
            }
        }

        return super.handle(event);
    }

    public void setWorld(int world) {
        worldNumber = world;
        setBackgroundIndex(BackgroundManager.mapIndex(world));
        // Only worlds 1 and 2 have title regions, so any other world keeps the previous title.
        if (worldNumber == 1) {
            setTitle(AssetLoader.getGameAtlas().findRegion("1_title"));
        } else if (worldNumber == 2){
            setTitle(AssetLoader.getGameAtlas().findRegion("2_title"));
        }

        // levels in the world
        final int worldSize = LevelTable.getWorldSize(world);
        // Cards are 92 tall and placed 99 apart, with level 1 at the top. For a 10-level world the
        // content is 990 tall, level 1 sits at y=892 and level 10 at y=1.
        levelList.setScrollHeight(99*worldSize);
        // Clearing first means a repeated setWorld replaces the old cards instead of adding to
        // them.
        levelList.clearChildren();
        for (int i = 1; i <= worldSize; i++) {
            LevelCard card = new LevelCard(this, i);
            card.setBounds(0, 1 + 99*(worldSize-i), 318, 92);
            levelList.addActor(card);
        }
    }

    public int getWorldNumber() {
        return worldNumber;
    }

    public boolean isScrolling() {
        return levelList.isFlinging();
    }

    public void resetScroll() {
        levelList.scrollToPercent(0f);
    }
}
