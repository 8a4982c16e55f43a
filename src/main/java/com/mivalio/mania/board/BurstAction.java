/*
 * Runs once and calls burst() on its target, which must be a Cell.
 */
package com.mivalio.mania.board;

import com.mivalio.mania.h.actions.OnceAction;

public class BurstAction extends OnceAction {

    @Override
    public void perform() {
        ((Cell) target).burst();
    }
}
