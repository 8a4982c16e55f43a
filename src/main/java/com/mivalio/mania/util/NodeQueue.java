/*
 * A FIFO queue over a doubly linked list, where append links a node at the tail and pop unlinks
 * the head. Both keep head, tail and the neighbour links consistent.
 */
package com.mivalio.mania.util;

public class NodeQueue extends LinkHolder {

    protected ChainedNode tail;

    @Override
    public void clear() {
        head = null;
        tail = null;
    }

    public void append(ChainedNode node) {
        ChainedNode oldTail = tail;
        // Previous points back to the old tail; next is cleared so the new node ends the list.
        node.setNext(null);
        node.setPrevious(oldTail);
        tail = node;

        // When the queue was empty, the appended node becomes both head and tail.
        if (oldTail == null) {
            head = node;
        } else {
            oldTail.setNext(node);
        }
    }

    public ChainedNode pop() {
        ChainedNode node = (ChainedNode) head;
        if (node != null) {
            head = node.getNext();
            ChainedNode headNode = (ChainedNode) head;
            // If the last node was just popped, head is null, so tail is cleared as well to leave
            // the queue empty.
            if (headNode != null) {
                headNode.setPrevious(null);
            } else {
                tail = null;
            }
        }
        return node;
    }
}
