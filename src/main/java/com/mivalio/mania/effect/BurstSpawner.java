/*
 * Creates flame-line effects from pooled FlameLine actors. spawnBurst and spawnDirectedBurst place
 * one at a board cell's centre, and spawnGemBurst places one at a tile's centre and adds a gem
 * flash and the flame sound. Each boolean flag chooses whether that arm of the cross is drawn.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;

class BurstSpawner {

    private static void spawnLine(float centerX, float centerY, boolean left,
            boolean right, boolean up, boolean down) {
        // The FlameLine removes itself and goes back to this pool after 0.55 s, so nothing here
        // keeps a reference to it.
        FlameLine effect = Pools.obtain(FlameLine.class);
        effect.init(centerX, centerY, left, right, up, down);
        GameStage.getInstance().attachToOverlay(effect, 1);
    }

    public static void spawnBurst(int col, int row) {
        spawnDirectedBurst(col, row, true, true, true, true);
    }

    public static void spawnDirectedBurst(int col, int row, boolean left,
            boolean right, boolean up, boolean down) {
        spawnLine(Board.cellCenterX(col), Board.cellCenterY(row), left, right, up, down);
    }

    public static void spawnGemBurst(Tile src) {
        spawnLine(src.getCenterX(), src.getCenterY(), true, true, true, true);
        GemFlash.spawn(src);

        SoundManager.playSound(SoundManager.SND_EFFECT_FLAME);
    }
}
