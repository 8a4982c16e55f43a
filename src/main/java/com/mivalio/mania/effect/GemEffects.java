package com.mivalio.mania.effect;

import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.popup2.FallingSprite;

public class GemEffects {
	/**
	 * Hyper tiles burst into 8 fragments; other tiles drop one sprite picked by direction.
	 */
	public static void playFor(Tile obj) {
		if (obj.getType() != 4) {
			drawSprite(obj, GemSprites.getGemSprite(obj.getDirection()));
		} else {
			drawMany(obj, GemSprites.getHyperFragments(), 8);
		}
	}
	
	public static void drawSprite(Tile obj, com.badlogic.gdx.graphics.g2d.TextureRegion fragment) {
		FallingSprite.spawn(fragment, obj.getX() + MathUtils.random(12.0f, 48.0f), obj.getY() + MathUtils.random(12.0f, 48.0f));
	}

	public static void drawMany(Tile obj, com.badlogic.gdx.utils.Array fragments, int count) {
		// Runs count times; zero or a negative count spawns nothing.
		while (--count >= 0)
			FallingSprite.spawn((com.badlogic.gdx.graphics.g2d.TextureRegion) fragments.random(), obj.getX() + MathUtils.random(12.0f, 48.0f),
					obj.getY() + MathUtils.random(12.0f, 48.0f));
	}
}
