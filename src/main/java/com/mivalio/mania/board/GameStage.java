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
    final private SwipeInput swipeInput;
    final private ShuffleHelper iceSpreader;
    final private BorderLayer borderLayer;
    final private FallIndicator fallIndicator;
    final private MatchFinder matchFinder;
    final private ClearTracker flipGoal;
    final private MatchMarker matchMarker;
    final private MatchFinder2 moveFinder;
    final private ShotPlanner objectGoal;
    final private HintCursor hintCursor;
    final private SpawnLayer tileLayer;
    final private ShuffleController shuffleController;
    final private WallLayer wallLayer;
    final private TimeLimitCheck scoreGoal;
    final private LaneSet lanes;
    final private BoardGroup obstacleLayer;
    final private Board board;

    /**
     * The board must exist first, because the layers built below take it in their constructors.
     * The helpers given `this` receive a stage whose later fields are still null, so they must not
     * reach into it while being constructed.
     */
    public GameStage() {
        this.board = new Board(this);
        this.lanes = new LaneSet(this);
        this.iceSpreader = new ShuffleHelper(this);
        this.tileLayer = new SpawnLayer(this);
        this.hintCursor = new HintCursor();
        this.objectGoal = new ShotPlanner(this);
        this.scoreGoal = new TimeLimitCheck();
        this.selectorCursor = new CursorSelector(this);
        this.wallLayer = new WallLayer();

        setSize(480.0F, 480.0F);
        setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        addActor(this.board);
        borderLayer = new BorderLayer(board);
        addActor(borderLayer);
        fallIndicator = new FallIndicator(board);
        addActor(fallIndicator);
        addActor(tileLayer);
        obstacleLayer = new BoardGroup(board);
        addActor(obstacleLayer);
        addActor(wallLayer);
        addActor(selectorCursor);
        addActor(hintCursor);
        swipeInput = new SwipeInput(board, wallLayer);
        matchFinder = new MatchFinder(board);
        matchMarker = new MatchMarker(board);
        moveFinder = new MatchFinder2(board, wallLayer);
        // Needs moveFinder, so it has to be created after it.
        shuffleController = new ShuffleController(this, moveFinder);
        flipGoal = new ClearTracker(board);
    }

    public static boolean canFall(Cell cell) {
        return cell.allowsFall() && Tile.canFall(cell.getOccupant());
    }

    public static boolean canMatch(Cell cell) {
        return cell.isShown() && Tile.canMatch(cell.getOccupant());
    }

    /**
     * This is the selection rule. trySelect and CursorSelector both require it before a cell
     * may hold the selector.
     */
    public static boolean canSwap(Cell cell) {
        return cell.allowsSwap() && Tile.canSwap(cell.getOccupant());
    }

    public static boolean canCascade(Cell cell) {
        return cell.isClickable() && Tile.canCascade(cell.getOccupant());
    }

    public boolean hasValidMove() {
        return moveFinder.findAndMark();
    }

    public void showHint() {
        hintCursor.setTarget(moveFinder.nextHint());
    }

    /**
     * Clears the selection, hint, queued swipes, gravity, hint search, ice spread, board, pets and
     * walls.
     */
    public void restartLevel() {
        clearActions();
        selectorCursor.reset();
        hintCursor.hide();
        swipeInput.drain();
        lanes.reset();
        moveFinder.reset();
        iceSpreader.reset();
        board.resetAll();
        tileLayer.reset();
        wallLayer.clearWalls();
    }

    /**
     * The board is 8x8. Empty cells do not block completion, but any tile that is not unlocked
     * does. Completion also waits until no match is pending and the dim layer is down.
     */
    public boolean isSettled() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                final Tile tile =
                        getCell(i, j).getOccupant();
                if (tile != null && !tile.isUnlocked()) {
                    return false;
                }
            }
        }
        return !matchFinder.hasMatch()
                && !tileLayer.isDimmed();
    }

    /**
     * Not a plain read. obtainDimId may fade in the dim layer and takes an id from its pool
     * on every call.
     */
    public int obtainDimId() {
        return tileLayer.obtainDimId();
    }

    /**
     * When no solve is possible, it returns false without touching the board.
     */
    public boolean reshuffle() {
        if (!moveFinder.hasPotentialSolve()) {
            return false;
        }
        shuffleController.hidePieces();
        shuffleController.shuffleAll();
        shuffleController.showPieces();
        return true;
    }

    /**
     * Saved layouts exist only for Tutorial and UseLast. Any other start mode, or a missing
     * layout, shuffles the unlocked tiles instead.
     */
    public void setUpBoard() {
        // saved pet layout for the start mode, if there is one
        int[][] savedLayout = null;
        switch (PetGame.saveData.getStartMode()) {
            case Tutorial:
                savedLayout = PetGame.saveData.tutorial.board;
                break;
            case UseLast:
                savedLayout = PetGame.saveData.activeMode.board;
                break;
        }

        if (savedLayout != null) {
            tileLayer.loadTiles(savedLayout);
            shuffleController.showPieces();
        } else {
            shuffleController.shuffleUnlocked();
            shuffleController.showPieces();
        }
        // Objective setup runs only when a goal exists. Objectives other than the three listed
        // need none.
        if (!PetGame.saveData.isArcade()) {
            borderLayer.setVisible(false);
            wallLayer.setVisible(false);
        } else {
            borderLayer.setVisible(true);
            wallLayer.setVisible(true);
            switch (LevelState.levelInfo.goal) {
                case Flip:
                    flipGoal.recount();
                    break;
                case Object:
                    objectGoal.placeFirstObject();
                    break;
                case Score:
                    scoreGoal.onEnter();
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
     * Per-frame order: queued swipes, children, gravity, pending types, match resolution, cascade
     * marking, then objective checks. Gravity is skipped while the dim layer is up.
     */
    @Override
    public void act(float delta) {
        swipeInput.processSwipe();
        super.act(delta);

        if (!tileLayer.isDimmed()) {
            lanes.update(delta);
        }
        tileLayer.applyPendingTypes();
        matchFinder.resolveMatches();
        matchMarker.markCascades();

        if (PetGame.saveData.isArcade()) {
            switch (LevelState.levelInfo.goal) {
                case Flip:
                    flipGoal.checkWin(delta);
                    break;
                case Object:
                    objectGoal.tick(delta);
                    break;
                case Score:
                    scoreGoal.checkScore(delta);
                    break;
            }
            // The idle check runs only in goal levels.
            iceSpreader.checkIdle();
        }
    }


    public void liftAboveDim(Tile tile) {
        tileLayer.liftAboveDim(tile);
    }

    public void loadBoard(byte[][] matrix) {
        board.load(matrix);
        wallLayer.loadWalls(matrix);
    }

    public void loadColumnColours(int[][] matrix) {
        tileLayer.loadColumns(matrix);
    }


    /**
     * Only queues the swap. Queued swipes are processed at the start of the next act(delta).
     */
    public boolean trySwap(int fromCol, int fromRow, int toCol, int toRow) {
        return swipeInput.enqueueSwipe(fromCol, fromRow, toCol, toRow);
    }

    public void onShow() {
    }

    /**
     * Creates and places a new pet on every call; this is not a lookup.
     */
    public Tile createTile(int col, int row) {
        return tileLayer.spawnPet(col, row);
    }

    public void queueSpecialType(int type) {
        tileLayer.addPending(type);
    }

    public void saveTiles(int[][] matrix) {
        tileLayer.saveTiles(matrix);
    }

    public void releaseDimId(int id) {
        tileLayer.releaseDimId(id);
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
    public boolean hasSelectorAt(int col, int row) {
        return hasCell(col, row) && selectorCursor.isAt(col, row);
    }

    /**
     * Moves the selector to the given cell if that cell allows it.
     */
    public void trySelect(int col, int row) {
        // A cell that is impassable or fails canSwap leaves the selection unchanged.
        if (hasCell(col, row) && canSwap(getCell(col, row))) {
            selectorCursor.moveTo(col, row);
        }
    }


    public void onFlipCellCleared(Cell cell) {
        flipGoal.clearCell(cell);
    }

    public void tickIceSpread() {
        iceSpreader.tick();
    }

    public void bounceFallingTiles(float touchX, float touchY) {
        lanes.checkBounce(touchX, touchY);
    }

    public void onIceHit(Cell cell) {
        iceSpreader.onIceHit(cell);
    }

    public void dropQueuedSwipes() {
        swipeInput.drain();
    }

}
