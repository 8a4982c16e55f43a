package com.mivalio.mania.screen;

import com.mivalio.mania.PetGame;

public class GameScreenBase extends com.badlogic.gdx.d.a.j {
    private IndexedIcon overlay;

    public GameScreenBase() {
        super(480.0f, 800.0f, false, PetGame.instance.renderer);
    }

    /**
     * Created on first use and inserted at index 0 of d(), so screens that never use it don't
     * build it.
     */
    private IndexedIcon getOverlay() {
        if (this.overlay == null) {
            this.overlay = new IndexedIcon();
            d().a(0, this.overlay);
        }
        return this.overlay;
    }

    public void setProgress(float value) {
        getOverlay().setAlpha(value);
    }

    public void setStage(int stage) {
        getOverlay().setIndex(stage);
    }
}
