package com.mivalio.mania.input;

/**
 * Grid callbacks for the input handlers. x, y are cells from GameStage.toColumn/toRow.
 */
public interface GridHandler {
  boolean acceptsInput(int x, int y);
  boolean trySwap(int fromX, int fromY,
      int toX, int toY);
  boolean isSelected(int x, int y);
  void select(int x, int y);
  void cancel();
}
