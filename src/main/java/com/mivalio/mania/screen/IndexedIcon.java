package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.l;
import com.badlogic.gdx.graphics.g2d.i;
import com.mivalio.mania.assets.BackgroundManager;

public class IndexedIcon extends b_2 {
    private int index = -1;
    private float alpha = 0.0F;

    public IndexedIcon() {
        this.a(l.disabled);
    }

    @Override
    public void a(i batch, float parentAlpha) {
        // Until the setters run, BackgroundManager.draw receives index -1 and alpha 0.
        BackgroundManager.draw(batch, this.index, this.alpha);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
