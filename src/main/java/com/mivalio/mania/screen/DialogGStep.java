/*
 * Follow-up to DialogFStep: highlights part of row 0 and two cells of column 2, and shows dialog_g
 * at y cellY(5) + 32 = 485.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;

class DialogGStep extends TimedStep {

  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(1, 0, 4, 1),
    TutorialScreen.cellRect(2, 1, 1, 2)
  };

  DialogGStep(TutorialScreen screen) {
    super(screen);
  }

  /**
   * Only columns 1 and 2 of row 0 count, although the highlight covers columns 1 to 4.
   */
  public boolean isTouched(int x, int y) {
    return (x == 1 || x == 2) && y == 0;
  }

  protected Tile getHintTile() {
    return GameStage.getInstance().getBoard().getCell(1, 0).getOccupant();
  }

  /**
   * No nextStep is set here, so after stop() and a settled board, update() calls finish() and the
   * tutorial fades out.
   */
  protected void show() {
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(152, TutorialScreen.cellY(5) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_g"));
  }

}
