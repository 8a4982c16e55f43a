/*
 * Follow-up to DialogKStep: highlights column 4 from rows 1 to 4 and two cells of row 2, shows
 * dialog_l at (32, 485) and hands over to TutorialHintStepA.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;

class DialogLStep extends TimedStep {

  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(4, 1, 1, 4),
    TutorialScreen.cellRect(5, 2, 2, 1)
  };

  DialogLStep(TutorialScreen screen) {
    super(screen);
  }

  public boolean isTouched(int x, int y) {
    // Only rows 1 and 2 of column 4 count; the rest of both highlights does not.
    return x == 4 && (y == 1 || y == 2);
  }

  protected Tile getHintTile() {
    return GameStage.getInstance().getBoard().getCell(4, 1).getOccupant();
  }

  protected void show() {
    if(nextStep == null) nextStep = new TutorialHintStepA(screen);
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(32, TutorialScreen.cellY(5) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_l"));
  }

}
