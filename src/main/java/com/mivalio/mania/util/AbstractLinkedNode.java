package com.mivalio.mania.util;

import com.badlogic.gdx.utils.aj;

public abstract class AbstractLinkedNode implements aj, Linkable {

    private Linkable next;

    @Override
    public void setNext(Linkable next) {
        this.next = next;
    }

    @Override
    public void b() {
        // Dropping next leaves the node with no link into a list.
        this.next = null;
    }

    @Override
    public Linkable getNext() {
        return next;
    }
}
