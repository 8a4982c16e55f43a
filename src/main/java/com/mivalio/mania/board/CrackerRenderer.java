/*
 * Draws the item base, a static 29 by 28 cracker sprite over it, then the looping cracker
 * animation as a 15 by 15 spark at x -5, partly outside the tile. Each renderer keeps its own time
 * on the shared animation, so two crackers can show different frames.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;

public class CrackerRenderer extends ItemRenderer {

	private TextureRegion crackerSprite;
	private Animation<TextureRegion> animation;
	private float time;

	@Override
	public void load() {
		super.load();
		crackerSprite = AssetLoader.getGameAtlasMenu().findRegion("cracker");
		animation = AnimationCache.getCrackerAnim();
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		drawSprite(batch, crackerSprite, 2, 2, 29, 28);
		drawSprite(batch, animation.getKeyFrame(time), -5, 20, 15, 15);
	}

	@Override
	public void reset() {
		super.reset();
		crackerSprite = null;
		animation = null;
		time = 0;
	}
}
