package com.mivalio.mania.state;

import com.mivalio.mania.tiles.CostFormula;

public class ArcadeMode extends ClassicMode {
	public float elapsedTime;
	public float fraction;
	
	public ArcadeMode() {
		initialize();
	}
	
	private void initialize() {
		moveCount = CostFormula.getRequirement(level) / 2;
		fraction = 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		initialize();
		elapsedTime = 0;
	}

	@Override
	public void nextLevel() {
		super.nextLevel();
		initialize();
	}
	
	/** Advance the timer */
	public void advance(float delta) {
		// Move
		fraction += CostFormula.getDrainRate(level) * delta;
		
		// Move whole steps of 16 into the counter
		if (fraction > 16) {
			// Rounds down to a multiple of 16, e.g. 37.5 gives t = 32 and leaves 5.5. Exactly 16
			// stays in fraction.
			int t = (int)fraction & ~15;
			moveCount -= t;
			fraction -= t;
		}
		
		// Mark elapsed time
		elapsedTime += delta;
	}
	
	/** Get number of moves remaining */
	public int getRemaining() {
		// Rounds the pending fraction to nearest, e.g. 100 moves with 5.5 pending gives 94.
		return moveCount - (int)(0.5f + fraction);
	}
}
