package com.mivalio.mania.h.actions;

import com.badlogic.gdx.utils.ak;

public class DelayedOnceAction extends OnceAction {
    public static DelayedOnceAction getInstance() {
        return com.badlogic.gdx.d.a.a.a.a(DelayedOnceAction.class);
    }

    @Override
    public void perform() {
        // Runs once per start; see OnceAction for the done flag.
        a_3.s();
        ak.a(a_3);
    }
}
