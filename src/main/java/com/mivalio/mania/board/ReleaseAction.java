/*
 * Runs once and calls finishBreak() on its target, which must be a Cell.
 */
package com.mivalio.mania.board;

import com.mivalio.mania.h.actions.OnceAction;

public class ReleaseAction extends OnceAction {

    @Override
    public void perform() {
        ((Cell) target).finishBreak();
    }
}
