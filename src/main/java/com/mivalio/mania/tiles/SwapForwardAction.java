package com.mivalio.mania.tiles;

import com.badlogic.gdx.d.a.a_2;

/**
 * Runs after the forward move and lets the swapper decide on the swap.
 */
class SwapForwardAction extends a_2 {
  final PieceSwapper owner;

  SwapForwardAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean a(float delta) {
    this.owner.updateSwap();
    // Returning true ends this action after a single call.
    return true;
  }
}
