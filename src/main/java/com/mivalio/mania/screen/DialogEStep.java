/*
 * Level 1 tutorial step: dims everything except two highlighted board areas, shows the dialog_e
 * image, loads fixed column colours onto the board, and hands over to DialogMStep once it is
 * stopped and the board settles.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.math.Rectangle;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.state.LevelState;

class DialogEStep extends TimedStep {

  private final int[][] cells;
  /**
   * cellRect(1, 1, 3, 1) spans x 55 to 245 and y 208 to 278: three 60-pixel cells plus a 5-pixel
   * margin on each side.
   */
  private final Rectangle[] highlights = {
    TutorialScreen.cellRect(1, 1, 3, 1),
    TutorialScreen.cellRect(3, 0, 1, 1)
  };

  DialogEStep(TutorialScreen screen) {
    super(screen);
    cells = new int[][] {
      { 3, 0, 2, 1, 3, 3 },
      { 2, 4, 0, 0, 4, 3, 2 },
      { 3, 4, 2, 3, 4, 4, 1 },
      { 4, 1, 3, 0, 3, 0, 3 },
      { 4, 1, 2, 4, 1, 0 },
      { 0, 0, 4, 1, 0, 3 },
      { 1, 3, 3, 4, 4, 1 },
      { 0, 0, 3, 0, 2, 2 }
    };
  }

  public boolean isTouched(int x, int y) {
    // Cell (3, 0) plus columns 1 to 3 of row 1, matching the two highlights.
    return (x == 3 && y == 0) || (x >= 1 && x <= 3 && y == 1);
  }

  public boolean isReady() {
    return LevelState.levelId == 1;
  }

  protected Tile getHintTile() {
    return GameStage.getInstance().getBoard().getCell(3, 0).getOccupant();
  }

  protected void show() {
    // Guarded so that repeated start() calls keep the same follow-up instance.
    if (nextStep == null) nextStep = new DialogMStep(screen);
    screen.dimLayer.packRects(highlights);
    screen.dialog.setPosition(152, TutorialScreen.cellY(4));
    screen.dialog.setImage(AssetLoader.getDialogAtlas().findRegion("dialog_e"));
    GameStage.getInstance().getBoard().loadColumnColours(cells);
  }

}
