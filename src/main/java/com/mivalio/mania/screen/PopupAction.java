/*
 * Runs once: it makes its step the current step of the actor's TutorialScreen stage and starts it.
 */
package com.mivalio.mania.screen;

import com.mivalio.mania.h.actions.OnceAction;

public class PopupAction extends OnceAction {
    public TutorialStep step;

    @Override
    public void reset() {
        super.reset();
        this.step = null;
    }

    @Override
    public void perform() {
        ((TutorialScreen) this.actor.getStage()).currentStep = this.step;
        this.step.start();
    }
}
