package com.mivalio.mania.assets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackgroundManagerTest {

    @Test
    public void worldsOneAndTwoHaveBackgroundsOthersDrawNone() {
        assertEquals(2, BackgroundManager.mapIndex(1));
        assertEquals(3, BackgroundManager.mapIndex(2));
        assertEquals(-1, BackgroundManager.mapIndex(0));
        assertEquals(-1, BackgroundManager.mapIndex(3));
    }

    @Test
    public void modeLevelsCycleThroughFourBackgroundsFrom2() {
        assertEquals(2, BackgroundManager.wrapIndex(1));
        assertEquals(3, BackgroundManager.wrapIndex(2));
        assertEquals(5, BackgroundManager.wrapIndex(4));
        assertEquals(2, BackgroundManager.wrapIndex(5));
        assertEquals(3, BackgroundManager.wrapIndex(10));
    }
}
