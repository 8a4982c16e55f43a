package com.mivalio.mania.effect;

import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

public class ExplosionAction extends OnceAction {

    Tile gem;

    // hits the column's tiles lying within 90 units of the gem's height
    private void explodeNeighbors(int column) {
        // The window is half-open: with the gem at 200, heights from 110 up to but not including
        // 290 are hit.
        float bottom = gem.getY() - 90.0F;
        float top = 90.0F + gem.getY();
        // Assumes actor is the board's GameStage; anything else throws ClassCastException.
        GameStage stage = (GameStage) this.actor;
        for (int row = 0; row < 8; row++) {
            Tile tile = stage.getCell(column, row).getOccupant();
            if (tile != null) {
                if (!tile.isActive() && !tile.isSpecialType()) {
                    float tileY;
                    // Marked tiles are measured by their cell's position.
                    if (tile.isMarked()) {
                        tileY = tile.getCell().getY();
                    } else {
                        tileY = tile.getY();
                    }
                    if (!(tileY < bottom) && !(tileY >= top)) {
                        // A pair is cancelled only when it differs from the gem's own pair.
                        if (tile.pair != null && tile.pair != gem.pair) {
                            tile.pair.completeSwap();
                        }
                        tile.setActive(true);
                        tile.addShatterAction(0.1F, 20);
                        tile.lockFor(0.25F);
                        tile.addExchangeAction(0.1F, gem);
                    }
                }
            }
        }
    }

    private void burstAdjacent() {
        int col = Board.toCol(gem.getCenterX());
        int row = Board.toRow(gem.getCenterY());
        int left = Math.max(col - 1, 0);
        int right = Math.min(col + 1, 7);
        int bottom = Math.max(row - 1, 0);
        int top = Math.min(row + 1, 7);
        GameStage stage = (GameStage) this.actor;
        // Columns and rows are clamped to 0..7, so a gem in a corner touches only 2x2 cells.
        for (int c = left; c <= right; c++) {
            for (int r = bottom; r <= top; r++) {
                stage.getCell(c, r).damage(0.4F);
            }
        }
    }

    private void explodeColumns() {
        gem.lockFor(0.25F);
        int col = Board.toCol(gem.getCenterX());
        explodeNeighbors(col);
        if (col > 0) {
            explodeNeighbors(col - 1);
        }
        if (col + 1 < 8) {
            explodeNeighbors(col + 1);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // perform() dereferences gem, so it must be set again before the next run.
        gem = null;
    }

    @Override
    public void perform() {
        // Columns explode before the neighbouring cells take their damage 0.4 s later.
        explodeColumns();
        burstAdjacent();

        ((GameStage) this.actor).bounceFallingTiles(gem.getCenterX(),
                gem.getCenterY());
    }
}
