package com.mivalio.mania.tiles;

import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;
import com.mivalio.mania.effect.GemEffects;

/**
 * An action which plays the blast effect for the tile it runs on.
 */
public class BlastAction extends OnceAction {
    @Override
    public void perform() {
        // Plays the blast for the tile this action runs on.
        GemEffects.playFor((Tile) actor);
    }
}
