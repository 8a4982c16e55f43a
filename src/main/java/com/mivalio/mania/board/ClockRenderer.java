/*
 * Draws the colour-indexed item base through ItemRenderer, then the shared looping clock animation
 * in a 19 by 19 area at offset 20, 20.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

public class ClockRenderer extends ItemRenderer {

	private Animation<TextureRegion> animation;
	/**
	 * A random start of up to 24 s keeps clocks on screen out of step; reset() zeroes it for
	 * reuse.
	 */
	private float time = com.badlogic.gdx.math.MathUtils.random(24.0f);

	@Override
	public void load() {
		super.load();
		animation = AnimationCache.getClockAnim();
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		drawSprite(batch, animation.getKeyFrame(time), 20, 20, 19, 19);
	}

	@Override
	public void reset() {
		super.reset();
		animation = null;
		time = 0;
	}
}
