/*
 * Shows a level-complete banner that slides in from the right, pauses and slides off to the left.
 * present stores the id, attaches the group to the GameStage singleton and starts two separate
 * timelines: the label's slide, and the group's own 1.8 s delay ending in run, which removes the
 * group and starts the leftover bonus for the stored id.
 */
package com.mivalio.mania.popup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * The Class CompletePopup.
 */
class CompletePopup extends Group implements Runnable {

	/** The complete label. */
	private TextureImage completeLabel;

	/** The popup id. */
	private int popupId;

	/**
	 * Instantiates a new complete popup.
	 */
	public CompletePopup() {
		setTouchable(Touchable.disabled);
		completeLabel = new TextureImage(
				AssetLoader.getDialogAtlas(), "complete");
		addActor(completeLabel);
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
		// Clearing first drops a still-pending run from an earlier presentation, so the bonus
		// starts once per present.
		clearActions();
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1.8f, com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this)));

		completeLabel.clearActions();
		// moveBy is relative, so the label must be reset here; from 480 it goes to 50, then 40,
		// holds, and ends at -440 after 1.21 s, before the group's callback at 1.8 s.
		completeLabel.setPosition(480, 458);
		// explicit array: runs the steps one after another
		completeLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(new Action[] {
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-430, 0, 0.5f, com.badlogic.gdx.math.Interpolation.sineOut),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-10, 0, 0.06f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.35f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-480, 0, 0.3f, com.badlogic.gdx.math.Interpolation.sineIn) }));

		SoundManager.playSound(SoundManager.SND_LEVEL_COMPLETE);
	}

	@Override
	public void run() {
		remove();
		GameStage.getInstance().startLeftoverBonus(popupId);
	}

}
