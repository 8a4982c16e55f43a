package com.mivalio.mania.h.actions;

import com.badlogic.gdx.d.a.a_2;

/**
 * Action that runs perform() once and then finishes; restarting allows it to run again.
 */
public abstract class OnceAction extends a_2 {
    protected boolean done;

    /**
     * Returns true on every call, so the action finishes on its first update, after perform has
     * run once.
     */
    @Override
    public boolean a(float delta) {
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
    public void c() {
        done = false;
    }

    public abstract void perform();
}
