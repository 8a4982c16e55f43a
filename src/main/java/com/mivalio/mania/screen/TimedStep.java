/*
 * Base for board steps that point a hint cursor at a tile every 5 seconds and, after stop(), wait
 * for the board to settle before moving to nextStep or ending the tutorial.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.board.Tile;

abstract class TimedStep extends BaseStep {

  private float timer;
  private boolean triggered;
  protected TutorialStep nextStep;
  private boolean waiting;

  TimedStep(TutorialScreen screen) {
    super(screen);
  }

  public void update(float delta) {
    // The timer pauses while the overlay fades or after stop(); start() zeroes it, so a positive
    // delta gives the first hint at once.
    if (!screen.isBlocking() && !waiting) {
      timer -= delta;
      if (timer < 0) {
        timer = 5;
        Tile tile = getHintTile();
        if (tile != null && tile.isUnlocked())
          screen.pointHintAt(tile);
      }
    }
    if (waiting && !triggered && GameStage.getInstance().getBoard().isSettled()) {
      // Advances only once per start().
      triggered = true;
      if(nextStep == null) finish();
      else screen.animateStep(nextStep);
    }
  }

  public boolean accepts(InputEvent event) {
    switch (event.getType()) {
      case touchUp:
        return !TutorialScreen.isTouchInPlayArea(event);
    }
    return false;
  }

   protected abstract Tile getHintTile();
   protected abstract void show();

  public final void start() {
    waiting = triggered = false;
    timer = 0f;
    screen.continueLabel.setVisible(false);
    screen.continueLabel.clearActions();
    show();
  }

  public void stop() {
    waiting = true;
  }

}
