package com.mivalio.mania.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.mivalio.mania.PetGame;

public class GameScreenBase extends com.badlogic.gdx.scenes.scene2d.Stage {
    private IndexedIcon background;

    public GameScreenBase() {
        super(new StretchViewport(480.0f, 800.0f), PetGame.instance.batch);
    }

    /**
     * Created on first use and inserted at index 0 of the root group, so screens that never use it don't
     * build it.
     */
    private IndexedIcon getBackground() {
        if (this.background == null) {
            this.background = new IndexedIcon();
            getRoot().addActorAt(0, this.background);
        }
        return this.background;
    }

    public void setBackgroundDim(float value) {
        getBackground().setAlpha(value);
    }

    public void setBackgroundIndex(int index) {
        getBackground().setIndex(index);
    }
}
