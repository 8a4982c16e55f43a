/*
 * Draws the colour-indexed lightning sprite centred by GemRenderer, then overlays the shared
 * looping lightning animation as a 60 by 26 band at y 17.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.assets.AssetLoader;

public class LightningRenderer extends GemRenderer {

	private Animation<TextureRegion> animation;
	private float time;

	@Override
	public void load() {
		setSprite(AssetLoader.getGameAtlasMenu().findRegion("lightning",tile.getGemColour()));
		animation = AnimationCache.getLightningAnim();
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();

		// Type 3 turns the band 90 degrees; type 2, the other type mapped to this renderer, and
		// any other type draw it flat.
		if (tile.getType() == 3) {
			drawRotatedSprite(batch, animation.getKeyFrame(time), 0, 17, 60, 26, 90);
		} else {
			drawSprite(batch, animation.getKeyFrame(time), 0, 17, 60, 26);
		}
	}

	@Override
	public void reset() {
		super.reset();
		animation = null;
		time = 0;
	}
}
