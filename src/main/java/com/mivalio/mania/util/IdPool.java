package com.mivalio.mania.util;

import com.badlogic.gdx.math.z;
import com.badlogic.gdx.utils.i;

public class IdPool {

    private final i ids;
    private int nextId = z.b.nextInt();

    public IdPool() {
        this(8);
    }

    public IdPool(int startCapacity) {
        ids = new i(false, startCapacity);
    }

    public void clear() {
        ids.a();
    }

    public boolean contains(int id) {
        return ids.e(id);
    }

    public boolean notEmpty() {
        return ids.c > 0;
    }

    public boolean isAvailable(int id) {
        // Zero is never available, whether or not the pool holds it.
        return id != 0 &&  ! ids.b(id);
    }

    public int obtain() {
        while (true) {
            int id = nextId;
            // Taken ids and zero are skipped; int overflow wraps nextId to negative ids.
            ++nextId;
            if (tryAdd(id)) {
                return id;
            }
        }
    }

    public boolean tryAdd(int id) {
        if (isAvailable(id)) {
            ids.a(id);
            return true;
        }

        return false;
    }
}
