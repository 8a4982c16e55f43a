package com.mivalio.mania.screen;

import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

/**
 * Last step of the hyper animation: releases the tile that applyHyper locked.
 */
public class FlipAction extends OnceAction {
    @Override
    public void perform() {
        Tile tile = (Tile) this.target;
        tile.setActive(false);
        tile.unlock();
    }
}
