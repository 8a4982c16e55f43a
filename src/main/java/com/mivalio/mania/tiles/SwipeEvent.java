/*
 * Pooled queue node holding one swipe's start and end grid coordinates.
 */
package com.mivalio.mania.tiles;

import com.mivalio.mania.util.LinkedNode;

public class SwipeEvent extends LinkedNode {
    int startX, startY;
    int endX, endY;
}
