/*
 * Base for full-screen tutorial hints. Every board cell counts as touched, and a back-key release
 * or a touch-up finishes the step. start shows the continue label at a fixed spot, clears its old
 * actions and then calls populate, where subclasses lay out the dim layer and dialog and may call
 * showContinueLabel.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Interpolation;
import com.mivalio.mania.util.InputUtils;

abstract class TutorialStepBase extends BaseStep {

    final TutorialScreen host;

    protected abstract void populate();

    TutorialStepBase(TutorialScreen tutorialScreen) {
        super(tutorialScreen);
        this.host = tutorialScreen;
    }

    @Override
    public boolean isTouched(int col, int row) {
        return true;
    }

    @Override
    public boolean accepts(InputEvent event) {
        // Returns true for every input event, including events that do not finish the step.
        if (InputUtils.isBackKeyUp(event) || event.getType() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchUp) {
            finish();
        }
        return true;
    }

    protected final void showContinueLabel(float delay) {
        // Alpha starts at 0 so the label stays hidden during the delay.
        this.host.continueLabel.getColor().a = 0.0f;
        // After 1.5s plus delay, a 1.2 + 0.3 + 1.2 + 0.6 = 3.3s cycle repeats forever.
        this.host.continueLabel.addAction(Actions.delay(1.5f + delay, Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeIn(1.2f, Interpolation.sine), Actions.delay(0.3f), Actions.fadeOut(1.2f, Interpolation.sine), Actions.delay(0.6f)))));
    }

    @Override
    public final void start() {
        this.host.continueLabel.setVisible(true);
        this.host.continueLabel.setPosition(76.0f, 130.0f);
        // Clearing actions removes a blink left running by an earlier step before populate adds a
        // new one.
        this.host.continueLabel.clearActions();
        populate();
    }

    @Override
    public void stop() {
    }
}
