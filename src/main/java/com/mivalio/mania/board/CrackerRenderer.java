package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;

public class CrackerRenderer extends ItemRenderer {

	private s sprite2;
	private a_2 animation;
	private float time;

	@Override
	public void load() {
		super.load();
		sprite2 = AssetLoader.getGameAtlasMenu().a("cracker");
		animation = AnimationCache.getCrackerAnim();
	}

	@Override
	public void draw(i batch) {
		// Draw order is item sprite, then cracker, then effect frame. At x -5 the effect extends
		// past the tile's left edge.
		super.draw(batch);
		time += com.badlogic.gdx.h.i.a();
		drawSprite(batch, sprite2, 2, 2, 29, 28);
		drawSprite(batch, animation.a(time), -5, 20, 15, 15);
	}

	@Override
	public void b() {
		super.b();
		sprite2 = null;
		animation = null;
		time = 0;
	}
}
