/*
 * Untouchable actor that hands all drawing to BackgroundManager.draw with its stored index and
 * alpha, ignoring its own position, size, colour and parentAlpha. Until setIndex and setAlpha are
 * called it passes -1 and 0.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.assets.BackgroundManager;

public class IndexedIcon extends Actor {
    private int index = -1;
    private float alpha = 0.0F;

    public IndexedIcon() {
        this.setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        BackgroundManager.draw(batch, this.index, this.alpha);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
