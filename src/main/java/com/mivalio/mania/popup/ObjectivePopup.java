/*
 * Shows the level objective before play: a ready-go panel with a mode-specific background and
 * number glyphs for the move limit, time limit or goal score. present reads LevelState to pick the
 * background and build the glyph arrays, attaches the actor to the GameStage singleton and queues
 * a slide-in, a wobble, a hold and an exit that shrinks and fades it. The sequence's last step
 * calls run, which removes the actor, resets the game state for the stored id and plays the begin
 * sound.
 */
package com.mivalio.mania.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.screen.GameStage;

/**
 * The Class ObjectivePopup.
 */
class ObjectivePopup extends Actor implements Runnable {

	/**
	 * Set only in present, by level type; draw reads it, so the actor has to be presented before
	 * it is drawn.
	 */
	private TextureRegion backgroundSprite;

	/**
	 * Horizontal distance from the background's left edge to the first digit glyph, set per level
	 * type in present.
	 */
	private float digitsOffset = 0;

	private int dialogId;

	private TextureRegion[] digitSprites;

	private TextureRegion readyGoSprite;

	/**
	 * Score glyphs drawn ahead of the digits, filled only for the moves-and-score objective.
	 */
	private TextureRegion[] prefixSprites;

	private float prefixOffset = 0;

	/**
	 * Instantiates a new objective popup.
	 */
	public ObjectivePopup() {
		// The size is fixed rather than taken from a sprite, so the slide math in present works
		// with a width of 502 and a height of 2.
		setSize(502, 2);
		setTouchable(Touchable.disabled);
		readyGoSprite = AssetLoader.getDialogAtlas().findRegion("ready_go_arcade");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX(), y = getY();
		SpriteDraw.pushColor(batch);
		// With the batch set to the actor's colour, the fadeOut in the exit step dims every sprite
		// drawn below; the surrounding push and pop keep that colour from reaching later drawing.
		batch.setColor(getColor());

		// draw ready, go
		batch.draw(readyGoSprite, x, y, 417, 117);

		// The background is offset by half the difference of the two sprites' region widths and heights;
		// for widths of 400 and 360 that is 20.
		x += (readyGoSprite.getRegionWidth() - backgroundSprite.getRegionWidth()) / 2;
		// Region sizes are ints, so the halved difference is integer division and an odd
		// difference loses its half pixel.
		y += (readyGoSprite.getRegionHeight() - backgroundSprite.getRegionHeight()) / 2;

		// draw background
		batch.draw(backgroundSprite, x, y);

		// draw prefix
		if (prefixSprites != null && prefixSprites.length > 0) {
			float offsetX = x + prefixOffset;

			for (int i = 0; i < prefixSprites.length; i++) {
				batch.draw(prefixSprites[i], offsetX, y + 5);
				// Each glyph advances by its region width minus 3, so neighbouring digits overlap by 3.
				offsetX += prefixSprites[i].getRegionWidth() - 3;
			}
		}

		// draw digits
		if (digitSprites != null && digitSprites.length > 0) {
			float offsetX = x + digitsOffset;

			for (int i = 0; i < digitSprites.length; i++) {
				batch.draw(digitSprites[i], offsetX, y + 5);
				offsetX += digitSprites[i].getRegionWidth() - 3;
			}
		}

		SpriteDraw.popColor(batch);
	}

	/**
	 * Present.
	 * 
	 * @param dialogId the dialog id
	 */
	public void present(int dialogId) {
		this.dialogId = dialogId;

		// Both arrays are cleared so glyphs from the previous level do not carry over into a mode
		// that fills only one array or none.
		prefixSprites = null;
		digitSprites = null;
		char[] digits;
		switch (LevelState.levelInfo) {
			case MovesFlip:
				// Each decimal character picks a region by name, so a move limit of 25 yields the
				// regions dialog2 and dialog5.
				digits = (LevelState.moveLimit + "").toCharArray();

				digitSprites = new TextureRegion[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().findRegion("dialog_b");
				digitsOffset = 230;
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().findRegion("dialog" + digits[i]);

				break;
			case MovesObject:
				digits = (LevelState.moveLimit + "").toCharArray();

				digitsOffset = 215;
				digitSprites = new TextureRegion[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().findRegion("dialog_d");
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().findRegion("dialog" + digits[i]);

				break;
			case MovesScore:
				// score first
				digits = (LevelState.goalScore + "").toCharArray();
				// Score digits start at x offset 50 and move-limit digits at 205, both measured
				// from the background's x.
				prefixOffset = 50;
				prefixSprites = new TextureRegion[digits.length];
				for (int i = 0; i < digits.length; i++)
					prefixSprites[i] = AssetLoader.getDialogAtlas().findRegion("dialog" + digits[i]);

				// then the move limit
				digits = (LevelState.moveLimit + "").toCharArray();
				digitsOffset = 205;
				digitSprites = new TextureRegion[digits.length];
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().findRegion("dialog" + digits[i]);

				backgroundSprite = AssetLoader.getDialogAtlas().findRegion("dialog_a");
				break;
			case TimeFlip:
				digits = (LevelState.timeLimit + "").toCharArray();

				digitsOffset = 227;
				digitSprites = new TextureRegion[digits.length];
				backgroundSprite = AssetLoader.getDialogAtlas().findRegion("dialog_c");
				for (int i = 0; i < digits.length; i++)
					digitSprites[i] = AssetLoader.getDialogAtlas().findRegion("dialog" + digits[i]);

				break;
		}

		GameStage.getInstance().addActor(this);

		clearActions();
		// With the fixed 502 by 2 size, y is 399, and the slide-in moveBy of (480 - 502) / 2 - 10
		// - 480 = -501 takes x from 480 to -21, after which the wobble gives -1, -16 and finally
		// 16.
		setPosition(480, (800 - getHeight()) / 2);
		setScale(1);
		getColor().a = 1.0f;

		// Starts at x 480. If getWidth() is 400, the first offset lands it at 30, then +20, -15, +32 give
		// 50, 35 and 67.
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.5f), // onShow
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy((480 - getWidth()) / 2 - 10 - 480, 0, 0.2f, com.badlogic.gdx.math.Interpolation.sine), // onShow
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(20, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-15, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(32, 0, 0.08f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1f), // wait
				com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(							// readyGoExit
						com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(275, 725, 0.5f, com.badlogic.gdx.math.Interpolation.sineIn), // move
						com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.4f, 0.4f, 0.5f, com.badlogic.gdx.math.Interpolation.sineIn),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.4f, com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.1f))),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this))); // cleanup
	}

	@Override
	public void run() {
		remove();
		// The id passed on is the one from the latest present, since each present overwrites it.
		GameStage.getInstance().resetState(dialogId);
		SoundManager.playSound(SoundManager.SND_BEGIN);
	}

}
