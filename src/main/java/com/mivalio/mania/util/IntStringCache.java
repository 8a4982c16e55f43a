package com.mivalio.mania.util;

import com.badlogic.gdx.utils.j;

public class IntStringCache {

    private static j cache = new j(1024);

    /**
     * Each int's string is built once and then reused from the cache.
     */
    public static String cachedIntString(int i) {
        String value = (String) cache.b(i);
        if (value == null) {
            value = String.valueOf(i);
            cache.a(i, value);
        }
        return value;
    }
}
