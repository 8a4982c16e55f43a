package com.mivalio.mania.screen;

import com.mivalio.mania.h.actions.OnceAction;

public class PopupAction extends OnceAction {
    public TutorialStep target;

    @Override
    public void reset() {
        super.reset();
        this.target = null;
    }

    @Override
    public void perform() {
        ((TutorialScreen) this.actor.getStage()).currentStep = this.target;
        this.target.start();
    }
}
