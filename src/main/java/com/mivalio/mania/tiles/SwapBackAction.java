package com.mivalio.mania.tiles;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs after the pieces have moved back to their cells.
 */
class SwapBackAction extends Action {
  final PieceSwapper owner;

  SwapBackAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean act(float delta) {
    this.owner.finishSwapBack();
    // Returning true ends this action after a single call.
    return true;
  }
}
