/*
 * Highlights the moves and goal panels for the step DialogEStep chains to, with the dialog at
 * HINT_Y (633 - 176 = 457) and the continue label at y 320, shown without delay.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;

class DialogMStep extends TutorialStepBase {

  private final Rectangle[] highlights = {
    TutorialScreen.MOVES_PANEL_BOUNDS,
    TutorialScreen.GOAL_PANEL_BOUNDS
  };

  DialogMStep(TutorialScreen screen) {
    super(screen);
  }

  protected void populate() {
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(152, TutorialScreen.HINT_Y);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_m"));
    screen.continueLabel.setY(320);
    showContinueLabel(0f);
  }

}
