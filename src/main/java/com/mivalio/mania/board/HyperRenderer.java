/*
 * Draws the hyper sprite over two glow sprites that spin in opposite directions, at -43 and 32
 * degrees per second of accumulated time. Their batch alpha and the factor passed to
 * SpriteDraw.drawActorScaled pulse with the sine and cosine of that time.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

public class HyperRenderer extends TileRenderer {

	private TextureRegion hyperSprite;
	private TextureRegion fxSprite1;
	private TextureRegion fxSprite2;
	private float time;

	@Override
	public void load() {
		TextureAtlas atlas = AssetLoader.getGameAtlasMenu();
		hyperSprite = atlas.findRegion("hyper");
		fxSprite1 = atlas.findRegion("hyper_fx1");
		fxSprite2 = atlas.findRegion("hyper_fx2");
	}

	@Override
	public void draw(Batch batch) {
		time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		float rotation1 = -43 * time;
		// Example: at time 0 sin is 0, so alpha1 is 0.6 + 0.4 * 0.5 = 0.8. Over a cycle it ranges
		// from 0.6 to about 0.88, and blendFactor1 ranges from 0.75 to 1.25.
		float alpha1 = 0.6f + 0.4f * (float) (0.5 * Math.sqrt(1 + com.badlogic.gdx.math.MathUtils.sin(2.0f * time)));
		float blendFactor1 = 0.75f + 0.5f * (0.5f * (1 + com.badlogic.gdx.math.MathUtils.sin(1.5f * time)));
		float rotation2 = 32 * time;
		// At time 0 cos is 1, giving alpha2 = 0.5 + 0.25 * sqrt(2), about 0.85, and blendFactor2 =
		// 1.25; alpha2 never drops below 0.5.
		float alpha2 = 0.5f + 0.5f * (float) (0.5 * Math.sqrt(1 + com.badlogic.gdx.math.MathUtils.cos(2.5f * time)));
		float blendFactor2 = 0.75f + 0.5f * (0.5f * (1 + com.badlogic.gdx.math.MathUtils.cos(2.5f * time)));

		com.badlogic.gdx.graphics.Color color = batch.getColor();

		batch.setColor(color.r, color.g, color.b, alpha1 * color.a);
		SpriteDraw.drawActorScaled(batch, tile,fxSprite1, -5.5f, -23.0f, 71, 106, blendFactor1, rotation1);
		batch.setColor(color.r, color.g, color.b, color.a * alpha2);
		SpriteDraw.drawActorScaled(batch, tile,fxSprite2, -23.0f, -5.5f, 106, 71, blendFactor2, rotation2);

		batch.setColor(color);
		drawSprite(batch, hyperSprite, 0.00f, 0.00f, 60.00f, 60.00f);
	}

	@Override
	public void reset() {
		super.reset();
		hyperSprite = null;
		fxSprite1 = null;
		fxSprite2 = null;
		time = 0;
	}
}
