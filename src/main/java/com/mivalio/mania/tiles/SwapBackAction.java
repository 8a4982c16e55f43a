package com.mivalio.mania.tiles;

import com.badlogic.gdx.d.a.a_2;

/**
 * Runs after the pieces have moved back to their cells.
 */
class SwapBackAction extends a_2 {
  final PieceSwapper owner;

  SwapBackAction(PieceSwapper owner) {
    this.owner = owner;
  }

  @Override
  public boolean a(float delta) {
    this.owner.cancelSwap();
    // Returning true ends this action after a single call.
    return true;
  }
}
