/*
 * Hands out unique nonzero int ids and keeps those in use in an unordered IntArray until they are
 * released. obtain counts upward from a random start and skips ids that are taken, while tryAdd
 * reserves an id the caller chooses.
 */
package com.mivalio.mania.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;

public class IdPool {

    private final IntArray ids;
    private int nextId = MathUtils.random.nextInt();

    public IdPool() {
        this(8);
    }

    public IdPool(int startCapacity) {
        ids = new IntArray(false, startCapacity);
    }

    public void clear() {
        ids.clear();
    }

    public boolean release(int id) {
        return ids.removeValue(id);
    }

    public boolean notEmpty() {
        return ids.size > 0;
    }

    public boolean isAvailable(int id) {
        // Zero is never handed out, and contains scans linearly, so each check grows with the
        // number of held ids.
        return id != 0 &&  ! ids.contains(id);
    }

    public int obtain() {
        while (true) {
            int id = nextId;
            // The counter wraps past Integer.MAX_VALUE into negatives, and the loop continues
            // until a free id turns up.
            ++nextId;
            if (tryAdd(id)) {
                return id;
            }
        }
    }

    public boolean tryAdd(int id) {
        if (isAvailable(id)) {
            ids.add(id);
            return true;
        }

        return false;
    }
}
