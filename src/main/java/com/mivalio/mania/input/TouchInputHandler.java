package com.mivalio.mania.input;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.screen.GameStage;

public class TouchInputHandler implements EventListener {
  private final static int MAX_POINTERS = 10;
  /**
   * Paired by index, these give the four orthogonal neighbours (-1,0), (1,0), (0,-1) and (0,1).
   */
  private final static int[] stepX = { -1, 1, 0, 0};
  private final static int[] stepY = { 0, 0, -1, 1};

  /**
   * The pointer that last selected a cell. onTouchUp cancels only for this pointer.
   */
  private int activePointer;
  /**
   * Per-pointer state indexed by pointer id.
   */
  private float[] downX = new float[MAX_POINTERS];
  private float[] downY = new float[MAX_POINTERS];
  private int[] gridX = new int[MAX_POINTERS];
  private int[] gridY = new int[MAX_POINTERS];
  private boolean[] pressed = new boolean[MAX_POINTERS];
  private boolean[] cancelOnTouchUp = new boolean[MAX_POINTERS];
  private GridHandler handler;

  public TouchInputHandler() {
    setHandler(null);
  }

  public TouchInputHandler(GridHandler gh) {
    setHandler(gh);
  }

  /**
   * A tap on a cell that accepts input first tries to swap the selected neighbour into it. The
   * first neighbour that trySwap accepts ends the touch as handled.
   */
  private boolean onTouchDown(float x, float y, int pointer) {
    boolean result = true;

    pressed[pointer] = false;
    cancelOnTouchUp[pointer] = false;

    int column = GameStage.toColumn(x);
    int row = GameStage.toRow(y);

    if (handler.acceptsInput(column, row)) {
      for (int k = 0; k < stepX.length; k++) {
        if (handler.isSelected(column + stepX[k], row + stepY[k])
            && handler.trySwap(column + stepX[k], row + stepY[k], column, row)) {
          return result;
        }
      }

      // Otherwise, select the cell if it is not selected. If it is selected, flag it so touch-up can
      // cancel.
      if (!handler.isSelected(column, row)) {
        handler.select(column, row);
        activePointer = pointer;
      } else {
        cancelOnTouchUp[pointer] = true;
      }

      // Drag tracking starts only on the selected cell. Otherwise pressed stays false and drags
      // return false.
      if (handler.isSelected(column, row)) {
        pressed[pointer] = true;
        downX[pointer] = x;
        downY[pointer] = y;
        gridX[pointer] = column;
        gridY[pointer] = row;
      }
    } else {
      // A tap on a cell that does not accept input cancels and is not consumed.
      handler.cancel();
      result = false;
    }

    return result;
  }

  private boolean onTouchDragged(float x, float y, int pointer) {
    boolean result = true;

    if (pressed[pointer]) {
      float dx = x - downX[pointer];
      float dy = y - downY[pointer];
      float absX = dx < 0 ? -dx : dx;
      float absY = dy < 0 ? -dy : dy;

      // A drag longer than 24 units along the dominant axis picks the direction
      int moveX = 0, moveY = 0;
      // Vertical wins only when strictly larger, so ties go horizontal. dx 30, dy -40 gives moveY
      // -1; dx 30, dy 30 gives moveX 1.
      if (absY > absX && absY > 24f) {
        if (dy > 0f) {
          moveY = 1;
        } else {
          moveY = -1;
        }
      } else if (absX > 24f) {
        if (dx > 0f) {
          moveX = 1;
        } else {
          moveX = -1;
        }
      } else if (absY > 24f) {
        if (dy > 0f) {
          moveY = 1;
        } else {
          moveY = -1;
        }
      }

      // At most one of moveX and moveY is nonzero, so the sum is zero only when no direction was
      // picked.
      if (moveX + moveY != 0) {
        if (handler.trySwap(gridX[pointer], gridY[pointer],
            gridX[pointer] + moveX, gridY[pointer] + moveY)) {
          // An accepted move clears pressed, so the same touch cannot move again before the next
          // touch-down.
          pressed[pointer] = false;
          cancelOnTouchUp[pointer] = false;
        }
      }
    } else {
      result = false;
    }

    return result;
  }

  /**
   * Always returns false.
   */
  private boolean onTouchUp(float x, float y, int pointer) {
    if (activePointer == pointer && cancelOnTouchUp[pointer]
        && handler.isSelected(gridX[pointer], gridY[pointer])) {
      handler.cancel();
    }
    return false;
  }

  public void setHandler(GridHandler gh) {
    handler = (gh == null)
        ? NullGridHandler.getInstance()
        : gh;
  }

  @Override
  public boolean handle(Event e) {
    if (e instanceof InputEvent) {
      InputEvent ie = (InputEvent) e;
      final int pointer = ie.getPointer();

      // Ids of MAX_POINTERS or more would index past the arrays, so they are ignored.
      if (pointer < MAX_POINTERS) {
        final float x = ie.getStageX();
        final float y = ie.getStageY();

        switch (ie.getType()) {
          case touchDown:
            // Drags and the touch-up reach only listeners that took the touch focus on touch-down.
            if (!onTouchDown(x, y, pointer))
              return false;
            ie.getStage().addTouchFocus(this, ie.getListenerActor(), ie.getTarget(), pointer, ie.getButton());
            return true;
          case touchDragged:
            return onTouchDragged(x, y, pointer);
          case touchUp:
            return onTouchUp(x, y, pointer);
        }
      }
    }
    return false;
  }
}
