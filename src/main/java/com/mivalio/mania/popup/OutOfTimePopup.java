package com.mivalio.mania.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * The Class OutOfTimePopup.
 */
public class OutOfTimePopup extends TextureImage implements Runnable {

	private int popupId;

	/**
	 * Instantiates a new out of time popup.
	 */
	public OutOfTimePopup() {
		super(AssetLoader.getDialogAtlas(), "out_of_time");
		setTouchable(Touchable.disabled);
	}

	/**
	 * Present.
	 * 
	 * @param dialogId
	 *            the dialog id
	 */
	public void present(int dialogId) {
		// Stored for run(), which hands it to the overlay. A second present before the sequence
		// ends replaces it.
		popupId = dialogId;
		GameStage.getInstance().addActor(this);
		clearActions();
		// Same path as the out-of-moves popup: if getWidth() is 300 it goes from 480 to 80, settles at 90
		// after +20, -15, +5, then leaves at -710.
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

		SoundManager.playSound(SoundManager.SND_OUT_OF_TIME);
	}

	@Override
	public void run() {
		remove();
		GameStage.getInstance().endGameTimeout(popupId);
	}

}
