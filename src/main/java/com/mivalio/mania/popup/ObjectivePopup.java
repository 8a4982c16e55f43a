package com.mivalio.mania.popup;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.l;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.screen.GameStage;

/**
 * The Class ObjectivePopup.
 */
class ObjectivePopup extends b_2 implements Runnable {

	private s backgroundSprite;

	private float digitsOffset = 0;

	private int dialogId;

	private s[] digitSprites;

	private s readyGoSprite;

	private s[] prefixSprites;

	private float prefixOffset = 0;

	/**
	 * Instantiates a new objective popup.
	 */
	public ObjectivePopup() {
		d(502, 2);
		a(l.disabled);
		// Loaded once. The background and digit sprites are chosen on each present().
		readyGoSprite = AssetLoader.getDialogAtlas().a("ready_go_arcade");
	}

	@Override
	public void a(i batch, float parentAlpha) {
		float x = p(), y = q();
		SpriteDraw.applyCameraProjection(batch);
		// present() has to run before drawing, because backgroundSprite is only assigned there.
		batch.a(d());

		// draw ready, go
		batch.a(readyGoSprite, x, y, 417, 117);

		// The background is offset by half the difference of the two sprites' j() and i() values;
		// for j() values of 400 and 360 that is 20.
		x += (readyGoSprite.j() - backgroundSprite.j()) / 2;
		y += (readyGoSprite.i() - backgroundSprite.i()) / 2;

		// draw background
		batch.a(backgroundSprite, x, y);

		// draw prefix
		if (prefixSprites != null && prefixSprites.length > 0) {
			float offsetX = x + prefixOffset;

			for (int i = 0; i < prefixSprites.length; i++) {
				batch.a(prefixSprites[i], offsetX, y + 5);
				// Each glyph advances by its j() minus 3, so neighbouring digits overlap by 3.
				offsetX += prefixSprites[i].j() - 3;
			}
		}

		// draw digits
		if (digitSprites != null && digitSprites.length > 0) {
			float offsetX = x + digitsOffset;

			for (int i = 0; i < digitSprites.length; i++) {
				batch.a(digitSprites[i], offsetX, y + 5);
				offsetX += digitSprites[i].j() - 3;
			}
		}

		SpriteDraw.resetProjection(batch);
	}

	/**
	 * Present.
	 * 
	 * @param dialogId the dialog id
	 */
	public void present(int dialogId) {
		this.dialogId = dialogId;

		// Cleared so that a mode without a score does not draw the previous level's prefix. Any
		// levelInfo outside the four cases draws no digits and keeps the earlier background and
		// offsets.
		prefixSprites = null;
		digitSprites = null;
		char[] digits;
		switch (LevelState.levelInfo) {
			case MovesFlip:
				// One sprite per decimal character: 25 looks up "dialog2" and then "dialog5".
				digits = (LevelState.flipTarget + "").toCharArray();

				digitSprites = new s[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().a("dialog_b");
				digitsOffset = 230;
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().a("dialog" + digits[i]);

				break;
			case MovesObject:
				digits = (LevelState.flipTarget + "").toCharArray();

				digitsOffset = 215;
				digitSprites = new s[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().a("dialog_d");
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().a("dialog" + digits[i]);

				break;
			case MovesScore:
				// score first
				digits = (LevelState.goalScore + "").toCharArray();
				// Score digits start at x offset 50 and flip-target digits at 205, both measured
				// from the background's x.
				prefixOffset = 50;
				prefixSprites = new s[digits.length];
				for (int i = 0; i < digits.length; i++)
					prefixSprites[i] = AssetLoader.getDialogAtlas().a("dialog" + digits[i]);

				// then the flip target
				digits = (LevelState.flipTarget + "").toCharArray();
				digitsOffset = 205;
				digitSprites = new s[digits.length];
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().a("dialog" + digits[i]);

				backgroundSprite = AssetLoader.getDialogAtlas().a("dialog_a");
				break;
			case TimeFlip:
				digits = (LevelState.objectTarget + "").toCharArray();

				digitsOffset = 227;
				digitSprites = new s[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().a("dialog_c");
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().a("dialog" + digits[i]);

				break;
		}

		GameStage.getOverlay().addActor(this);

		a();
		b(480, (800 - e()) / 2);
		g(1);
		d().p = 1.0f;

		// Starts at x 480. If o() is 400, the first offset lands it at 30, then +20, -15, +32 give
		// 50, 35 and 67.
		a(com.badlogic.gdx.d.a.a.a.a(
				com.badlogic.gdx.d.a.a.a.b(0.5f), // onShow
				com.badlogic.gdx.d.a.a.a.a((480 - o()) / 2 - 10 - 480, 0, 0.2f, com.badlogic.gdx.math.b.D), // onShow
				com.badlogic.gdx.d.a.a.a.a(20, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.a(-15, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.a(32, 0, 0.08f),
				com.badlogic.gdx.d.a.a.a.b(1f), // wait
				com.badlogic.gdx.d.a.a.a.a(							// readyGoExit
						com.badlogic.gdx.d.a.a.a.b(275, 725, 0.5f, com.badlogic.gdx.math.b.E), // move
						com.badlogic.gdx.d.a.a.a.c(0.4f, 0.4f, 0.5f, com.badlogic.gdx.math.b.E),
						com.badlogic.gdx.d.a.a.a.a(0.4f, com.badlogic.gdx.d.a.a.a.d(0.1f))),
				com.badlogic.gdx.d.a.a.a.a(this))); // cleanup
	}

	@Override
	public void run() {
		s();
		GameStage.getOverlay().onObjectivePopupFinished(dialogId);
		// This sound plays after the overlay callback, whereas the other popups play theirs in
		// present().
		SoundManager.playSound(33);
	}

}
