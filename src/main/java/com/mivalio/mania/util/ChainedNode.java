/*
 * Adds a backward link to Linkable so nodes can form doubly linked lists.
 */
package com.mivalio.mania.util;

public interface ChainedNode extends Linkable {

    void setPrevious(ChainedNode previous);
}
