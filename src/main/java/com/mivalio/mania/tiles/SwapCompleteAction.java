package com.mivalio.mania.tiles;

import com.badlogic.gdx.d.a.a_2;

/**
 * Clears the marks of both pieces once the forward move has finished.
 */
class SwapCompleteAction extends a_2 {
  final PieceSwapper owner;

  SwapCompleteAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean a(float delta) {
    this.owner.finishSwap();
    // Returning true ends this action after a single call.
    return true;
  }
}
