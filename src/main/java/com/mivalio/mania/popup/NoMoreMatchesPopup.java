package com.mivalio.mania.popup;

import com.badlogic.gdx.d.a.l;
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
		a(o() / 2, e() / 2);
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
		// Starts at y 800; the y offsets -370, +30, -20, +15, -10, +5 add up to -350, so it
		// settles at y 450.
		b((480 - o()) / 2, 800);
		g(1);
		d().p = 1.0f;
		// Passing this as the last step puts run(), and so the overlay callback, after every move
		// and the pause.
		a(com.badlogic.gdx.d.a.a.a.a(
				com.badlogic.gdx.d.a.a.a.a(0, -370, 0.5f, com.badlogic.gdx.math.b.F),
				com.badlogic.gdx.d.a.a.a.a(0, 30, 0.05f),
				com.badlogic.gdx.d.a.a.a.a(0, -20, 0.05f),
				com.badlogic.gdx.d.a.a.a.a(0, 15, 0.05f),
				com.badlogic.gdx.d.a.a.a.a(0, -10, 0.05f),
				com.badlogic.gdx.d.a.a.a.a(0, 5, 0.05f),
				com.badlogic.gdx.d.a.a.a.b(0.3f),
				com.badlogic.gdx.d.a.a.a.a(com.badlogic.gdx.d.a.a.a.b(2, 2, 0.1f),
						com.badlogic.gdx.d.a.a.a.d(0.1f)),
				com.badlogic.gdx.d.a.a.a.a(this)));

		SoundManager.playSound(36);
	}

	@Override
	public void run() {
		s();
		GameStage.getOverlay().onNoMoreMatchesPopupFinished(popupId);
	}

}
