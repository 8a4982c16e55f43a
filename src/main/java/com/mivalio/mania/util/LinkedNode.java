package com.mivalio.mania.util;

public abstract class LinkedNode extends AbstractLinkedNode implements ChainedNode {

    private ChainedNode previous;

    @Override
    public void setPrevious(ChainedNode previous) {
        this.previous = previous;
    }

    @Override
    public void reset() {
        // The base clears next; the previous link is dropped here too.
        super.reset();
        previous = null;
    }

    public ChainedNode getPrevious() {
        return previous;
    }
}
