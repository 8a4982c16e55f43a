package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.BackgroundManager;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.tiles.BonusFormula;
import com.mivalio.mania.tiles.CostFormula;
import com.mivalio.mania.tiles.GameMode;
import com.mivalio.mania.tiles.LevelTable;
import com.mivalio.mania.game.score.ScoreKeeper;
import com.mivalio.mania.input.GridHandler;
import com.mivalio.mania.input.KeyInputHandler;
import com.mivalio.mania.input.TouchInputHandler;
import com.mivalio.mania.state.ArcadeMode;
import com.mivalio.mania.state.ClassicMode;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.hud.goal.GoalAchievedBanner;
import com.mivalio.mania.popup.PopupController;
import com.mivalio.mania.popup2.ColoredNumber;
import com.mivalio.mania.ui.widget.ImageButton;
import com.mivalio.mania.screen2.ScreenRouter;
import com.mivalio.mania.util.IdPool;
import com.mivalio.mania.util.InputUtils;

/**
 * Game screen that owns the board, the HUD and the end-of-level sequence, and answers grid input
 * as the GridHandler. The state field drives that sequence: 0 idle, 1 objective shown, 3 to 6 end
 * popups, 7 converting leftovers to bonus, 8 dropping special tiles, 9 completing, 10 completed,
 * 11 leaving.
 */
public class GameStage extends GameScreenBase implements EventListener, GridHandler {
    private static final int STATE_IDLE = 0;
    private static final int STATE_SHOW_COMPLETE = 3;
    private static final int STATE_NO_MORE_MATCHES = 4;
    private static final int STATE_OUT_OF_MOVES = 5;
    private static final int STATE_OUT_OF_TIME = 6;
    private static final float BONUS_UNIT_INTERVAL = 0.3f;
    private static final float BOARD_POSITION_X = 0.0f;
    private static final float MODE_BOARD_POSITION_Y = 207.0f;
    private static final float ARCADE_BOARD_POSITION_Y = 153.0f;
    public final ScreenRouter playScreen;
    private final HudPanel arcadeHud;
    private final HudPanel modeHud;
    private final PopupController popups;
    /**
     * Scratch list for findFreeTile. Its capacity of 64 matches the 8 by 8 board, and it is
     * emptied after every pick, so it holds nothing between calls.
     */
    private final com.badlogic.gdx.utils.Array candidates;
    private HudBase hud;
    private TouchInputHandler touchInput;
    private KeyInputHandler keyInput;
    com.mivalio.mania.board.GameStage board;
    private IdPool blockingIds;
    private HintTimer hintTimer;
    private Group[] overlays;
    private GoalAchievedBanner goalBanner;
    private float elapsed;
    private int state;
    private int pendingId;
    boolean noMoreMatchesLogged;

    public GameStage(ScreenRouter playScreen) {
        this.noMoreMatchesLogged = false;
        this.arcadeHud = new HudPanel(true);
        this.modeHud = new HudPanel(false);
        this.popups = new PopupController();
        this.candidates = new com.badlogic.gdx.utils.Array(64);
        this.pendingId = 0;
        this.playScreen = playScreen;
        this.addListener(this);
        this.addCaptureListener(this);
        this.board = new com.mivalio.mania.board.GameStage();
        // The board starts at the Classic and Time Y offset. resetLevel moves it to the offset
        // for the current save state before each game.
        this.board.setPosition(BOARD_POSITION_X, MODE_BOARD_POSITION_Y);
        this.addActor(this.board);
        // Five full-screen 480 by 800 layers sit above the board and below the goal banner, in add
        // order. They ignore touch so input reaches the board. attachToOverlay indexes them, so
        // layers run from 0 to 4.
        this.overlays = new Group[5];
        for (int i = 0; i < 5; i++) {
            Group overlay = new Group();
            overlay.setBounds(0.0f, 0.0f, 480.0f, 800.0f);
            overlay.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
            this.addActor(overlay);
            this.overlays[i] = overlay;
        }
        this.goalBanner = new GoalAchievedBanner();
        this.addActor(this.goalBanner);
        this.touchInput = new TouchInputHandler(this);
        this.addListener(this.touchInput);
        // Keys are handled only on the Desktop, WebGL and Applet backends. On other backends
        // keyInput stays unset.
        if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop || com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.WebGL || com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Applet) {
            this.keyInput = new KeyInputHandler(this);
            this.addListener(this.keyInput);
        }
        this.blockingIds = new IdPool();
        this.hintTimer = new HintTimer(this);
    }

    /**
     * The background comes from the level number when a level is active, otherwise from the
     * wrapped played-level index.
     */
    private void refreshBackground() {
        if (PetGame.saveData.isArcade()) {
            this.setBackgroundIndex(BackgroundManager.mapIndex(LevelState.getWorld()));
        } else {
            this.setBackgroundIndex(BackgroundManager.wrapIndex(PetGame.saveData.getCurrentLevel()));
        }
    }

    /**
     * This runs at most once per level: it needs resultRecorded to be false and then sets it, so
     * later frames in state 9 do nothing. LevelState.score, raised by 1000 per bonus unit, is both
     * the rating input and the recorded value.
     */
    private void completeLevel() {
        if (!LevelState.resultRecorded && this.board.isSettled()) {
            this.state = 10;
            LevelState.resultRecorded = true;
            PetGame.saveData.recordResult(LevelState.levelId, LevelTable.rateScore(LevelState.levelId, LevelState.score), LevelState.score);
            this.playScreen.showWinScreen();
        }
    }

    /**
     * The arcade HUD is attached and used only with an active level, the mode HUD in Classic and
     * Time; the other one is taken off the stage.
     */
    private void setGameMode(GameMode mode) {
        PetGame.saveData.setMode(mode);
        if (PetGame.saveData.isArcade()) {
            this.modeHud.remove();
            this.getRoot().addActorAfter(this.board, this.arcadeHud);
            this.hud = this.arcadeHud;
        } else {
            this.arcadeHud.remove();
            this.getRoot().addActorAfter(this.board, this.modeHud);
            this.hud = this.modeHud;
        }
    }

    /**
     * forceReset makes Classic and Time discard saved progress when set. Arcade reloads the layout
     * whatever the flag.
     */
    private void startMode(boolean forceReset) {
        switch (PetGame.saveData.getMode()) {
            case Arcade:
                this.loadBoard(forceReset);
                break;
            case Classic:
                this.prepareClassic(forceReset);
                break;
            case Time:
                this.prepareTimeAttack(forceReset);
            default:
                break;
        }
    }

    private boolean handleBackKey(InputEvent event) {
        if (InputUtils.isBackKeyUp(event)) {
            SoundManager.playSound(SoundManager.SND_BUTTON_1);
            this.showPause();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Button ids match HudPanel: 0 is pause and 1 is hint. Id 2 spends a stored hyper, and in that
     * case false is returned.
     */
    private boolean handleButtonClick(ClickEvent event) {
        if (!(event.getTarget() instanceof ImageButton)) {
            return false;
        } else {
            boolean handled = false;
            switch (((ImageButton) event.getTarget()).buttonId) {
                case 0:
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    this.showPause();
                    handled = true;
                    break;
                case 1:
                    // The sound plays only once the cooldown has run out, when tryShowHint shows
                    // the hint and restarts the cooldown.
                    handled = true;
                    if (this.tryShowHint()) {
                        SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    }
                    break;
                case 2:
                    SoundManager.playSound(SoundManager.SND_BUTTON_1);
                    if (PetGame.saveData.hints > 0) {
                        this.applyHyper();
                    } else {
                        handled = true;
                    }
            }

            return handled;
        }
    }

    /** Converts a stage x coordinate to a board column. */
    public static int toColumn(float x) {
        return Board.toCol(x);
    }

    /**
     * LevelState is reset first, so the layout is read for the levelId it holds afterwards.
     */
    private void loadBoard(boolean reset) {
        LevelState.reset();
        this.refreshBackground();
        byte[][] layout = LevelTable.getLayout(LevelState.levelId);
        this.board.loadBoard(layout);
    }

    /**
     * Unless isUnblocked holds, every touch event returns true here and the back key opens
     * the pause overlay. Otherwise touches are left to other handlers.
     */
    private boolean handleActorTouch(com.badlogic.gdx.scenes.scene2d.Event event) {
        boolean handled;
        if (!this.isUnblocked()) {
            if (InputUtils.isBackEvent(event)) {
                SoundManager.playSound(SoundManager.SND_BUTTON_1);
                this.showPause();
            }

            event.stop();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /** Converts a stage y coordinate to a board row, relative to the board's offset. */
    public static int toRow(float y) {
        return Board.toRow(y - getBoardOffsetY());
    }

    private void prepareClassic(boolean forceReset) {
        if (forceReset || PetGame.saveData.classic.finished) {
            PetGame.saveData.classic.reset();
        }

        this.refreshBackground();
    }

    private void prepareTimeAttack(boolean forceReset) {
        if (forceReset || PetGame.saveData.arcade.finished) {
            PetGame.saveData.arcade.reset();
        }

        this.refreshBackground();
    }

    /**
     * Collects plain tiles (type 0) across the 8 by 8 board. With settled it takes settled
     * tiles, without it inactive ones. Callers handle a null result.
     */
    private Tile findFreeTile(boolean settled) {
        for (int column = 0; column < 8; column++) {
            for (int row = 0; row < 8; row++) {
                Tile tile = this.board.getCell(column, row).getOccupant();
                if (tile != null && tile.getType() == 0 && (settled ? tile.isUnlocked() : !tile.isActive())) {
                    this.candidates.add(tile);
                }
            }
        }
        // pick a random candidate, then empty the list for the next call
        Tile target = (Tile) this.candidates.random();
        this.candidates.clear();

        return target;
    }

    /**
     * Reaches this screen through the play screen held by the game instance.
     */
    public static GameStage getInstance() {
        return PetGame.instance.getPlayScreen().getGameStage();
    }

    /**
     * Arcade per-frame logic. Nothing runs once the run has ended or its result is recorded. The
     * level timer ticks only while this screen is current and isUnblocked holds.
     */
    private void updateArcade(float delta) {
        if (!LevelState.runEnded) {
            if (!LevelState.resultRecorded) {
                if (this.isActiveStage() && this.isUnblocked()) {
                    LevelState.tickTimer(delta);
                }

                if (LevelState.goalMet) {
                    this.goalBanner.animateIn();
                }

                if (!LevelState.playStopped) {
                    if (LevelState.goalMet) {
                        // Only Flip and Object objectives end the level as soon as the goal is
                        // met. Other objectives keep playing until the limit runs out.
                        switch (LevelState.levelInfo.goal) {
                            case Flip:
                                LevelState.playStopped = true;
                                break;
                            case Object:
                                LevelState.playStopped = true;
                                break;
                            default:
                                break;
                        }
                    }

                    switch (LevelState.levelInfo.limit) {
                        case Moves:
                            if (LevelState.movesLeft <= 0) {
                                LevelState.playStopped = true;
                            }
                            break;
                        case Time:
                            if (LevelState.timeLeft <= 0.0F) {
                                LevelState.playStopped = true;
                            }
                            break;
                        default:
                            break;
                    }

                    // On the frame playStopped first becomes true, this obtains a popup id, so
                    // isUnblocked and the timer checks above change for later frames.
                    if (LevelState.playStopped) {
                        this.obtainBlockingId();
                    }
                }

                if (!LevelState.playStopped) {
                    if (this.board.isSettled() && !this.board.hasValidMove()) {
                        this.handleNoMoreMatches();
                    }
                } else {
                    // Once playStopped is set, state 0 waits for the board to settle. It then shows
                    // the complete popup if the goal was met, or the out-of-moves or out-of-time
                    // popup otherwise.
                    switch (this.state) {
                        case STATE_IDLE:
                            if (this.board.isSettled()) {
                                if (LevelState.goalMet) {
                                    this.showComplete();
                                } else {
                                    switch (LevelState.levelInfo.limit) {
                                        case Moves:
                                            this.showOutOfMoves();
                                            break;
                                        case Time:
                                            this.showOutOfTime();
                                            break;
                                        default:
                                            return;
                                    }
                                }
                            }
                            break;
                        case 1:
                        case 2:
                        case STATE_SHOW_COMPLETE:
                        case STATE_NO_MORE_MATCHES:
                        case STATE_OUT_OF_MOVES:
                        case STATE_OUT_OF_TIME:
                        default:
                            break;
                        case 7:
                            // converts each remaining move or time chunk into bonus points
                            this.elapsed += delta;
                            // Every 0.3 s one unit is converted, and subtracting keeps the
                            // remainder so frame timing does not drift. A unit is one move or 5 s
                            // of time. 2.5 to 5 s still counts as a unit and clamps to 0, while
                            // under 2.5 s is dropped and ends the step. Example: 12 s gives 7 s,
                            // then 2 s, then 0, which is two bonuses. The 1000 points are added
                            // even when no free tile is found.
                            if (this.elapsed >= BONUS_UNIT_INTERVAL) {
                                this.elapsed -= BONUS_UNIT_INTERVAL;
                                boolean ready = false;
                                switch (LevelState.levelInfo.limit) {
                                    case Moves:
                                        if (LevelState.movesLeft > 0) {
                                            LevelState.movesLeft--;
                                            ready = true;
                                        }
                                        break;
                                    case Time:
                                        if (LevelState.timeLeft < 2.5F) {
                                            LevelState.timeLeft = 0.0F;
                                            ready = false;
                                        } else {
                                            LevelState.timeLeft = LevelState.timeLeft - 5.0F;
                                            if (LevelState.timeLeft < 0.0F) {
                                                LevelState.timeLeft = 0.0F;
                                            }

                                            ready = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                if (ready) {
                                    LevelState.score += 1000;
                                    Tile target = this.findFreeTile(false);
                                    if (target != null) {
                                        target.setType(com.badlogic.gdx.math.MathUtils.randomBoolean() ? 2 : 3);
                                        SoundManager.playSound(SoundManager.SND_BONUS);
                                        ColoredNumber.spawn(1000, target.getCenterX(), target.getCenterY(), target.getGemColour());
                                    }
                                } else {
                                    this.state = 8;
                                }
                                return;
                            }
                            break;
                        case 8:
                            // Scans rows 7 down to 0, each left to right. Each inactive special
                            // tile is made active so later frames skip it. Each gets 0.4 s more
                            // delay than the previous one and falls 0.25 s after its exchange.
                            // Example: the third tile exchanges at 1.2 s and falls at 1.45 s. A
                            // type 4 tile with no free partner gets no exchange.
                            float delay = 0.0F;

                            for (int row = 8 - 1; row >= 0; --row) {
                                for (int column = 0; column < 8; ++column) {
                                    Tile dropping = this.board.getCell(column, row).getOccupant();
                                    if (dropping != null && dropping.getType() != 0 && !dropping.isActive()) {
                                        delay += 0.4F;
                                        dropping.setActive(true);
                                        dropping.lockFor(delay + 0.25F);
                                        if (dropping.getType() == 4) {
                                            Tile partner = this.findFreeTile(false);
                                            if (partner != null) {
                                                dropping.addExchangeAction(delay, partner);
                                            }
                                        } else {
                                            dropping.addExchangeAction(delay, null);
                                        }
                                    }
                                }
                            }

                            if (this.board.isSettled()) {
                                this.state = 9;
                            }
                            break;
                        case 9:
                            this.completeLevel();
                    }
                }
            }
        }
    }

    /**
     * A stuck board shows no more matches while moveCount is below the level's requirement; at the
     * requirement the mode goes to its next level.
     */
    private void updateClassic(float delta) {
        ClassicMode mode = PetGame.saveData.classic;
        if (!mode.finished) {
            int requirement = BonusFormula.getRequirement(mode.level);
            if (mode.moveCount < requirement && this.board.isSettled() && !this.board.hasValidMove()) {
                this.handleNoMoreMatches();
            } else if (mode.moveCount >= requirement) {
                this.nextLevel(mode);
            }
        }
    }

    /**
     * Once the board is settled and no popup runs, the mode goes to its next level with the
     * level-up sound; the total score and the board stay.
     */
    private void nextLevel(ClassicMode mode) {
        if (this.state == STATE_IDLE && this.board.isSettled()) {
            mode.nextLevel();
            SoundManager.playSound(SoundManager.SND_LEVEL_UP);
        }
    }

    /**
     * The clock advances only while this screen is current and isUnblocked holds. Below the
     * requirement on a settled board, a negative remaining count ends the game as out of time.
     * Otherwise a board with no valid move shows no more matches. At the requirement the mode goes
     * to its next level.
     */
    private void updateTimeAttack(float delta) {
        ArcadeMode mode = PetGame.saveData.arcade;
        if (!mode.finished) {
            if (this.isActiveStage() && this.isUnblocked()) {
                mode.advance(delta);
            }

            int remaining = mode.getRemaining();
            int requirement = CostFormula.getRequirement(mode.level);
            if (remaining < requirement && this.board.isSettled()) {
                if (remaining < 0) {
                    this.showOutOfTime();
                } else if (!this.board.hasValidMove()) {
                    this.handleNoMoreMatches();
                }
            } else if (remaining >= requirement) {
                this.nextLevel(mode);
            }
        }
    }

    /**
     * Runs a 0.2 s animation, then ObjectAction with a 0.3 s animation, then FlipAction. A hyper is
     * spent only when a settled plain tile is found.
     */
    private void applyHyper() {
        Tile target = this.findFreeTile(true);
        if (target != null) {
            target.setActive(true);
            target.lock();
            target.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.0F, 0.0F, 0.2F, com.badlogic.gdx.math.Interpolation.sineOut), com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.2F, com.badlogic.gdx.math.Interpolation.sineOut)), com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.action(ObjectAction.class), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 0.3F, com.badlogic.gdx.math.Interpolation.sineOut), com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.3F, com.badlogic.gdx.math.Interpolation.sineOut)), com.badlogic.gdx.scenes.scene2d.actions.Actions.action(FlipAction.class)));
            PetGame.saveData.hints--;
        }
    }

    /**
     * board.onShow runs only while isUnblocked does not hold. pendingId is cleared either way.
     */
    private void resetBoardState() {
        if (!this.isUnblocked()) {
            this.blockingIds.clear();
            this.board.onShow();
        }

        this.pendingId = 0;
    }

    private static float getBoardOffsetY() {
        return PetGame.saveData.isArcade() ? ARCADE_BOARD_POSITION_Y : MODE_BOARD_POSITION_Y;
    }

    private boolean tryShowHint() {
        return this.hintTimer.tryShowHint();
    }

    /**
     * Clears popups, overlay layers, score and hint timer, then returns to state 0. The board
     * offset follows isArcade at the time of the call.
     */
    private void resetLevel() {
        this.playScreen.showGameStage();
        this.resetBoardState();
        this.popups.hideAll();
        this.goalBanner.hide();
        for (Group overlay : this.overlays) {
            overlay.clearChildren();
        }

        this.board.setY(getBoardOffsetY());
        this.board.restartLevel();
        ScoreKeeper.reset();
        this.state = STATE_IDLE;
        this.hintTimer.reset();
    }

    /**
     * Popups fire only from state 0, so a trigger repeated on later frames is ignored. Each popup
     * takes an id that comes back through releaseBlockingId.
     */
    private void showComplete() {
        if (this.state == STATE_IDLE) {
            this.state = STATE_SHOW_COMPLETE;
            this.popups.showComplete(0);
        }
    }

    /**
     * The log line prints once per instance, since nothing in this class clears the flag.
     */
    private void handleNoMoreMatches() {
        if (!this.noMoreMatchesLogged) {
            System.out.println("GameStage noMoreMatches status:" + this.state);
            noMoreMatchesLogged = true;
        }
        if (this.state == STATE_IDLE) {
            this.state = STATE_NO_MORE_MATCHES;
            this.popups.showNoMoreMatches(this.obtainBlockingId());
            if (PetGame.saveData.isClassic()) {
                PetGame.saveData.completeLevel();
            }
        }
    }

    /**
     * The level ends in saved data before the popup shows. The same applies to the out-of-time
     * case.
     */
    private void showOutOfMoves() {
        if (this.state == STATE_IDLE) {
            PetGame.saveData.completeLevel();
            this.state = STATE_OUT_OF_MOVES;
            this.popups.showOutOfMoves(this.obtainBlockingId());
        }
    }

    private void showOutOfTime() {
        if (this.state == STATE_IDLE) {
            PetGame.saveData.completeLevel();
            this.state = STATE_OUT_OF_TIME;
            this.popups.showOutOfTime(this.obtainBlockingId());
        }
    }

    /**
     * State 1 lasts while the objective popup holds its id. The popup shows the level's objective,
     * so, like the tutorial, it is for Arcade only. The music track depends on the mode: 1
     * Arcade, 2 Classic, 3 Time.
     */
    private void beginGame() {
        this.playScreen.getTutorialScreen().selectStep();
        this.hud.refreshHud();
        this.board.setUpBoard();
        if (PetGame.saveData.isArcade()) {
            this.state = 1;
            this.popups.showObjective(this.obtainBlockingId());
        }
        switch (PetGame.saveData.getMode()) {
            case Arcade:
                SoundManager.playMusic(SoundManager.MUS_ARCADE);
                break;
            case Classic:
                SoundManager.playMusic(SoundManager.MUS_CLASSIC);
                break;
            case Time:
                SoundManager.playMusic(SoundManager.MUS_TIMEATTACK);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        ScoreKeeper.update(delta);
        this.hintTimer.update(delta);
        switch (PetGame.saveData.getMode()) {
            case Arcade:
                this.updateArcade(delta);
                break;
            case Classic:
                this.updateClassic(delta);
                break;
            case Time:
                this.updateTimeAttack(delta);
        }

    }

    /**
     * layer must be 0 to 4. The board offsets are passed to the actor before it joins the layer.
     */
    public void attachToOverlay(com.badlogic.gdx.scenes.scene2d.Actor actor, int layer) {
        actor.moveBy(this.board.getX(), this.board.getY());
        this.overlays[layer].addActor(actor);
    }

    /**
     * The order is mode, reset, mode preparation, then objective popup and music. restartLevel
     * passes true to force a reset of saved progress.
     */
    public void startGame(GameMode mode, boolean restartLevel) {
        this.setGameMode(mode);
        this.resetLevel();
        this.startMode(restartLevel);
        this.beginGame();
    }

    @Override
    public boolean acceptsInput(int gridX, int gridY) {
        return (this.isActiveStage() || this.playScreen.getTutorialScreen().hitStep(gridX, gridY)) && this.board.hasCell(gridX, gridY);
    }

    @Override
    public boolean trySwap(int fromX, int fromY, int toX, int toY) {
        if (!this.isActiveStage()) {
            TutorialScreen tutorial = this.playScreen.getTutorialScreen();
            if (!tutorial.hitStep(fromX, fromY) || !tutorial.hitStep(toX, toY)) {
                return false;
            }
        }

        return this.board.trySwap(fromX, fromY, toX, toY);
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        if (this.isActiveStage()) {
            if (event.isCapture()) {
                return this.handleActorTouch(event);
            }
            if (event instanceof ClickEvent) {
                return this.handleButtonClick((ClickEvent) event);
            }
            if (event instanceof InputEvent) {
                return this.handleBackKey((InputEvent) event);
            }
        }

        return false;
    }

    @Override
    public boolean isSelected(int gridX, int gridY) {
        return this.board.hasSelectorAt(gridX, gridY);
    }

    /**
     * Popups return their id here. pendingId is cleared only when it matches.
     */
    public void releaseBlockingId(int completionId) {
        if (this.blockingIds.release(completionId) && this.isUnblocked()) {
            this.board.onShow();
        }

        if (completionId == this.pendingId) {
            this.pendingId = 0;
        }

    }

    @Override
    public void select(int gridX, int gridY) {
        this.board.trySelect(gridX, gridY);
    }

    /**
     * elapsed is zeroed, so the first bonus unit comes 0.3 s after entering state 7.
     */
    public void startLeftoverBonus(int completionId) {
        this.releaseBlockingId(completionId);
        this.state = 7;
        ScoreKeeper.reset();
        this.elapsed = 0.0F;
    }

    /**
     * A complete mode leaves at once. A board that can be reshuffled returns to state 0 to keep
     * playing. Otherwise the level ends and the screen leaves.
     */
    public void continueOrFinish(int completionId) {
        this.releaseBlockingId(completionId);
        ScoreKeeper.reset();
        if (PetGame.saveData.isClassic()) {
            this.state = 11;
            this.playScreen.showLoseScreen();
        } else if (this.board.reshuffle()) {
            this.state = STATE_IDLE;
        } else {
            this.state = 11;
            PetGame.saveData.completeLevel();
            this.playScreen.showLoseScreen();
        }
    }

    /**
     * When isUnblocked holds, queued board swipes are dropped before a new id is obtained.
     */
    public int obtainBlockingId() {
        if (this.isUnblocked()) {
            this.board.dropQueuedSwipes();
        }

        return this.blockingIds.obtain();
    }

    public void endGameTimeout(int completionId) {
        this.releaseBlockingId(completionId);
        this.state = 11;
        this.playScreen.showLoseScreen();
    }

    @Override
    public void cancel() {
        this.board.resetSelector();
    }

    public com.mivalio.mania.board.GameStage getBoard() {
        return this.board;
    }

    public void endGameOutOfMoves(int completionId) {
        this.releaseBlockingId(completionId);
        this.state = 11;
        this.playScreen.showLoseScreen();
    }

    public com.badlogic.gdx.graphics.Color getHudColor() {
        return this.hud.getHudColor();
    }

    /**
     * Back to state 0, so the next end condition can show a popup.
     */
    public void resetState(int completionId) {
        this.releaseBlockingId(completionId);
        this.state = STATE_IDLE;
    }

    public float getHudX() {
        return this.hud.getHudX();
    }

    public float getHudY() {
        return this.hud.getHudY();
    }

    public boolean isActiveStage() {
        return this.playScreen.getCurrentScreen() == this;
    }

    public boolean isUnblocked() {
        return !this.blockingIds.notEmpty();
    }

    public void showPause() {
        this.playScreen.showPauseScreen();
    }

    public void restartLevel() {
        this.resetLevel();
        this.startMode(true);
        this.beginGame();
    }

    public void resumePlay() {
        this.playScreen.showGameStage();
    }

    /**
     * The auto-hint delay restarts at 8 s in every mode.
     */
    public void onMoveMade() {
        this.hintTimer.resetDelay();
        if (PetGame.saveData.isArcade()) {
            LevelState.spendMove();
            this.board.tickIceSpread();
            if (!this.isActiveStage()) {
                this.playScreen.getTutorialScreen().stopStep();
            }
        }

    }
}
