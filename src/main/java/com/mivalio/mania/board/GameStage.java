package com.mivalio.mania.board;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.LaneSet;
import com.mivalio.mania.tiles.MatchFinder;
import com.mivalio.mania.tiles.MatchMarker;
import com.mivalio.mania.tiles.MatchFinder2;
import com.mivalio.mania.tiles.ShuffleController;
import com.mivalio.mania.tiles.ShuffleHelper;
import com.mivalio.mania.tiles.SwipeInput;
import com.mivalio.mania.game.board.ClearTracker;
import com.mivalio.mania.game.board.ShotPlanner;
import com.mivalio.mania.game.board.TimeLimitCheck;

/**
 * Manages the gameplay field of a level together with its layers and effects.
 */
public class GameStage extends com.badlogic.gdx.scenes.scene2d.Group {
    final private CursorSelector selectorCursor;
    final private SwipeInput cellSwapper;
    final private ShuffleHelper effects;
    final private BorderLayer boardView;
    final private FallIndicator fallIndicator;
    final private MatchFinder animator;
    final private ClearTracker numberEffects;
    final private MatchMarker timerView;
    final private MatchFinder2 progress;
    final private ShotPlanner shotPlanner;
    final private HintCursor hintCursor;
    final private SpawnLayer petLayer;
    final private ShuffleController finalAnimation;
    final private WallLayer fieldLayer;
    final private TimeLimitCheck timeLimitCheck;
    final private LaneSet inputHandler;
    final private BoardGroup scoreBar;
    final private Board board;

    /**
     * The board must exist first, because the layers built below take it in their constructors.
     * The helpers given `this` receive a stage whose later fields are still null, so they must not
     * reach into it while being constructed.
     */
    public GameStage() {
        this.board = new Board(this);
        this.inputHandler = new LaneSet(this);
        this.effects = new ShuffleHelper(this);
        this.petLayer = new SpawnLayer(this);
        this.hintCursor = new HintCursor();
        this.shotPlanner = new ShotPlanner(this);
        this.timeLimitCheck = new TimeLimitCheck();
        this.selectorCursor = new CursorSelector(this);
        this.fieldLayer = new WallLayer();

        setSize(480.0F, 480.0F);
        setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        addActor(this.board);
        boardView = new BorderLayer(board);
        addActor(boardView);
        fallIndicator = new FallIndicator(board);
        addActor(fallIndicator);
        addActor(petLayer);
        scoreBar = new BoardGroup(board);
        addActor(scoreBar);
        addActor(fieldLayer);
        addActor(selectorCursor);
        addActor(hintCursor);
        cellSwapper = new SwipeInput(board, fieldLayer);
        animator = new MatchFinder(board);
        timerView = new MatchMarker(board);
        progress = new MatchFinder2(board, fieldLayer);
        // Needs progress, so it has to be created after it.
        finalAnimation = new ShuffleController(this, progress);
        numberEffects = new ClearTracker(board);
    }

    public static boolean isTopFree(Cell cell) {
        return cell.isMatchable() && Tile.isReady(cell.getOccupant());
    }

    public static boolean isBottomFree(Cell cell) {
        return cell.isShown() && Tile.canSlide(cell.getOccupant());
    }

    /**
     * This is the selection rule. tryCellAction and CursorSelector both require it before a cell
     * may hold the selector.
     */
    public static boolean isLeftFree(Cell cell) {
        return cell.isInteractive() && Tile.canRotate(cell.getOccupant());
    }

    public static boolean isRightFree(Cell cell) {
        return cell.isClickable() && Tile.canDrop(cell.getOccupant());
    }

    public boolean isReady() {
        return progress.findAndMark();
    }

    public void showHint() {
        hintCursor.setTarget(progress.nextHint());
    }

    /**
     * Clears the selection, hint, queued swipes, input, hint search, effects, board, pets and
     * walls.
     */
    public void restartLevel() {
        clearActions();
        selectorCursor.reset();
        hintCursor.hide();
        cellSwapper.drain();
        inputHandler.reset();
        progress.reset();
        effects.reset();
        board.resetAll();
        petLayer.reset();
        fieldLayer.clearWalls();
    }

    /**
     * The board is 8x8. Empty cells do not block completion, but any tile that is not unlocked
     * does. Completion also waits until no match is pending and the pet layer has stopped moving.
     */
    public boolean isLevelComplete() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                final Tile tile =
                        getCell(i, j).getOccupant();
                if (tile != null && !tile.isUnlocked()) {
                    return false;
                }
            }
        }
        return !animator.hasMatch()
                && !petLayer.isMoving();
    }

    /**
     * Not a plain read. getRemaining may fade in the move timer and takes a value from its counter
     * on every call.
     */
    public int getScore() {
        return petLayer.getRemaining();
    }

    /**
     * When no solve is possible, it returns false without touching the animation.
     */
    public boolean runFinalAnimation() {
        if (!progress.hasPotentialSolve()) {
            return false;
        }
        finalAnimation.highlightPieces();
        finalAnimation.shuffleAll();
        finalAnimation.resetAnimation();
        return true;
    }

    /**
     * Saved layouts exist only for Tutorial and UseLast. Any other start mode, or a missing
     * layout, shuffles the unlocked tiles instead.
     */
    public void applyBackground() {
        // saved pet layout for the start mode, if there is one
        int[][] board = null;
        switch (PetGame.saveData.getStartMode()) {
            case Tutorial:
                board = PetGame.saveData.tutorial.board;
                break;
            case UseLast:
                board = PetGame.saveData.activeMode.board;
                break;
        }

        if (board != null) {
            petLayer.loadPets(board);
            finalAnimation.resetAnimation();
        } else {
            finalAnimation.shuffleUnlocked();
            finalAnimation.resetAnimation();
        }
        // Objective setup runs only when a goal exists. Objectives other than the three listed
        // need none.
        if (!PetGame.saveData.isArcade()) {
            boardView.setVisible(false);
            fieldLayer.setVisible(false);
        } else {
            boardView.setVisible(true);
            fieldLayer.setVisible(true);
            switch (LevelState.levelInfo.goal) {
                case Flip:
                    numberEffects.recount();
                    break;
                case Object:
                    shotPlanner.planRound();
                    break;
                case Score:
                    timeLimitCheck.onEnter();
                    break;
            }
        }
    }

    public void resetSelector() {
        selectorCursor.reset();
    }

    public Cell getCell(int col, int row) {
        return board.getCell(col, row);
    }

    /**
     * Per-frame order: queued swipes, children, input, spawning, match resolution, cascade
     * marking, then objective checks. Input is skipped while the pet layer reports moving.
     */
    @Override
    public void act(float delta) {
        cellSwapper.processSwipe();
        super.act(delta);

        if (!petLayer.isMoving()) {
            inputHandler.update(delta);
        }
        petLayer.spawnPets();
        animator.resolveMatches();
        timerView.markCascades();

        if (PetGame.saveData.isArcade()) {
            switch (LevelState.levelInfo.goal) {
                case Flip:
                    numberEffects.checkWin(delta);
                    break;
                case Object:
                    shotPlanner.tick(delta);
                    break;
                case Score:
                    timeLimitCheck.checkTime(delta);
                    break;
            }
            // The idle check runs only in goal levels.
            effects.checkIdle();
        }
    }


    public void placePet(Tile tile) {
        petLayer.recyclePet(tile);
    }

    public void loadBoard(byte[][] matrix) {
        board.load(matrix);
        fieldLayer.loadWalls(matrix);
    }

    public void loadPets(int[][] matrix) {
        petLayer.loadColumns(matrix);
    }


    /**
     * Only queues the swap. Queued swipes are processed at the start of the next a(delta).
     */
    public boolean trySwap(int src, int dest, int level, int move) {
        return cellSwapper.enqueueSwipe(src, dest, level, move);
    }

    public void onShow() {
    }

    /**
     * Creates and places a new pet on every call; this is not a lookup.
     */
    public Tile getPet(int col, int row) {
        return petLayer.spawnPet(col, row);
    }

    public void dropColumn(int col) {
        petLayer.addPending(col);
    }

    public void applyPetMatrix(int[][] matrix) {
        petLayer.saveColumns(matrix);
    }

    public void resetColumn(int col) {
        petLayer.advance(col);
    }

    /**
     * Defined by passability, so impassable cells count as absent.
     */
    public boolean hasCell(int col, int row) {
        return board.isPassableAt(col, row);
    }

    /**
     * True only for a passable cell that currently holds the selector.
     */
    public boolean canSelect(int col, int row) {
        return hasCell(col, row) && selectorCursor.isAt(col, row);
    }

    /**
     * Moves the selector to the given cell if that cell allows it.
     */
    public void tryCellAction(int col, int row) {
        // A cell that is impassable or fails isLeftFree leaves the selection unchanged.
        if (hasCell(col, row) && isLeftFree(getCell(col, row))) {
            selectorCursor.moveTo(col, row);
        }
    }


    public void markCell(Cell cell) {
        numberEffects.clearCell(cell);
    }

    public void pauseEffects() {
        effects.markActive();
    }

    public void panCamera(float mx, float my) {
        inputHandler.checkBounce(mx, my);
    }

    public void addEffect(Cell cell) {
        effects.onTileChanged(cell);
    }

    public void clearAnimations() {
        cellSwapper.drain();
    }

}
