package com.mivalio.mania.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.mivalio.mania.PetGame;

public class GameScreenBase extends com.badlogic.gdx.scenes.scene2d.Stage {
    private IndexedIcon overlay;

    public GameScreenBase() {
        super(new StretchViewport(480.0f, 800.0f), PetGame.instance.batch);
    }

    /**
     * Created on first use and inserted at index 0 of d(), so screens that never use it don't
     * build it.
     */
    private IndexedIcon getOverlay() {
        if (this.overlay == null) {
            this.overlay = new IndexedIcon();
            getRoot().addActorAt(0, this.overlay);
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
