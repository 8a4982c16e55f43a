package com.mivalio.mania.input;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.screen.GameStage;

public class KeyInputHandler implements EventListener {
  /**
   * Last mouse position. It stays 0,0 until the first mouseMoved event.
   */
  private float cursorX;
  private float cursorY;
  private GridHandler handler;

  public KeyInputHandler() {
    setHandler((GridHandler) null);
  }

  public KeyInputHandler(GridHandler gh) {
    setHandler(gh);
  }

  /**
   * Each handled key code sets a one-cell step on one axis. The move starts from the cell under
   * the last mouse position.
   */
  private boolean onKeyDown(InputEvent e) {
    int moveX = 0, moveY = 0;

    switch (e.getKeyCode()) {
      case 32:
        moveX = 1;
        break;
      case 29:
        moveX = -1;
        break;
      case 51:
        moveY = 1;
        break;
      case 47:
        moveY = -1;
        break;
      default:
        // Both steps are still zero here, so unhandled keys always return false.
        return moveX != 0 || moveY != 0;
    }

    int m = GameStage.toColumn(cursorX);
    int n = GameStage.toRow(cursorY);

    // Acts only when both the current and target cells report empty. Handled keys return true
    // either way.
    if (handler.isEmpty(m, n)
        && handler.isEmpty(m + moveX, n + moveY)) {
      handler.select(m, n);
      handler.canMove(m, n, m + moveX, n + moveY);
    }

    return true;
  }

  private boolean onMouseMoved(InputEvent e) {
    cursorX = e.getStageX();
    cursorY = e.getStageY();
    return true;
  }

  /**
   * A null argument maps to NullGridHandler, so handler is never null.
   */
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
    // Only mouseMoved and keyDown are handled; every other event returns false.
    switch (ie.getType()) {
      case mouseMoved:
        return onMouseMoved(ie);
      case keyDown:
        return onKeyDown(ie);
    }
    return false;
  }
}
