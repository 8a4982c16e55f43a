package com.mivalio.mania.screen;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

/**
 * Middle step of the hyper animation: the tile becomes type 4 and plays its sound.
 */
public class ObjectAction extends OnceAction {
    @Override
    public void perform() {
        ((Tile) this.target).setType(4);
        SoundManager.playSound(SoundManager.SND_ADD_HYPER);
    }
}
