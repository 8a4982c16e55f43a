package com.mivalio.mania.effect;

import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.state.LevelState;

class ClockSpawner {

    public static void spawnClock(Tile src) {
        // Only arcade mode with play stopped spawns nothing; every other mode or state sends
        // a clock from the tile's centre.
        if (!PetGame.saveData.isArcade() || !LevelState.playStopped) {
            ClockParticle effect = Pools.obtain(ClockParticle.class);
            effect.spawnAt(src.getCenterX(), src.getCenterY());
            GameStage.getInstance().attachToOverlay(effect, 2);
            SoundManager.playSound(SoundManager.SND_EFFECT_TIME);
        }
    }
}
