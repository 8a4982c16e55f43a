/*
 * Base for poolable singly linked nodes; it holds the forward link and clears it when a pool
 * resets the node for reuse.
 */
package com.mivalio.mania.util;

import com.badlogic.gdx.utils.Pool;

public abstract class AbstractLinkedNode implements Pool.Poolable, Linkable {

    private Linkable next;

    @Override
    public void setNext(Linkable next) {
        this.next = next;
    }

    @Override
    public void reset() {
        this.next = null;
    }

    @Override
    public Linkable getNext() {
        return next;
    }
}
