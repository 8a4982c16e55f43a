/*
 * Turns scene2d mouse and key events into grid moves. A mouseMoved event records the stage cursor
 * position. A WASD keyDown converts that position to a cell and asks the GridHandler to select it
 * and swap it with its neighbour in the key's direction. A null handler is replaced by
 * NullGridHandler, so the handler is never null.
 */
package com.mivalio.mania.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.screen.GameStage;

public class KeyInputHandler implements EventListener {
  /**
   * Last stage position of the mouse. It stays at 0,0 until the first mouseMoved event.
   */
  private float cursorX;
  private float cursorY;
  private GridHandler handler;

  public KeyInputHandler() {
    setHandler(null);
  }

  public KeyInputHandler(GridHandler gh) {
    setHandler(gh);
  }

  private boolean onKeyDown(InputEvent e) {
    int moveX = 0, moveY = 0;

    switch (e.getKeyCode()) {
      case Input.Keys.D:
        moveX = 1;
        break;
      case Input.Keys.A:
        moveX = -1;
        break;
      case Input.Keys.W:
        moveY = 1;
        break;
      case Input.Keys.S:
        moveY = -1;
        break;
      default:
        // Both moves are still zero here, so keys outside WASD return false.
        return moveX != 0 || moveY != 0;
    }

    int column = GameStage.toColumn(cursorX);
    int row = GameStage.toRow(cursorY);

    // Acts only when both the current and target cells accept input. Handled keys return true
    // either way.
    if (handler.acceptsInput(column, row)
        && handler.acceptsInput(column + moveX, row + moveY)) {
      // For example, D with the cursor in column 3, row 2 selects (3,2) and tries to swap it with
      // (4,2). The result of trySwap is ignored.
      handler.select(column, row);
      handler.trySwap(column, row, column + moveX, row + moveY);
    }

    return true;
  }

  private boolean onMouseMoved(InputEvent e) {
    cursorX = e.getStageX();
    cursorY = e.getStageY();
    return true;
  }

  public void setHandler(GridHandler gh) {
    handler = (gh == null)
        ? NullGridHandler.getInstance()
        : gh;
  }

  @Override
  public boolean handle(Event e) {
    InputEvent ie;
    if (e instanceof InputEvent) {
      ie = (InputEvent) e;
    } else {
      return false;
    }
    switch (ie.getType()) {
      case mouseMoved:
        return onMouseMoved(ie);
      case keyDown:
        return onKeyDown(ie);
    }
    return false;
  }
}
