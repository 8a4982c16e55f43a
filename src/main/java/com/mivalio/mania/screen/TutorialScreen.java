package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.board.HintCursor;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen2.ScreenRouter;

import java.util.Iterator;

public class TutorialScreen extends GameScreenBase
  implements EventListener {

  RectPacker dimLayer;
  DialogBackground dialog;
  private Group boardLayer;
  private HintCursor hintCursor;
  LabelActor continueLabel;
  private Array steps;
  TutorialStep currentStep;

  /**
   * Screen-space rectangles, not board cells; the moves and time panels hold the same bounds.
   */
  static final Rectangle GOAL_PANEL_BOUNDS = new Rectangle(280, 650, 110, 80);
  static final Rectangle MOVES_PANEL_BOUNDS = new Rectangle(0, 650, 120, 115);
  static final Rectangle TIME_PANEL_BOUNDS = new Rectangle(0, 650, 120, 115);
  /**
   * Pads the covered cells by 5 pixels on every side, e.g. cellRect(1, 2, 3, 1) gives x 55, y 268,
   * width 190, height 70.
   */
  static final Rectangle cellRect(int col, int row, int colSpan, int rowSpan) {
    return new Rectangle(cellX(col) - 5, cellY(row) - 5, colSpan * 60 + 10, rowSpan * 60 + 10);
  }
  /**
   * cellY(8) - 32 - 144 = 633 - 176 = 457.
   */
  static final int HINT_Y = cellY(8) - 32 - 144;

  public final ScreenRouter playScreen;

  public TutorialScreen(ScreenRouter playScreen) {

    this.playScreen = playScreen;
    addListener(this);
    addActor(dimLayer = new RectPacker(0.85f));

    dialog = new DialogBackground();
    addActor(dialog);

    continueLabel = new LabelActor("Touch to continue", 22f);
    addActor(continueLabel);

    boardLayer = new Group();
    boardLayer.setPosition(0, 153);
    addActor(boardLayer);

    hintCursor = new HintCursor();
    boardLayer.addActor(hintCursor);

    steps = new Array();
    steps.add(new DialogEStep(this));
    steps.add(new DialogFStep(this));
    steps.add(new DialogIStep(this));
    steps.add(new DialogKStep(this));
    steps.add(new DialogNStep(this));
    steps.add(new DialogOStep(this));
    steps.add(new Tutorial19Step(this));

  }

  void pointHintAt(Tile tile) {

    hintCursor.setTarget(tile);

  }

  void animateStep(TutorialStep step) {

    // Just below 1 so isBlocking() stays true and input is swallowed until the action sequence
    // brings the value back up.
    getRoot().getColor().a = 0.999f;

    PopupAction popup = com.badlogic.gdx.scenes.scene2d.actions.Actions.action (PopupAction.class);
    popup.step = step;

    addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
      ( com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.3f)
      , popup
      , com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.2f)
      , com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.3f)
      )
    );

  }

  void fadeOut(boolean endTutorial) {

    getRoot().getColor().a = 0.999f;
    if(endTutorial) addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
      com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.3f),
      com.badlogic.gdx.scenes.scene2d.actions.Actions.action(SkipStep.class)
    ));
    else addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.3f));

  }

  private static boolean isInPlayArea(float x, float y) {
    // Rows 0 to 7 of 60 pixels: cellY(0) = 153 up to cellY(8) = 633, upper edge excluded.
    return y >= 153 && y < 633;
  }

  static boolean isTouchInPlayArea(InputEvent event) {
    return isInPlayArea (event.getStageX(), event.getStageY());
  }

  private void fadeInAfter(float delay) {

    // Starting from 0 keeps the screen blocking for the whole delay before the fade.
    getRoot().getColor().a = 0;
    addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay, com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.3f)));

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
    return getRoot().getColor().a < 1.0f;
  }

  /**
   Advances the stage and the active tutorial step.

   @param delta time since last frame
   */
  @Override
  public void act(float delta) {

    super.act(delta);
    if(currentStep != null) currentStep.update(delta);

  }

  /**
   Passes the character on to the game stage if it is not handled here.
   @param c the character typed
   @return whether the character was handled
   */
  @Override
  public boolean keyTyped(char c) {

    return super.keyTyped(c)
      || playScreen.getGameStage ().keyTyped(c);

  }

  /**
   Passes the key on to the game stage if it is not handled here.

   @param keycode key being pressed
   @return true to stop event propagation, false otherwise.
   */
  @Override
  public boolean keyDown(int keycode) {

    return super.keyDown(keycode)
      || playScreen.getGameStage ().keyDown(keycode);

  }

  public boolean hitStep(int x, int y) {
    // With no active step, any cell counts as hit.
    return currentStep == null || currentStep.isTouched(x, y);
  }

  /**
   Passes the input on to the game stage if it is not handled here.
   */
  @Override
  public boolean touchDragged(int x, int y, int pointer) {

    return super.touchDragged (x, y, pointer)
      || playScreen.getGameStage ().touchDragged (x, y, pointer);

  }

  @Override
  public boolean handle(Event event) {

    // Every event is consumed while the overlay is not fully shown.
    if (isBlocking()) return true;

    // Only InputEvents reach the step; any other event is left unhandled.
    if (currentStep != null && event instanceof InputEvent) {
      InputEvent input = (InputEvent)event;
      // A step that takes the touch-down also takes the touch focus, so its touch-up reaches it.
      if (!currentStep.accepts(input)) return false;
      if (input.getType() == InputEvent.Type.touchDown)
        input.getStage().addTouchFocus(this, input.getListenerActor(), input.getTarget(), input.getPointer(), input.getButton());
      return true;
    }

    return false;

  }

  /**
   Passes the input on to the game stage if it is not handled here.
   */
  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {

    return super.touchDown(x, y, pointer, button)
      || playScreen.getGameStage ().touchDown(x, y, pointer, button);

  }

  @Override
  public boolean keyUp(int keycode) {

    return super.keyUp(keycode)
      || playScreen.getGameStage ().keyUp(keycode);

  }

  /**
   Passes the input on to the game stage if it is not handled here.
   */
  @Override
  public boolean touchUp(int x, int y, int pointer, int button) {

    return super.touchUp(x, y, pointer, button)
      || playScreen.getGameStage().touchUp (x, y, pointer, button);

  }

  /**
   Starts the first tutorial step that is ready, if tutorials are enabled.
   */
  public void selectStep() {

    // Cleared first so a disabled tutorial or no ready step leaves nothing active.
    currentStep = null;
    if (PetGame.saveData.isArcade()) {
      Iterator iterator = steps.iterator();
      // List order decides priority; the first ready step wins. Steps reached only through
      // nextStep are not in this list.
      while (iterator.hasNext()) {
        TutorialStep step = (TutorialStep) iterator.next();
        if (step.isReady()) {
          playScreen.showTutorialScreen();
          currentStep = step;
          currentStep.start();
          fadeInAfter(2.7f);
          return;
        }
      }
    }

  }

  /**
   Stops the current tutorial step so it can move on once the board settles.
   */
  public void stopStep() {

    // Only flags the step; it moves on in update() once the board has settled.
    if (currentStep != null) currentStep.stop();

  }

}
