package com.mivalio.mania.tiles;

import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.util.NodeQueue;

class Lane {
    private final FallingItem fallers[];
    private final NodeQueue sequence;
    private final GameStage grid;
    private final int column;

    public Lane(GameStage grid, int column) {
        this.fallers = new FallingItem[8];
        this.sequence = new NodeQueue();
        this.grid = grid;
        this.column = column;
    }

    /**
     * Rows 8 and up lie above the visible column, 60 units apart: target 8 gives 800 minus scroll,
     * target 10 gives 920 minus scroll.
     */
    private float spawnY(int target) {
        assert target >= 8;
        return 800f - grid.getY() + (target - 8) * 60;
    }

    private Cell cellAt(int row) {
        return grid.getCell(column, row);
    }

    /**
     * Walks the column bottom-up. Each free, passable cell that can hold a tile is filled either
     * by pulling down the nearest free item above it, or by a new item spawned above the board
     * when nothing above blocks.
     */
    private void spawnFallers() {
        int n;
        boolean reachedTop;
        int topFirst = 0;

        for (int freeRow = 0; freeRow < 8; freeRow++) {
            Cell freeCell = cellAt(freeRow);

            // Is this cell completely free and able to hold a tile?
            if (freeCell.getOccupant() == null && freeCell.isPassable() && freeCell.canHoldTile()) {
                // topFirst is the lowest row not yet claimed, so one item above is never pulled
                // into two free cells.
                n = Math.max(topFirst, freeRow + 1);
                reachedTop = true;

                // Advance up until we reach
                // - a cell with an item,
                // - an empty cell that does not allow falling, or
                // - the top of the column.
                for (; n < 8; n++) {
                    Cell upperCell = cellAt(n);
                    if (upperCell.getOccupant() != null) {
                        if (GameStage.canFall(upperCell)) {
                            // Can reuse existing falling item
                            Tile nextPiece = cellAt(n).getOccupant();
                            nextPiece.setMoving(true);
                            freeCell.setOccupant(nextPiece);
                            // The tracker moves with the tile from row n to freeRow.
                            fallers[freeRow] = fallers[n];
                            fallers[n] = null;
                            topFirst = n + 1;
                        } else {
                            // Blocked: continue above the occupied cell
                            topFirst = n;
                            freeRow = n;
                        }
                        reachedTop = false;
                        break;
                    }
                    if (!upperCell.allowsFall()) {
                        // Continue the scan from this cell
                        topFirst = n;
                        // After the loop increment the scan resumes at row n itself, so this cell
                        // gets its own free-cell check.
                        freeRow = n - 1;
                        reachedTop = false;
                        break;
                    }
                }
                if (reachedTop) {
                    // Creating a new falling item above the column
                    Tile nextPiece = grid.createTile(column, freeRow);
                    nextPiece.setMoving(true);
                    nextPiece.setX(freeCell.getX());
                    // n is at least 8 here. Each spawn raises topFirst past n, so several new
                    // items in one pass stack 60 apart.
                    nextPiece.setY(spawnY(n));

                    fallers[freeRow] = Pools.obtain(FallingItem.class);
                    fallers[freeRow].tile = nextPiece;
                    topFirst = n + 1;
                }
            }
        }
    }

    /**
     * Rebuilt bottom row first, so sequence order follows height in the column.
     */
    private void rebuildOrder() {
        sequence.clear();
        for (int i = 0; i < 8; i++) {
            if (fallers[i] == null)
                continue;
            sequence.append(fallers[i]);
        }
    }

    /**
     * Keeps a tracker exactly for the rows whose occupant is free and drops stale ones.
     */
    private void syncFallers() {
        for (int i = 0; i < 8; i++) {
            Tile piece = cellAt(i).getOccupant();
            if (piece != null && piece.isFree()) {
                if (fallers[i] == null) {
                    fallers[i] = Pools.obtain(FallingItem.class);
                }
                fallers[i].tile = piece;
            } else if (fallers[i] != null) {
                Pools.free(fallers[i]);
                fallers[i] = null;
            }
        }
    }

    public void clearAll() {
        sequence.clear();
        for (int i = 0; i < 8; i++) {
            if (fallers[i] != null) {
                Pools.free(fallers[i]);
                fallers[i] = null;
            }
        }
    }

    /**
     * The order matters: sync drops stale trackers, spawning fills the gaps, and the sequence is
     * rebuilt before any item moves.
     */
    public void step(float delta) {
        syncFallers();
        spawnFallers();
        rebuildOrder();
        for (FallingItem item = (FallingItem) sequence.getHead(); item != null; item = item.next()) {
            item.update(delta);
        }
    }

    public void tryBounce(float touchX, float touchY) {
        int dist = Math.abs(Board.toCol(touchX) - column);
        if (dist <= 1) {
            // Can only bounce the current column or one column over.

            touchY -= 30;

            syncFallers();
            rebuildOrder();

            FallingItem node = (FallingItem) sequence.getHead();
            for (; node != null; node = node.next()) {
                // Items at or below the adjusted touch are skipped; only the lowest item above it
                // is tried, then the loop stops.
                if (node.tile.getY() <= touchY) {
                    continue;
                }

                // Reach is 180 above the touch in the touched column and 150 in a neighbouring
                // column.
                float floor = touchY + 180 - dist * 30;
                if (node.tile.getY() < floor) {
                    // This is v = sqrt(2gh) with g = 1920; an item 60 below the floor gets
                    // sqrt(230400) = 480.
                    float speedSquared = (floor - node.tile.getY()) * -2f * -1920f;
                    float reboundSpeed = (float) Math.sqrt(speedSquared);
                    // A rebound only ever raises speed; an item already rising faster keeps its
                    // speed.
                    if (node.speed < reboundSpeed) {
                        node.tile.setMoving(true);
                        node.speed = reboundSpeed;
                        break;
                    }
                }
                break;
            }
        }
    }
}
