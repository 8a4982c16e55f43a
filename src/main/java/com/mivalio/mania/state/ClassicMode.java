package com.mivalio.mania.state;

import com.mivalio.mania.screen.GameStage;

public class ClassicMode {
	public int level = 1;
	public int score;
	public int moveCount;
	public int[][] board;
	/**
	 * Not saved, so a loaded mode always starts unfinished.
	 */
	public transient boolean finished;
	
	public void reset() {
		level = 1;
		score = 0;
		board = null;
		moveCount = 0;
		finished = false;
	}

	/**
	 * The next level: the per-level count starts again as reset() starts it.
	 */
	public void nextLevel() {
		level++;
		moveCount = 0;
	}

	/**
	 * The 8x8 buffer is allocated once and then overwritten on each save.
	 */
	void saveBoard() {
		if (board == null) {
			board = new int[8][8];
		}
		GameStage.getInstance().getBoard().saveTiles(board);
	}
}
