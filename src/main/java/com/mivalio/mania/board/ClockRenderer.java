package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.i;

public class ClockRenderer extends ItemRenderer {

	private a_2 animation;
	private float time = com.badlogic.gdx.math.z.d(24.0f);

	@Override
	public void load() {
		super.load();
		animation = AnimationCache.getClockAnim();
	}

	@Override
	public void draw(i batch) {
		// The item sprite is drawn first, so the 19 by 19 clock frame at 20,20 sits on top of it.
		super.draw(batch);
		time += com.badlogic.gdx.h.i.a();
		drawSprite(batch, animation.a(time), 20, 20, 19, 19);
	}

	@Override
	public void b() {
		super.b();
		animation = null;
		time = 0;
	}
}
