package com.mivalio.mania.util;

public abstract class LinkedNode extends AbstractLinkedNode implements ChainedNode {

    private ChainedNode chain;

    @Override
    public void setChain(ChainedNode chain) {
        this.chain = chain;
    }

    @Override
    public void reset() {
        // The base clears next; the chain link is dropped here too.
        super.reset();
        chain = null;
    }

    public ChainedNode getChain() {
        return chain;
    }
}
