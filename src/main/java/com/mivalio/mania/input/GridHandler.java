package com.mivalio.mania.input;

/**
 * Grid callbacks for the input handlers. x, y are cells from GameStage.toGridX/toGridY.
 */
public interface GridHandler {
  boolean isEmpty(int x, int y);
  boolean canMove(int fromX, int fromY,
      int toX, int toY);
  boolean isOccupied(int x, int y);
  void select(int x, int y);
  void cancel();
}
