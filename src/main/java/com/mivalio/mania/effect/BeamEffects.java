package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pool;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.curve.BezierCurve;

class BeamEffects {

    static float[] arcEndX;
    static Pool particlePool;
    static BezierCurve[] arcs;

    static {
        // Each value is the end x of the arc at the same index, so keep the two arrays in step.
        arcEndX = new float[] { 83.49F, 121.04F, 267.88F,
                325F, 332.21F, 429.28F };
        // One PointData pool shared by every emitter, created with room for 1024.
        particlePool = new ParticlePool(1024);
        arcs = new BezierCurve[] { BezierCurve.createQuadratic(0F, 0F, 35.32F,
                64.17F, 83.49F, 0F), BezierCurve.createQuadratic(0F, 0F, 52.26F,
                9.71F, 121.04F, 0F), BezierCurve.createQuadratic(0F, 0F, 84.53F,
                -132.21F, 267.88F, 0F), BezierCurve.createCubic(0F, 0F, 135.0F,
                129.0F, 187.31F, -135.46F, 325, 0F), BezierCurve.createCubic(0F,
                0F, 199.86F, -52.03F, 217.12F, 73.39F, 332.21F, 0F),
                BezierCurve.createCubic(0F, 0F, 186.71F, -195.04F, 202.98F,
                        234.66F, 429.28F, 0F) };
    }

    public static void spawnChainLightning(Tile src, Tile dest, boolean convertPlainTiles) {
        ChainLightningAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions
                .action(ChainLightningAction.class);
        action.start(src, dest, convertPlainTiles);

        // src.getGameStage() must be non-null here; unlike the explosion path, nothing checks it.
        src.getGameStage().addAction(action);
        SoundManager.playSound(SoundManager.SND_EFFECT_HYPER);
    }
}
