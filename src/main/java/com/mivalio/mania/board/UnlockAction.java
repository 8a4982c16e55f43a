package com.mivalio.mania.board;

import com.mivalio.mania.h.actions.OnceAction;

/**
 * Balances the lock() taken by lockFor. actor must be a Tile, or the cast fails.
 */
public class UnlockAction extends OnceAction {

	@Override
	public void perform() {
		((Tile) actor).unlock();
	}
}
