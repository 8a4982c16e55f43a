/*
 * Starts a gem explosion. It spawns the explosion animation 58.5 units below the tile's centre,
 * queues an ExplosionAction holding the tile on the tile's game stage when one exists, and plays
 * the cracker sound.
 */
package com.mivalio.mania.effect;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.popup2.TimedSprite;

class GemExplosion {

    public static void spawnExplosion(Tile src) {
        float x = src.getCenterX();
        float y = src.getCenterY() - 58.5F;

        TimedSprite.spawn(ExplosionTextures.getAnimation(), 0.8F, x, y, 0F);

        ExplosionAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions
                .action(ExplosionAction.class);
        action.gem = src;

        // A tile without a stage only logs a message, and its action is not queued.
        if (src.getGameStage() == null) {
            System.out.println("=============Explosion gem.board() is "
                    + src.getGameStage() + "=============");
        }

        if (src.getGameStage() != null) {
            src.getGameStage().addAction(action);
        }

        SoundManager.playSound(SoundManager.SND_EFFECT_CRACKER);
    }
}
