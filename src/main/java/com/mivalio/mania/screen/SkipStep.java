package com.mivalio.mania.screen;

import com.mivalio.mania.h.actions.OnceAction;

/**
 Action that clears the current tutorial step and hands control back to the game.
 */
public class SkipStep extends OnceAction {

  @Override
  public void perform() {

    TutorialScreen screen = (TutorialScreen)actor.getStage();
    // Cleared before showGameStage so update() no longer drives this step.
    screen.currentStep = null;
    screen.playScreen.showGameStage();

  }

}
