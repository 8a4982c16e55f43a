package com.mivalio.mania.screen;

import com.mivalio.mania.h.actions.OnceAction;

public class PopupAction extends OnceAction {
    public TutorialStep target;

    @Override
    public void b() {
        super.b();
        this.target = null;
    }

    @Override
    public void perform() {
        ((TutorialScreen) this.actor.l()).currentStep = this.target;
        this.target.start();
    }
}
