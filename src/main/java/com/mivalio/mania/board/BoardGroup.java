/*
 * Draws a whole board as a single scene2d actor by asking every cell of a fixed 8 by 8 grid of the
 * Board to draw its state with the parent alpha.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;

public class BoardGroup extends Actor {

	private final Board grid;

	public BoardGroup (Board board) {
		grid = board;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				Cell cell = grid.getCell(i, j);
				cell.drawState(batch, parentAlpha);
			}
	}
}
