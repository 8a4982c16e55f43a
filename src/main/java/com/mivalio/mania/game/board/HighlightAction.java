/*
 * Runs once on a tile actor: it spawns a popup of the tile's type at the tile's position,
 * schedules the unlock and plays the object-fell sound.
 */
package com.mivalio.mania.game.board;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;
import com.mivalio.mania.popup2.ObjectPopup;

public class HighlightAction extends OnceAction {
    @Override
    public void perform() {
        // The actor must be a Tile, or the cast throws.
        Tile tile = (Tile) this.actor;
        ObjectPopup.spawn(tile.getType(), tile.getX(), tile.getY());
        // The tile is unlocked 0.1s after the popup.
        tile.unlockAfter(0.1f);
        SoundManager.playSound(SoundManager.SND_OBJECT_FELL);
    }
}
