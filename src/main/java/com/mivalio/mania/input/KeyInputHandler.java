package com.mivalio.mania.input;

import com.badlogic.gdx.d.a.c_2;
import com.badlogic.gdx.d.a.d;
import com.badlogic.gdx.d.a.f;
import com.mivalio.mania.screen.GameStage;

public class KeyInputHandler implements d {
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
  private boolean onKeyDown(f e) {
    int moveX = 0, moveY = 0;

    switch (e.n()) {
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

    int m = GameStage.toGridX(cursorX);
    int n = GameStage.toGridY(cursorY);

    // Acts only when both the current and target cells report empty. Handled keys return true
    // either way.
    if (handler.isEmpty(m, n)
        && handler.isEmpty(m + moveX, n + moveY)) {
      handler.select(m, n);
      handler.canMove(m, n, m + moveX, n + moveY);
    }

    return true;
  }

  private boolean onMouseMoved(f e) {
    cursorX = e.r();
    cursorY = e.s();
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
  public boolean a(c_2 e) {
    f ie;
    if (e instanceof f) {
      ie = (f) e;
    } else {
      return false;
    }
    // Only mouseMoved and keyDown are handled; every other event returns false.
    switch (ie.t()) {
      case mouseMoved:
        return onMouseMoved(ie);
      case keyDown:
        return onKeyDown(ie);
    }
    return false;
  }
}
