package com.mivalio.mania.input;

/**
 * Used when no handler is set. Every cell refuses input and is never selected, and every move is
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
  public boolean acceptsInput(int x, int y) {
    return false;
  }

  @Override
  public boolean trySwap(int fromX, int fromY,
      int toX, int toY) {
    return false;
  }

  @Override
  public boolean isSelected(int x, int y) {
    return false;
  }

  @Override
  public void select(int x, int y) {
  }

  @Override
  public void cancel() {
  }
}
