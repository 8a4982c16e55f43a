/*
 * Holds the head of a chain of Linkable nodes, and clear drops it.
 */
package com.mivalio.mania.util;

public class LinkHolder {

    protected Linkable head;

    public void clear() {
        head = null;
    }

    public Linkable getHead() {
        return head;
    }

}
