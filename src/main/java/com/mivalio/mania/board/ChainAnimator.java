/*
 * Steps a displayed countdown level down to the cell's countdown one level at a time, playing each
 * level's flip animation for that level's delay.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class ChainAnimator {

    final Cell cell;
    private int level;
    private float interval;
    private float elapsed;

    ChainAnimator(Cell cell) {
        this.cell = cell;
    }

    public TextureRegion currentSprite() {
        Animation<TextureRegion> anim = CellSprites.getFlipAnimation(level);
        return anim.getKeyFrame(elapsed);
    }

    /**
     * Called on each draw with the frame delta, and interval 0 means idle. Example: at level 2
     * with countdown 0, it steps to 1 for 0.48 s, then to 0 for 0.24 s, then returns false.
     */
    public boolean advance() {
        if (level > cell.countdown && interval == 0f) {
            level--;
            interval = CellSprites.getFlipDelay(level);
        }
        if (interval != 0f) {
            elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
            while (elapsed > interval) {
                if (level > cell.countdown) {
                    level--;
                    elapsed -= interval;
                    interval = CellSprites.getFlipDelay(level);
                } else {
                    elapsed = 0f;
                    interval = 0f;
                }
            }
        }
        return interval != 0f;
    }

    public void reset() {
        level = cell.countdown;
        elapsed = 0f;
        interval = 0f;
    }
}
