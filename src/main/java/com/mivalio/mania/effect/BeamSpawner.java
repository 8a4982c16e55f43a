/*
 * Starts beam effects: a pooled BeamActor is initialised at a point and attached to the stage
 * overlay with argument 1. spawnBeamFor also starts the tile's GemFlash and plays a sound.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;

class BeamSpawner {
    private static void spawnBeam(float centerX, float centerY, boolean rotated) {
        BeamActor beam = Pools.obtain(BeamActor.class);
        beam.init(centerX, centerY, rotated);
        GameStage.getInstance().attachToOverlay(beam, 1);
    }

    public static void spawnBeamAt(int col, int row, boolean rotated) {
        spawnBeam(
            Board.cellCenterX(col), Board.cellCenterY(row), rotated);
    }

	public static void spawnBeamFor(Tile tile) {
        // Only type 2 tiles get the rotated, sideways beam; all other types get the vertical one.
        spawnBeam(
			tile.getCenterX(), tile.getCenterY(), tile.getType() == 2);

        GemFlash.spawn(tile);
        SoundManager.playSound(SoundManager.SND_EFFECT_KAPOW);
	}
}
