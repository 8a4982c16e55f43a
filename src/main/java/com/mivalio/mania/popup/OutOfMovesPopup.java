/*
 * Slides an "out of moves" image in from the right, wobbles it, holds it, sweeps it off to the
 * left and then ends the game for the stored id. present queues the whole timeline as one sequence
 * and plays the sound at once; the final step calls run, which removes the image and calls
 * endGameOutOfMoves.
 */
package com.mivalio.mania.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * The Class OutOfMovesPopup.
 */
public class OutOfMovesPopup extends TextureImage implements Runnable {

	private int popupId;

	/**
	 * Instantiates a new out of moves popup.
	 */
	public OutOfMovesPopup() {
		super(AssetLoader.getDialogAtlas(), "out_of_moves");
		setTouchable(Touchable.disabled);
	}

	/**
	 * Present.
	 * 
	 * @param dialogId
	 *            the dialog id
	 */
	public void present(int dialogId) {
		popupId = dialogId;
		GameStage.getInstance().addActor(this);
		// Clearing drops a still-pending run from an earlier presentation, so the game end is
		// triggered once per present.
		clearActions();
		// Starts at x 480. If getWidth() is 300, the first offset lands it at 80, then +20, -15, +5 give
		// 100, 85, 90, and -800 gives -710.
		setPosition(480, (800 - getHeight()) / 2);
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.5f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy((480 - getWidth()) / 2 - 10 - 480, 0, 0.2f, com.badlogic.gdx.math.Interpolation.sine),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(20, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-15, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(5, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.8f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-800, 0, 0.2f, com.badlogic.gdx.math.Interpolation.sineIn),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.5f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this)));

		SoundManager.playSound(SoundManager.SND_OUT_OF_MOVES);
	}

	@Override
	public void run() {
		remove();
		GameStage.getInstance().endGameOutOfMoves(popupId);
	}

}
