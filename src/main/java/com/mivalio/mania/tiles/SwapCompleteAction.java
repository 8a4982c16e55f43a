package com.mivalio.mania.tiles;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Clears the marks of both pieces once the forward move has finished.
 */
class SwapCompleteAction extends Action {
  final PieceSwapper owner;

  SwapCompleteAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean act(float delta) {
    this.owner.finishSwap();
    // Returning true ends this action after a single call.
    return true;
  }
}
