/*
 * Highlights the goal panel, cell (2, 7) and a strip below the board, then shows dialog_o at y 365
 * and the continue label at y 240 after 2.7 seconds.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.state.LevelState;

/**
 Shows the tutorial dialog for level 10.
 */
class DialogOStep extends TutorialStepBase {

  private final Rectangle[] highlights = {
      TutorialScreen.GOAL_PANEL_BOUNDS,
      TutorialScreen.cellRect(2, 7, 1, 1),
      new Rectangle(TutorialScreen.cellX(1), TutorialScreen.cellY(0) - 180 / 6, 360, 40)
  };

  DialogOStep(TutorialScreen screen) {
    super(screen);
  }

  public boolean isReady() {
    return LevelState.levelId == 10;
  }

  protected void populate() {
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(152, TutorialScreen.cellY(3) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_o"));
    screen.continueLabel.setY(240);
    showContinueLabel(2.7f);
  }

}
