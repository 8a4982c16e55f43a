package com.mivalio.mania.tiles;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.screen.GameStage;

/**
 * Swaps two pieces with an animation.<br/>
 * NOTE: 游戏棋子交换处理类<br/>
 * 步骤：<br/>
 * 1) 标记两个元素为交换状态，播放交换动画，并交换两个cell中的元素 #startSwapActions()<br/>
 * 2) 动画结束后，如果任一元素处于活动状态，就结束交换 #keepSwap()；否则把两个元素换回去 #startSwapBack()<br/>
 * 3) 换回的动画结束后，恢复元素的状态 #finishSwapBack()<br/>
 * <p/>
 * If the two pieces can be merged directly, no swap is started.
 */
public class PieceSwapper implements Pool.Poolable {
    /**
     * The tile piece that kicks off this swap with where it starts
     */
  private Tile fromPiece;
    /**
     * The tile piece that kicks off this swap with where it ends
     */
  private Tile toPiece;

  private Action fromPieceAction;
  private Action toPieceAction;

  /**
   * Runs after the forward move and decides whether the pieces move back.
   */
  private final Action forwardAction = new SwapForwardAction(this);

  /**
   * Runs after the pieces have moved back to their cells.
   */
  private final Action backAction = new SwapBackAction(this);

  /**
   * Runs once the forward move animation has finished.
   */
  private final Action completeAction = new SwapCompleteAction(this);

  private static Action createSwapAction(Cell cell, boolean isMoving) {
    // 如果是移动，就放大；否则就缩小
    float extent = isMoving ? 1.11f : 0.9f;
    return Actions.parallel(Actions.moveTo(cell.getX(), cell.getY(), 0.3f, Interpolation.sine), Actions.scaleTo(extent, extent, 0.15f, Interpolation.sineOut),
            Actions.delay(0.15f, Actions.scaleTo(1.0f, 1.0f, 0.15f, Interpolation.sineIn)));
  }

  /**
   * Reads getCell, so it must run before Pools.free.
   */
  private void resetPiece(Tile piece) {
    piece.setSelected(false);
    piece.setMarked(false);
    piece.pair = null;
    if (piece.getCell() != null) {
      // Put the piece back onto the position of its cell
      piece.setX(piece.getCell().getX());
      piece.setY(piece.getCell().getY());
    }
    piece.setScale(1.0f);
  }

  /**
   * This is the controlling function. Immediately perform the swap on the two
   * pieces, and launch the actions that check it.
   */
  public static void swap(Tile from, Tile to) {
    // If the two pieces can be merged, no swap is needed.
    if (!Tile.tryMerge(from, to)) { // permit to swap
      // A swapper is used only when the pieces cannot merge.
      PieceSwapper swapper = Pools.obtain(PieceSwapper.class);
      swapper.fromPiece = from;
      swapper.toPiece = to;
      swapper.startSwapActions();
    }
    // can be merged up: no need to swap
    else {
      GameStage.getInstance().onMoveMade();
    }
  }

  private void markSwappingBack(Tile piece) {
    piece.setSelected(false);
    piece.setMarked(true);
  }

  private void unmarkAndUnlink(Tile piece) {
    piece.setMarked(false);
    piece.pair = null;
  }

  /**
   * 将当前元素标记为等待交换的
   */
  private void markSwapping(Tile p) {
    p.setSelected(true);
    p.setMarked(true);
    p.pair = this;
  }

  /**
   * Called after the forward move; decides whether the pieces move back.
   */
  final void updateSwap() {
    // If either piece is active after the forward move, the swap stands. Otherwise both pieces
    // move back.
    if (this.fromPiece.isActive() || this.toPiece.isActive()) {
      this.keepSwap();
    } else {
      this.startSwapBack();
    }
  }

  private void clearMark(Tile p) {
    p.setMarked(false);
  }

  /**
   * Moves the two pieces back to the cells they came from.
   */
  private void startSwapBack() {
    this.markSwappingBack(this.fromPiece);
    this.markSwappingBack(this.toPiece);
    this.fromPieceAction = Actions.sequence(createSwapAction(this.toPiece.getCell(), true), this.backAction);
    this.toPieceAction = createSwapAction(this.fromPiece.getCell(), false);
    this.fromPiece.addAction(this.fromPieceAction);
    this.toPiece.addAction(this.toPieceAction);
    // Undoes the first exchangeTiles, so each cell again holds its original piece.
    this.exchangeTiles();
  }

  private void deselectAndUnlink(Tile p) {
    p.setSelected(false);
    p.pair = null;
  }

  /**
   * Called after the pieces have moved back; clears their marks and returns this swapper to the pool.
   */
  final void finishSwapBack() {
    this.unmarkAndUnlink(this.fromPiece);
    this.unmarkAndUnlink(this.toPiece);
    // Pools.free calls reset on a Poolable, which nulls both pieces, so nothing here may use them
    // after this line.
    Pools.free(this);
  }

  private void startSwapActions() {
    this.markSwapping(this.fromPiece);
    this.markSwapping(this.toPiece);
    this.fromPiece.toFront();
    // finishSwap and then updateSwap run after the forward move, on fromPiece only.
    this.fromPieceAction = Actions.sequence(createSwapAction(this.toPiece.getCell(), true), this.completeAction,
            this.forwardAction);
    this.toPieceAction = createSwapAction(this.fromPiece.getCell(), false);
    this.fromPiece.addAction(this.fromPieceAction);
    this.toPiece.addAction(this.toPieceAction);
    this.exchangeTiles();
  }

  private void exchangeTiles() {
    // Both cells are read before either occupant changes, so neither read sees the swapped state.
    Cell fromCell = this.fromPiece.getCell();
    Cell toCell = this.toPiece.getCell();
    // Switch the holding piece immediately
    // 直接交换两个cell中的元素，但是位置并未改变
    fromCell.setOccupant(this.toPiece);
    toCell.setOccupant(this.fromPiece);
  }

  /**
   * 结束交换的动画过程，清除两个元素的标记
   */
  final void finishSwap() {
    this.clearMark(this.fromPiece);
    this.clearMark(this.toPiece);
  }

  /**
   * Ends the swap without moving the pieces back and returns this swapper to the pool.
   */
  private void keepSwap() {
    this.deselectAndUnlink(this.fromPiece);
    this.deselectAndUnlink(this.toPiece);
    Pools.free(this);
    GameStage.getInstance().onMoveMade();
  }

  public Tile getFromPiece() {
    return this.fromPiece;
  }

  @Override
  public void reset() {
    this.fromPiece = null;
    this.toPiece = null;
    this.fromPieceAction = null;
    this.toPieceAction = null;
  }

  /**
   * Stops the swap animations, resets both pieces and returns this swapper to the pool.
   */
  public void completeSwap() {
    this.resetPiece(this.fromPiece);
    this.resetPiece(this.toPiece);
    // Removes whichever sequence is stored now, forward or back.
    this.fromPiece.removeAction(this.fromPieceAction);
    this.toPiece.removeAction(this.toPieceAction);
    Pools.free(this);
  }

  public Tile getToPiece() {
    return this.toPiece;
  }
}
