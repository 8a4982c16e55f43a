package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.a.a;
import com.badlogic.gdx.d.a.f;
import com.badlogic.gdx.math.b;
import com.mivalio.mania.util.InputUtils;

/**
 * Accepts touches anywhere and finishes on back-key release or any touch-up. Every event returns
 * true.
 */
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
    public boolean accepts(f event) {
        if (InputUtils.isBackKeyUp(event) || event.t() == com.badlogic.gdx.d.a.g.touchUp) {
            finish();
        }
        return true;
    }

    protected final void showHint(float delay) {
        // Alpha starts at 0, so the label stays hidden until the delayed sequence begins.
        this.host.hintLabel.d().p = 0.0f;
        // After 1.5s plus delay, a 1.2 + 0.3 + 1.2 + 0.6 = 3.3s cycle repeats with count -1.
        this.host.hintLabel.a(a.a(1.5f + delay, a.a(-1, a.b(a.a(1.2f, b.D), a.b(0.3f), a.b(1.2f, b.D), a.b(0.6f)))));
    }

    @Override
    public final void start() {
        this.host.hintLabel.a(true);
        this.host.hintLabel.b(76.0f, 130.0f);
        this.host.hintLabel.a();
        // populate runs after the label defaults, so its settings win.
        populate();
    }

    @Override
    public void stop() {
    }
}
