/*
 * When first acted, removes its target actor from the stage and returns that actor to libGDX's
 * pool.
 */
package com.mivalio.mania.h.actions;

import com.badlogic.gdx.utils.Pools;

public class DelayedOnceAction extends OnceAction {
    public static DelayedOnceAction obtain() {
        return com.badlogic.gdx.scenes.scene2d.actions.Actions.action(DelayedOnceAction.class);
    }

    @Override
    public void perform() {
        actor.remove();
        Pools.free(actor);
    }
}
