/*
 * Level 4 tutorial step: highlights part of row 2 and cell (3, 3), shows dialog_k, loads column
 * colours and hands over to DialogLStep when it advances.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.state.LevelState;

class DialogKStep extends TimedStep {

  private final int[][] cells;
  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(1, 2, 4, 1),
    TutorialScreen.cellRect(3, 3, 1, 1)
  };

  DialogKStep(TutorialScreen screen) {
    super(screen);
    // Rows differ in length; loadColumnColours receives them exactly as written.
    cells = new int[][] {
      { 4, 2, 4, 2, 0, 1 },
      { 3, 4, 0, 2, 4, 3, 3, 0, 1 },
      { 2, 1, 0, 3, 2, 2, 4, 3 },
      { 2, 4, 2, 0, 4, 0, 2, 0 },
      { 0, 1, 0, 2, 1, 1, 3, 4, 1, 0 },
      { 2, 3, 1, 3, 0, 2, 2, 3 },
      { 1, 2, 1, 0, 3, 0, 3, 4, 0 },
      { 0, 2, 2, 4, 0, 2 }
    };
  }

  /**
   * Columns 1 to 3 of row 2 and cell (3, 3) count; column 4 lies inside the first highlight but is
   * not a touch.
   */
  public boolean isTouched(int x, int y) {
    return (x >= 1 && x <= 3 && y == 2) || (x == 3 && y == 3);
  }

  public boolean isReady() {
    return LevelState.levelId == 4;
  }

  protected Tile getHintTile() {
    // The hint points at (3, 3), the single highlighted cell.
    return GameStage.getInstance().getBoard().getCell(3, 3).getOccupant();
  }

  protected void show() {
    if (nextStep == null) nextStep = new DialogLStep(screen);
    screen.dimLayer.packRects(highlights);
    // cellY(4) + 32 is 153 + 240 + 32 = 425.
    screen.dialog.setPosition(152, TutorialScreen.cellY(4) + 32);
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_k"));
    GameStage.getInstance().getBoard().loadColumnColours(cells);
  }

}
