/*
 * Memoises the decimal strings of ints in a static map so repeated values reuse one String.
 */
package com.mivalio.mania.util;

import com.badlogic.gdx.utils.IntMap;

public class IntStringCache {

    private static IntMap cache = new IntMap(1024);

    public static String cachedIntString(int i) {
        String value = (String) cache.get(i);
        // The map is unbounded, so every distinct int seen stays cached.
        if (value == null) {
            value = String.valueOf(i);
            cache.put(i, value);
        }
        return value;
    }
}
