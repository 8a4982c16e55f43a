/*
 * Checks IdPool: obtain issues ids counting upward, tryAdd claims a given id, release frees one,
 * notEmpty tells whether any id is held, and 0 is never an id.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdPoolTest {

    @Test
    public void obtainHandsOutFreeNonZeroIdsThatReleaseGivesBack() {
        IdPool pool = new IdPool();
        assertFalse(pool.notEmpty());
        int first = pool.obtain();
        assertNotEquals(0, first);
        assertTrue(pool.notEmpty());
        assertTrue(pool.release(first)); // gives the id back
        assertFalse(pool.notEmpty());
        assertFalse(pool.release(first)); // only once
        // ids come in sequence, skipping ids still held
        assertTrue(pool.tryAdd(first + 1));
        assertFalse(pool.tryAdd(first + 1));
        // obtain goes on past first rather than reusing it, and skips first + 1 because that id is
        // held.
        assertEquals(first + 2, pool.obtain());
        assertTrue(pool.release(first + 1));
        assertTrue(pool.notEmpty());
        pool.clear();
        assertFalse(pool.notEmpty());
        // 0 means "no id": never available, so obtain steps over it
        assertFalse(pool.isAvailable(0));
        assertFalse(pool.tryAdd(0));
        assertFalse(pool.notEmpty());
    }
}
