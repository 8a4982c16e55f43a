/*
 * Unmarks its target tile once, ending the marked state showPieces sets on previously hidden
 * pieces.
 */
package com.mivalio.mania.tiles;

import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

public class PieceSettleAction extends OnceAction {
    @Override
    public void perform() {
        // The cast throws ClassCastException if the action is attached to anything but a Tile.
        Tile piece = (Tile)target;
        piece.setMarked(false);
    }
}
