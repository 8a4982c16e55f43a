package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.ClickEvent;
import com.mivalio.mania.ui.widget.ScrollContainer;
import com.mivalio.mania.screen2.ScreenManager;

public class WorldSelectScreen extends SelectScreenBase {
    private ScrollContainer levelList;

    public WorldSelectScreen(ScreenManager game) {
        super(game);

        setStage(0);

        // level list
        levelList = new ScrollContainer();
        levelList.setBounds(84.5f, 155, 315, 500);
        levelList.setScrollX(500);
        addItem(levelList);

        // world cards
        for (int i = 1; i <= 3; i++) {
            WorldCard card = new WorldCard(this, i);
            // Cards sit 154 apart with world 1 on top, at y 311, 157 and 3.
            card.setBounds(0, 3 + (3-i)*154, 311, 156);
            levelList.addActor(card);
        }
    }

    private boolean handleWorldTap(ClickEvent e) {
        // Taps are ignored while flinging, so a scroll does not open a world.
        if (e.getTarget() instanceof WorldCard && !levelList.isFlinging()) {
            WorldCard card = (WorldCard) e.getTarget();
            // A playable card opens its level list, a locked world plays 18 and a bonus world
            // plays 19.
            if (card.isPlayable()) {
                SoundManager.playSound(17);
                game.showLevelSelect(card.getLevelNumber());
            } else if (!card.isBonusLevel()) {
                SoundManager.playSound(18);
            } else {
                SoundManager.playSound(19);
            }
        }

        return false;
    }

    @Override
    public boolean handle(Event eventAsEvent) {
        if (eventAsEvent instanceof ClickEvent) {
            ClickEvent e = (ClickEvent) eventAsEvent;
            if (handleWorldTap(e)) {
                return true;
            }
        }

        return super.handle(eventAsEvent);
    }

    /**
     * Reports whether the list is flinging; WorldCard uses it to drop the pressed look.
     */
    public boolean getOverlay() {
        return levelList.isFlinging();
    }

    public void resetScroll() {
        levelList.scrollToPercent(0f);
    }
}
