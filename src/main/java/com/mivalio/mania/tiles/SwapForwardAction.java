package com.mivalio.mania.tiles;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs after the forward move and lets the swapper decide on the swap.
 */
class SwapForwardAction extends Action {
  final PieceSwapper owner;

  SwapForwardAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean act(float delta) {
    this.owner.updateSwap();
    // Returning true ends this action after a single call.
    return true;
  }
}
