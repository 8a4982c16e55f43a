/*
 * Owns one reusable instance of each popup, built eagerly, and forwards each show call to that
 * popup's present with the caller's id. The popup constructors fetch regions from the dialog
 * atlas, so it must be loaded before this class is created.
 */
package com.mivalio.mania.popup;

import com.mivalio.mania.PetGame;

public class PopupController {
	private final CompletePopup completePopup = new CompletePopup();
	private final NoMoreMatchesPopup noMoreMatchesPopup = new NoMoreMatchesPopup();
	private final OutOfMovesPopup outOfMovesPopup = new OutOfMovesPopup();
	private final OutOfTimePopup outOfTimePopup = new OutOfTimePopup();
	private final ObjectivePopup objectivePopup = new ObjectivePopup();

	public PopupController() {
	}

	/**
	 * Detached popups stop running their pending actions, so their callbacks into the game stage
	 * do not fire; a later present clears those leftover actions.
	 */
	public void hideAll() {
		objectivePopup.remove();
		completePopup.remove();
		noMoreMatchesPopup.remove();
		outOfMovesPopup.remove();
		outOfTimePopup.remove();
	}

	public void showComplete(int dialogId) {
		completePopup.present(dialogId);
	}

	public void showNoMoreMatches(int dialogId) {
		noMoreMatchesPopup.present(dialogId);
	}

	public void showOutOfMoves(int dialogId) {
		outOfMovesPopup.present(dialogId);
	}

	public void showOutOfTime(int dialogId) {
		outOfTimePopup.present(dialogId);
	}

	public void showObjective(int dialogId) {
		// When the objective is locked nothing is presented, so resetState is never
		// called for this dialogId.
		if (PetGame.saveData.unlocked)
			objectivePopup.present(dialogId);
	}

}
