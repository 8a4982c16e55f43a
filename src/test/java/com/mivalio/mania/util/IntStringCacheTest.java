/*
 * Expects -42 as "-42" and the same String object, not just an equal one, on a repeated call.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntStringCacheTest {

    @Test
    public void eachNumberIsTextOnceAndThenReused() {
        String first = IntStringCache.cachedIntString(-42);
        assertEquals("-42", first);
        assertSame(first, IntStringCache.cachedIntString(-42));
    }
}
