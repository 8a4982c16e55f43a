package com.mivalio.mania.screen;

abstract class BaseStep implements TutorialStep {

  final TutorialScreen screen;

  BaseStep(TutorialScreen screen) {
    this.screen = screen;
  }

  /**
   * The endTutorial branch ends in SkipStep, which clears the current step.
   */
  public void finish() {

    screen.fadeOut(true);

  }

  public void update(float delta) {}

  /**
   * Steps that keep this default are never chosen by selectStep().
   */
  public boolean isReady() { return false; }

}
