package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.f;

interface TutorialStep {

  void update(float delta);
  /**
   * Board column and row indices, not pixels.
   */
  boolean isTouched(int col, int row);
  boolean accepts(f event);
  boolean isReady();
  void start();
  void stop();

}
