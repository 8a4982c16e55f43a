/*
 * Tracks two countdowns: a cooldown that gates hint button presses and an auto-hint delay that
 * shows a hint after 8 s of unblocked play without a move. GameStage calls update each frame,
 * tryShowHint from the hint button, reset for each new level and resetDelay after each move. Any
 * hint that is shown restarts both countdowns through restartTimers.
 */
package com.mivalio.mania.screen;

import com.mivalio.mania.PetGame;
import com.mivalio.mania.state.LevelState;

class HintTimer {
	private float hintCooldown;
	private float autoHintDelay;
	final GameStage stage;

	HintTimer(GameStage stage) {
		this.stage = stage;
	}

	private void restartTimers() {
		// Arcade sets 2 s under a move limit and 4 s under a time limit, and leaves the cooldown
		// unchanged for any other limit. Classic gets 2 s and Time gets 4 s.
		switch (PetGame.saveData.getMode()) {
		case Arcade:
			switch (LevelState.levelInfo.limit) {
			case Moves:
				this.hintCooldown = 2.0F;
				this.resetDelay();
				return;
			case Time:
				this.hintCooldown = 4.0F;
				this.resetDelay();
				return;
			default:
				this.resetDelay();
				return;
			}
		case Classic:
			this.hintCooldown = 2.0F;
			break;
		case Time:
			this.hintCooldown = 4.0F;

		}

		this.resetDelay();
	}

	public void update(float delta) {
		if (this.hintCooldown > 0.0F) {
			this.hintCooldown -= delta;
		}

		// The auto countdown runs only while the screen is current, isUnblocked holds and
		// auto hints are on. Once it fires it is rearmed at 8 s.
		if (this.stage.isActiveStage() && this.stage.isUnblocked()
				&& PetGame.saveData.autoHintEnabled && this.autoHintDelay > 0.0F) {
			this.autoHintDelay -= delta;
			if (this.autoHintDelay <= 0.0F) {
				this.stage.board.showHint();
				this.restartTimers();
			}
		}

	}

	public boolean tryShowHint() {
		boolean shown = false;
		if (this.hintCooldown <= 0.0F) {
			this.stage.board.showHint();
			this.restartTimers();
			shown = true;
		}

		return shown;
	}

	public void reset() {
		this.hintCooldown = 0.0F;
		this.resetDelay();
	}

	public void resetDelay() {
		this.autoHintDelay = 8.0F;
	}
}
