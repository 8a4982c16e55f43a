package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.state.LevelState;

class DialogNStep extends TutorialStepBase {

  /**
   * The goal panel plus a 4x4 block of cells starting at (2, 2).
   */
  private final Rectangle[] highlights = {
    TutorialScreen.GOAL_PANEL_BOUNDS,
    TutorialScreen.cellRect(2, 2, 4, 4)
  };

  DialogNStep(TutorialScreen screen) {
    super(screen);
  }

  public boolean isReady() {
    // Runs on level 5.
    return LevelState.levelId == 5;
  }

  protected void populate() {
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(152, TutorialScreen.cellY(6) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_n"));
    screen.continueLabel.setY(200);
    // Same 2.7-second delay that selectStep() passes to fadeInAfter.
    showContinueLabel(2.7f);
  }

}
