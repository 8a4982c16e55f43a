/*
 * Contract TutorialScreen uses to choose, start, run, stop and filter input for steps.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

interface TutorialStep {

  void update(float delta);
  boolean isTouched(int col, int row);
  boolean accepts(InputEvent event);
  boolean isReady();
  void start();
  void stop();

}
