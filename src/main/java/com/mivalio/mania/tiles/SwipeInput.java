/*
 * Queues swipes between grid positions and applies them one at a time. enqueueSwipe accepts a
 * swipe only when both positions are passable and the wall layer allows the move, and stores it in
 * a pooled SwipeEvent. processSwipe pops the oldest event, swaps the two occupants through
 * PieceSwapper when both cells allow swapping, and frees the event either way. drain frees every
 * queued event.
 */
package com.mivalio.mania.tiles;

import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.board.WallLayer;
import com.mivalio.mania.util.NodeQueue;

public class SwipeInput {
    private final NodeQueue queue;
    private final Board grid;
    private final WallLayer rules;

    public SwipeInput(Board grid, WallLayer rules) {
        this.queue = new NodeQueue();
        this.grid = grid;
        this.rules = rules;
    }

    public void drain() {
        while (queue.getHead() != null) {
            Pools.free(queue.pop());
        }
    }

    public boolean enqueueSwipe(int fromX, int fromY, int toX, int toY) {
        boolean allowed = grid.isPassableAt(fromX, fromY)
                && grid.isPassableAt(toX, toY)
                && rules.canMove(fromX, fromY, toX, toY);
        if (allowed) {
            SwipeEvent evt = Pools.obtain(SwipeEvent.class);
            evt.startX = fromX;
            evt.endX = toX;
            evt.startY = fromY;
            evt.endY = toY;
            queue.append(evt);
        }
        return allowed;
    }

    public void processSwipe() {
        SwipeEvent current = (SwipeEvent) queue.pop();
        // A null pop, with nothing queued, makes the call do nothing.
        if (current != null) {
            Cell fromCell = grid.getCell(current.startX, current.startY);
            Cell toCell = grid.getCell(current.endX, current.endY);

            // Swappability is checked when the swipe is processed, not when it is queued; a swipe
            // that fails here is dropped.
            if (GameStage.canSwap(fromCell) && GameStage.canSwap(toCell)) {
                Tile tile1 = fromCell.getOccupant();
                Tile tile2 = toCell.getOccupant();
                PieceSwapper.swap(tile1, tile2);
            }
            Pools.free(current);
        }
    }
}
