/*
 * Level 3 tutorial step: highlights column 3 up to row 4 and cell (2, 2), shows dialog_i near the
 * top of the board, loads column colours, and hands over to TutorialHintStepB when it advances.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.state.LevelState;

class DialogIStep extends TimedStep {

  private final int[][] cells;
  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(3, 0, 1, 5),
    TutorialScreen.cellRect(2, 2, 1, 1)
  };

  DialogIStep(TutorialScreen screen) {
    super(screen);
    // Rows 0 and 7 are null; the array goes to loadColumnColours as written.
    cells = new int[][] {
      null,
      { 1, 3, 1, 2, 4, 2 },
      { 2, 1, 3, 1, 2, 0 },
      { 3, 3, 2, 3, 3, 1, 2, 3, 1, 4 },
      { 1, 4, 1, 4, 4, 2 },
      { 1, 0, 2, 3, 3, 2 },
      { 0, 1, 4, 1, 2, 1 },
      null
    };
  }

  public boolean isTouched(int x, int y) {
    // Cells (2, 2) and (3, 2), where the two highlights meet.
    return (x == 2 || x == 3) && y == 2;
  }

  public boolean isReady() {
    return LevelState.levelId == 3;
  }

  protected Tile getHintTile() {
    return GameStage.getInstance().getBoard().getCell(2, 2).getOccupant();
  }

  protected void show() {
    if (nextStep == null) nextStep = new TutorialHintStepB(screen);
    screen.dimLayer.packRects(highlights);
    // cellY(6) + 32 is 153 + 360 + 32 = 545.
    screen.dialog.setPosition(152, TutorialScreen.cellY(6) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_i"));
    GameStage.getInstance().getBoard().loadColumnColours(cells);
  }

}
