/*
 * Checks NodeQueue as a first-in-first-out list of LinkedNode items linked both ways: append
 * resets a node's links and hangs it after the tail, and pop takes the head and clears the new
 * head's back link.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class NodeQueueTest {

    static class Node extends LinkedNode {
    }

    @Test
    public void nodesLeaveInTheOrderTheyCame() {
        NodeQueue queue = new NodeQueue();
        assertNull(queue.pop());
        Node a = new Node(), b = new Node(), c = new Node();
        a.setNext(c); // a stale link is dropped on append
        queue.append(a);
        assertNull(a.getNext());
        assertNull(a.getPrevious());
        queue.append(b);
        queue.append(c);
        assertSame(a, queue.getHead());
        assertSame(b, c.getPrevious()); // each node points back to the one before it
        assertSame(a, queue.pop());
        assertSame(b, queue.getHead());
        assertNull(b.getPrevious()); // the new head has nothing before it
        assertSame(b, queue.pop());
        assertSame(c, queue.pop());
        assertNull(queue.getHead());
        // Popping an empty queue gives null rather than throwing.
        assertNull(queue.pop());
        // emptied: the next append starts a new list rather than hanging off the old tail
        queue.append(a);
        assertSame(a, queue.getHead());
        assertNull(c.getNext());
        assertSame(a, queue.pop());
        queue.append(b);
        queue.clear();
        assertNull(queue.pop());
        // clear also forgets the tail, so c is not linked after b.
        queue.append(c);
        assertNull(c.getPrevious());
        assertSame(c, queue.getHead());
    }
}
