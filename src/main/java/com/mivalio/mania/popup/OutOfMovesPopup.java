package com.mivalio.mania.popup;

import com.badlogic.gdx.d.a.l;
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
		a(l.disabled);
	}

	/**
	 * Present.
	 * 
	 * @param dialogId
	 *            the dialog id
	 */
	public void present(int dialogId) {
		// Kept for run(); presenting again before the sequence ends overwrites it.
		popupId = dialogId;
		GameStage.getOverlay().addActor(this);
		a();
		// Starts at x 480. If o() is 300, the first offset lands it at 80, then +20, -15, +5 give
		// 100, 85, 90, and -800 gives -710.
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

		SoundManager.playSound(37);
	}

	@Override
	public void run() {
		s();
		GameStage.getOverlay().onOutOfMovesPopupFinished(popupId);
	}

}
