package com.mivalio.mania.h.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that runs perform() once and then finishes; restarting allows it to run again.
 */
public abstract class OnceAction extends Action {
    protected boolean done;

    /**
     * Returns true on every call, so the action finishes on its first update, after perform has
     * run once.
     */
    @Override
    public boolean act(float delta) {
        if (!done) {
            perform();
            done = true;
        }

        return true;
    }

    /**
     * Clearing done lets the next start run perform again.
     */
    @Override
    public void restart() {
        done = false;
    }

    public abstract void perform();
}
