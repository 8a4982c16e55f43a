package com.mivalio.mania.popup;

import com.badlogic.gdx.d.a.l;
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
		a(l.disabled);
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
		GameStage.getOverlay().addActor(this);
		a();
		// Same path as the out-of-moves popup: if o() is 300 it goes from 480 to 80, settles at 90
		// after +20, -15, +5, then leaves at -710.
		b(480, (800 - e()) / 2);
		a(com.badlogic.gdx.d.a.a.a.a(
				com.badlogic.gdx.d.a.a.a.b(0.5f),
				com.badlogic.gdx.d.a.a.a.a((480 - o()) / 2 - 10 - 480, 0, 0.2f, com.badlogic.gdx.math.b.D),
				com.badlogic.gdx.d.a.a.a.a(20, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.a(-15, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.a(5, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.b(0.8f),
				com.badlogic.gdx.d.a.a.a.a(-800, 0, 0.2f, com.badlogic.gdx.math.b.E),
				com.badlogic.gdx.d.a.a.a.b(0.5f),
				com.badlogic.gdx.d.a.a.a.a(this)));

		SoundManager.playSound(38);
	}

	@Override
	public void run() {
		s();
		GameStage.getOverlay().onOutOfTimePopupFinished(popupId);
	}

}
