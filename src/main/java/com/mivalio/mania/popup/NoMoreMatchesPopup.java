/*
 * Drops a "no more matches" image from the top, bounces it, then enlarges and fades it before
 * asking the game stage to continue or finish. present resets the image and queues one sequence
 * whose last step calls run, which removes the image and passes the stored id to continueOrFinish.
 */
package com.mivalio.mania.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * The Class NoMoreMatchesPopup.
 */
class NoMoreMatchesPopup extends TextureImage implements Runnable {

	private int popupId;

	/**
	 * Instantiates a new no more matches popup.
	 */
	public NoMoreMatchesPopup() {
		super(AssetLoader.getDialogAtlas(), "no_more_matches");
		// Centring the origin makes the later scaleTo(2) grow the image around its middle rather
		// than its lower-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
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
		clearActions();
		// The x value centres the image across 480 units; y starts at 800 and the drop and bounces
		// take it to 430, 460, 440, 455, 445 and finally 450.
		setPosition((480 - getWidth()) / 2, 800);
		setScale(1);
		// Scale and alpha must be restored because the previous presentation ended at scale 2 and
		// alpha 0.
		getColor().a = 1.0f;
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, -370, 0.5f, com.badlogic.gdx.math.Interpolation.sineOut),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 30, 0.05f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, -20, 0.05f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 15, 0.05f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, -10, 0.05f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0, 5, 0.05f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.3f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(2, 2, 0.1f),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.1f)),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this)));

		SoundManager.playSound(SoundManager.SND_NO_MORE_MATCHS);
	}

	@Override
	public void run() {
		remove();
		GameStage.getInstance().continueOrFinish(popupId);
	}

}
