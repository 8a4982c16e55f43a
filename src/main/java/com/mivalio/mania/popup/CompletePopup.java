package com.mivalio.mania.popup;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.e;
import com.badlogic.gdx.d.a.l;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.ui.widget.TextureImage;

/**
 * The Class CompletePopup.
 */
class CompletePopup extends e implements Runnable {

	/** The complete label. */
	private TextureImage completeLabel;

	/** The level. */
	private int level;

	/**
	 * Instantiates a new complete popup.
	 */
	public CompletePopup() {
		a(l.disabled);
		completeLabel = new TextureImage(
				AssetLoader.getDialogAtlas(), "complete");
		b(completeLabel);
	}

	/**
	 * Present.
	 * 
	 * @param lvl
	 *            the lvl
	 */
	public void present(int lvl) {
		// Kept for run(); presenting again before the sequence ends overwrites it.
		level = lvl;
		GameStage.getOverlay().addActor(this);
		a();
		// The 1.8 here is longer than the label steps' 0.5 + 0.06 + 0.35 + 0.3 = 1.21, so run()
		// comes after the label's last move.
		a(com.badlogic.gdx.d.a.a.a.a(1.8f, com.badlogic.gdx.d.a.a.a.a(this)));

		completeLabel.a();
		// Starts at x 480; the offsets -430, -10 and -480 take it to 50, then 40, then -440.
		completeLabel.b(480, 458);
		// explicit array: runs the steps one after another
		completeLabel.a(com.badlogic.gdx.d.a.a.a.a(new a_2[] {
				com.badlogic.gdx.d.a.a.a.a(-430, 0, 0.5f, com.badlogic.gdx.math.b.F),
				com.badlogic.gdx.d.a.a.a.a(-10, 0, 0.06f),
				com.badlogic.gdx.d.a.a.a.b(0.35f),
				com.badlogic.gdx.d.a.a.a.a(-480, 0, 0.3f, com.badlogic.gdx.math.b.E) }));

		SoundManager.playSound(35);
	}

	@Override
	public void run() {
		s();
		GameStage.getOverlay().onCompletePopupFinished(level);
	}

}
