package com.mivalio.mania.input;

/**
 * Used when no handler is set. Every cell reads as neither empty nor occupied and every move is
 * refused, so input has no effect.
 */
class NullGridHandler implements GridHandler {
  private static NullGridHandler INSTANCE =
      new NullGridHandler();
  private NullGridHandler() { }

  public static NullGridHandler getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isEmpty(int x, int y) {
    return false;
  }

  @Override
  public boolean canMove(int fromX, int fromY,
      int toX, int toY) {
    return false;
  }

  @Override
  public boolean isOccupied(int x, int y) {
    return false;
  }

  @Override
  public void select(int x, int y) {
  }

  @Override
  public void cancel() {
  }
}
