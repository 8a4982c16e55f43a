/*
 * Moves one tile in a lane under a constant acceleration of −1920, linked through previous() to
 * the item below it. update either re-stacks a resting tile or runs advance and then integrates
 * the motion. advance lets an item reach its apex and then wait a pending time, so a stack starts
 * falling in a 0.05 s cascade. stackOnItemBelow prevents overlap, and settle snaps the tile to its
 * cell.
 */
package com.mivalio.mania.tiles;

import com.mivalio.mania.board.Tile;
import com.mivalio.mania.physics.Kinematics;
import com.mivalio.mania.util.LinkedNode;

public class FallingItem extends LinkedNode {
    public Tile tile;
    /**
     * Positive means rising, negative means falling, and zero means at rest.
     */
    float speed;

    /**
     * Seconds left to wait before this item starts falling.
     */
    private float pending;

    /**
     * Returns the part of delta left for normal motion after reaching the apex or finishing the
     * wait.
     */
    private float advance(float delta) {
        if (speed >= 0f) {
            float newSpeed = Kinematics.velocityAt(speed, -1920f, delta);
            if (newSpeed > 0f) {
                // Still rising at the end of this step.
                pending = 0;
            } else {
                FallingItem prev = previous();
                if (prev == null || prev.speed > 0f) {
                    // No item below to wait on
                    pending = 0;
                } else {
                    // Check whether this item lands on the item below during this step.
                    float traveled = Kinematics.displacement(speed, -1920f, delta);
                    float pos = tile.getY() + traveled;
                    if (newSpeed <= prev.speed && pos <= prev.tile.getTop()) {
                        // Will stop above the preceding item
                        if (prev.speed == 0) {
                            // Waits 0.05 s longer than the resting item below; for example, a prev
                            // pending of 0.05 gives 0.10.
                            pending = prev.pending + 0.05f;
                        } else {
                            // How long the item below has been falling; for example, prev.speed
                            // −96 gives 0.05 s, so pending becomes 0.
                            float t = Kinematics.timeToReach(0f, prev.speed, -1920f);
                            pending = Math.max(0f, 0.05f - t);
                        }

                        if (speed > 0f) {
                            // Rises to the apex first: speed 480 gives t = 0.25 and a rise of 60,
                            // and that time is taken off delta.
                            float t = Kinematics.timeToReach(speed, 0f, -1920f);
                            traveled = Kinematics.displacement(speed, -1920f, t);
                            tile.moveBy(0f, traveled);
                            speed = 0f;

                            delta -= t;
                        }
                    }

                    if (pending > 0) {
                        pending -= delta;
                        // If the wait ends mid-step, the leftover time becomes delta; for example,
                        // pending 0.02 and delta 0.05 leave delta 0.03.
                        if (pending <= 0) {
                            delta = -pending;
                            pending = 0;
                        }
                    }
                }
            }
        } else {
            // Falling
            pending = 0;
        }
        return delta;
    }

    private boolean stackOnItemBelow() {
        boolean updated = false;
        FallingItem below = previous();
        if (below != null) {
            if (tile.getY() < below.tile.getTop()) {
                // Keep this item resting on top of the preceding one
                tile.setY(below.tile.getTop());
                speed = below.speed;
                updated = true;
            }
        }
        return updated;
    }

    private void settle() {
        tile.setY(tile.getCell().getY());
        tile.setMoving(false);
        speed = 0f;
        pending = 0;
    }

    public FallingItem next() {
        return (FallingItem) getNext();
    }

    public void update(float delta) {
        if (!tile.isMoving()) {
            boolean updated = stackOnItemBelow();
            if (updated) {
                // Pushed by the preceding item: start moving again.
                tile.setMoving(true);
            }
        } else {
            delta = advance(delta);
            // Skipped when advance has used up the whole step.
            if (delta > 0) {
                float distance = Kinematics.displacement(speed, -1920f, delta);
                tile.moveBy(0f, distance);
                speed = Kinematics.velocityAt(speed, -1920f, delta);
            }

            // Runs after moving, so a tile never ends a frame below the top of the item under it.
            stackOnItemBelow();

            if (tile.getY() <= tile.getCell().getY()) {
                settle();
            }
        }
    }

    @Override
    public void reset() {
        tile = null;
        speed = 0f;
        pending = 0f;
        setPrevious(null);
        setNext(null);
    }

    public FallingItem previous() {
        return (FallingItem) getPrevious();
    }
}
