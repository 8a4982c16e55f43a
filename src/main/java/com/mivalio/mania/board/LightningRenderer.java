package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.mivalio.mania.assets.AssetLoader;

public class LightningRenderer extends GemRenderer {

	private a_2 animation;
	private float time;

	@Override
	public void load() {
		setSprite(AssetLoader.getGameAtlasMenu().a("lightning",tile.getDirection()));
		animation = AnimationCache.getLightningAnim();
	}

	@Override
	public void draw(i batch) {
		super.draw(batch);
		time += com.badlogic.gdx.h.i.a();

		// Type 3 draws the strip rotated 90; other types draw it flat. The 60 by 26 band at y 17
		// is vertically centred: (60 - 26) / 2.
		if (tile.getType() == 3) {
			drawRotatedSprite(batch, animation.a(time), 0, 17, 60, 26, 90);
		} else {
			drawSprite(batch, animation.a(time), 0, 17, 60, 26);
		}
	}

	@Override
	public void b() {
		super.b();
		animation = null;
		time = 0;
	}
}
