/*
 * Shows the three world cards in a fixed scrolling list. On a tap that is not part of a fling, it
 * either opens that world's level list through the ScreenManager or plays the locked or
 * coming-soon sound. Click handling then falls through to SelectScreenBase for the back button and
 * the back key.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.ClickEvent;
import com.mivalio.mania.ui.widget.ScrollContainer;
import com.mivalio.mania.screen2.ScreenManager;

public class WorldSelectScreen extends SelectScreenBase {
    private ScrollContainer worldList;

    public WorldSelectScreen(ScreenManager selectScreen) {
        super(selectScreen);

        setBackgroundIndex(0);

        // world list
        worldList = new ScrollContainer();
        worldList.setBounds(84.5f, 155, 315, 500);
        worldList.setScrollHeight(500);
        addItem(worldList);

        // world cards
        for (int i = 1; i <= 3; i++) {
            WorldCard card = new WorldCard(this, i);
            // Cards are 156 tall and placed 154 apart, with world 1 at the top. Worlds 1, 2 and 3
            // sit at y=311, 157 and 3, all inside the 500-pixel scroll height.
            card.setBounds(0, 3 + (3-i)*154, 311, 156);
            worldList.addActor(card);
        }
    }

    private boolean handleWorldTap(ClickEvent e) {
        if (e.getTarget() instanceof WorldCard && !worldList.isFlinging()) {
            WorldCard card = (WorldCard) e.getTarget();
            // A playable card opens its level list, a locked world plays the locked sound and a
            // coming-soon world the coming-soon sound.
            if (card.isPlayable()) {
                SoundManager.playSound(SoundManager.SND_BUTTON_2);
                selectScreen.showLevelSelect(card.getWorldNumber());
            } else if (!card.isComingSoon()) {
                SoundManager.playSound(SoundManager.SND_LOCKED);
            } else {
                SoundManager.playSound(SoundManager.SND_COMING_SOON);
            }
        }

        // Always false, so the base handler also runs after every tap.
        return false;
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            ClickEvent e = (ClickEvent) event;
            if (handleWorldTap(e)) {
                return true;
            }
        }

        return super.handle(event);
    }

    public boolean isScrolling() {
        return worldList.isFlinging();
    }

    public void resetScroll() {
        worldList.scrollToPercent(0f);
    }
}
