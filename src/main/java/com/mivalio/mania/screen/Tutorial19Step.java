package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.state.LevelState;

/**
 * Full-screen hint that is ready only on level 19, with holes over the time and goal panels.
 */
class Tutorial19Step extends TutorialStepBase {
    private final Rectangle[] highlights;

    final TutorialScreen screen;

    Tutorial19Step(TutorialScreen tutorialScreen) {
        super(tutorialScreen);
        this.highlights = new Rectangle[]{TutorialScreen.TIME_PANEL_BOUNDS, TutorialScreen.GOAL_PANEL_BOUNDS};
        this.screen = tutorialScreen;
    }

    @Override
    public boolean isReady() {
        if (LevelState.levelId == 19) {
            return true;
        }
        return false;
    }

    @Override
    protected void populate() {
        this.screen.dimLayer.packRects(this.highlights);
        this.screen.dialog.setPosition(152.0f, TutorialScreen.HINT_Y);
        this.screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_p"));
        this.screen.continueLabel.setY(240.0f);
        // The label first appears after 1.5 + 2.7 = 4.2s.
        showContinueLabel(2.7f);
    }
}
