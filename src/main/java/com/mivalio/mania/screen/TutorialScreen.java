package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.c_2;
import com.badlogic.gdx.d.a.d;
import com.badlogic.gdx.d.a.e;
import com.badlogic.gdx.d.a.f;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.a;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.board.HintCursor;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen2.ScreenRouter;

import java.util.Iterator;

public class TutorialScreen extends GameScreenBase
  implements d {

  OverlayActor overlay2;
  DialogBackground dialog;
  private e root;
  private HintCursor board;
  LabelActor hintLabel;
  private a steps;
  TutorialStep currentStep;

  /**
   * Screen-space rectangles, not board cells; B and C hold the same bounds.
   */
  static final ag PANEL_BOUNDS_A = new ag(280, 650, 110, 80);
  static final ag PANEL_BOUNDS_B = new ag(0, 650, 120, 115);
  static final ag PANEL_BOUNDS_C = new ag(0, 650, 120, 115);
  /**
   * Pads the covered cells by 5 pixels on every side, e.g. cellRect(1, 2, 3, 1) gives x 55, y 268,
   * width 190, height 70.
   */
  static final ag cellRect(int col, int row, int colSpan, int rowSpan) {
    return new ag(cellX(col) - 5, cellY(row) - 5, colSpan * 60 + 10, rowSpan * 60 + 10);
  }
  /**
   * cellY(8) - 32 - 144 = 633 - 176 = 457.
   */
  static final int HINT_Y = cellY(8) - 32 - 144;

  public final ScreenRouter game;

  public TutorialScreen(ScreenRouter game) {

    this.game = game;
    b(this);
    a(overlay2 = new OverlayActor(0.85f));

    dialog = new DialogBackground();
    a(dialog);

    hintLabel = new LabelActor("Touch to continue", 22f);
    a(hintLabel);

    root = new e();
    root.b(0, 153);
    a(root);

    board = new HintCursor();
    root.b(board);

    steps = new a();
    steps.a(new DialogEStep(this));
    steps.a(new DialogFStep(this));
    steps.a(new DialogIStep(this));
    steps.a(new DialogKStep(this));
    steps.a(new DialogNStep(this));
    steps.a(new DialogOStep(this));
    steps.a(new Tutorial19Step(this));

  }

  void addLesson(Tile lesson) {

    board.setTarget(lesson);

  }

  void animateStep(TutorialStep step) {

    // Just below 1 so isBlocking() stays true and input is swallowed until the action sequence
    // brings the value back up.
    d().d().p = 0.999f;

    PopupAction popup = com.badlogic.gdx.d.a.a.a.a (PopupAction.class);
    popup.target = step;

    a(com.badlogic.gdx.d.a.a.a.b
      ( com.badlogic.gdx.d.a.a.a.d(0.3f)
      , popup
      , com.badlogic.gdx.d.a.a.a.b(0.2f)
      , com.badlogic.gdx.d.a.a.a.c(0.3f)
      )
    );

  }

  void animateDialog(boolean visible) {

    d().d().p = 0.999f;
    if(visible) a(com.badlogic.gdx.d.a.a.a.b(
      com.badlogic.gdx.d.a.a.a.d(0.3f),
      com.badlogic.gdx.d.a.a.a.a(SkipStep.class)
    ));
    else a(com.badlogic.gdx.d.a.a.a.d(0.3f));

  }

  private static boolean isInPlayArea(float x, float y) {
    // Rows 0 to 7 of 60 pixels: cellY(0) = 153 up to cellY(8) = 633, upper edge excluded.
    return y >= 153 && y < 633;
  }

  static boolean isTouchInPlayArea(f event) {
    return isInPlayArea (event.r(), event.s());
  }

  private void fadeTo(float duration) {

    // Starting from 0 keeps the screen blocking for the whole delay before the fade.
    d().d().p = 0;
    a(com.badlogic.gdx.d.a.a.a.a(duration, com.badlogic.gdx.d.a.a.a.c(0.3f)));

  }

  /**
   * Cells are 60 pixels square and the board starts 153 pixels up, e.g. cellY(8) = 633.
   */
  static final int cellX(int col) { return col * 60; }
  static final int cellY(int row) { return 153 + row * 60; }

  /**
   Whether the overlay is not fully shown; all events are swallowed meanwhile.

   @return true while the overlay is not fully shown.
  */
  final boolean isBlocking() {
    return d().d().p < 1.0f;
  }

  /**
   Advances the stage and the active tutorial step.

   @param delta time since last frame
   */
  @Override
  public void a(float delta) {

    super.a(delta);
    if(currentStep != null) currentStep.update(delta);

  }

  /**
   Passes the character on to the home screen if it is not handled here.
   @param c the character typed
   @return whether the character was handled
   */
  @Override
  public boolean a(char c) {

    return super.a(c)
      || game.getHomeScreen ().a(c);

  }

  /**
   Passes the key on to the home screen if it is not handled here.

   @param keycode key being pressed
   @return true to stop event propagation, false otherwise.
   */
  @Override
  public boolean a(int keycode) {

    return super.a(keycode)
      || game.getHomeScreen ().a(keycode);

  }

  public boolean hitStep(int x, int y) {
    // With no active step, any cell counts as hit.
    return currentStep == null || currentStep.isTouched(x, y);
  }

  /**
   Passes the input on to the home screen if it is not handled here.
   */
  @Override
  public boolean a(int x, int y, int pointer) {

    return super.a (x, y, pointer)
      || game.getHomeScreen ().a (x, y, pointer);

  }

  @Override
  public boolean a(c_2 event) {

    // Every event is consumed while the overlay is not fully shown.
    if (isBlocking()) return true;

    // Only events of type f reach the step; any other event is left unhandled.
    if (currentStep != null && event instanceof f)
      return currentStep.accepts((f)event);

    return false;

  }

  /**
   Passes the input on to the home screen if it is not handled here.
   */
  @Override
  public boolean a_(int x, int y, int pointer, int button) {

    return super.a_(x, y, pointer, button)
      || game.getHomeScreen ().a_(x, y, pointer, button);

  }

  @Override
  public boolean b(int keycode) {

    return super.b(keycode)
      || game.getHomeScreen ().b(keycode);

  }

  /**
   Passes the input on to the home screen if it is not handled here.
   */
  @Override
  public boolean b(int x, int y, int pointer, int button) {

    return super.b(x, y, pointer, button)
      || game.getHomeScreen().b (x, y, pointer, button);

  }

  /**
   Starts the first tutorial step that is ready, if tutorials are enabled.
   */
  public void selectStep() {

    // Cleared first so a disabled tutorial or no ready step leaves nothing active.
    currentStep = null;
    if (PetGame.LevelStats.isTutorialEnabled()) {
      Iterator iterator = steps.iterator();
      // List order decides priority; the first ready step wins. Steps reached only through
      // nextStep are not in this list.
      while (iterator.hasNext()) {
        TutorialStep step = (TutorialStep) iterator.next();
        if (step.isReady()) {
          game.showStats();
          currentStep = step;
          currentStep.start();
          fadeTo(2.7f);
          return;
        }
      }
    }

  }

  /**
   Stops the current tutorial step so it can move on once the board settles.
   */
  public void pauseStep() {

    // Only flags the step; it moves on in update() once the board has settled.
    if (currentStep != null) currentStep.stop();

  }

}
