/*
 * Level 2 tutorial step: highlights a column and one cell, shows dialog_f at the bottom left of
 * the board, loads its column colours and hands over to DialogGStep when it advances.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.state.LevelState;

class DialogFStep extends TimedStep {

  private final int[][] cells;
  /**
   * cellRect(5, 2, 1, 4) gives x 295, y 268, 70 wide and 250 tall; the single cell (4, 3) gives x
   * 235, y 328, 70 by 70.
   */
  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(5, 2, 1, 4),
    TutorialScreen.cellRect(4, 3, 1, 1)
  };

  DialogFStep(TutorialScreen screen) {
    super(screen);
    cells = new int[][] {
      { 0, 1, 3, 4 },
      { 3, 2, 0, 3 },
      { 0, 1, 3, 3, 2, 4, 2, 2 },
      { 3, 3, 1, 0, 1, 3, 4 },
      { 3, 3, 2, 4, 1, 2, 1 },
      { 2, 1, 4, 3, 4, 4, 2, 4, 3 },
      { 4, 2, 0, 2 },
      { 4, 3, 0, 0 }
    };
  }

  public boolean isTouched(int x, int y) {
    // Cell (4, 3) plus column 5, rows 3 to 5. The column highlight starts at row 2, which does not
    // count as a touch.
    return (x == 4 && y == 3) || (x == 5 && y >= 3 && y <= 5);
  }

  public boolean isReady() {
    return LevelState.levelId == 2;
  }

  protected Tile getHintTile() {
    return GameStage.getInstance().getBoard().getCell(4, 3).getOccupant();
  }

  protected void show() {
    if (nextStep == null) nextStep = new DialogGStep(screen);
    screen.dimLayer.packRects(highlights);
    // cellY(0) is 153, the lower edge of the play area.
    screen.dialog.setPosition(32, TutorialScreen.cellY(0));
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_f"));
    GameStage.getInstance().getBoard().loadColumnColours(cells);
  }

}
