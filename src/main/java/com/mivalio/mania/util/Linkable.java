/*
 * Forward-link contract that LinkHolder chains and NodeQueue nodes use.
 */
package com.mivalio.mania.util;

public interface Linkable {

    void setNext(Linkable next);

    Linkable getNext();
}
