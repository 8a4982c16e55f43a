/*
 * Spawns falling sprites where a tile breaks. Each sprite is offset by a random 12 to 48 pixels
 * from the tile's position on both axes, so the pieces scatter over the tile area.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.popup2.FallingSprite;

public class GemEffects {
	/**
	 * Hyper tiles burst into 8 fragments; other tiles drop one sprite picked by colour.
	 */
	public static void playFor(Tile tile) {
		if (tile.getType() != 4) {
			spawnFallingSprite(tile, GemSprites.getGemSprite(tile.getGemColour()));
		} else {
			spawnFallingSprites(tile, GemSprites.getHyperFragments(), 8);
		}
	}
	
	public static void spawnFallingSprite(Tile tile, com.badlogic.gdx.graphics.g2d.TextureRegion sprite) {
		FallingSprite.spawn(sprite, tile.getX() + MathUtils.random(12.0f, 48.0f), tile.getY() + MathUtils.random(12.0f, 48.0f));
	}

	public static void spawnFallingSprites(Tile tile, com.badlogic.gdx.utils.Array fragments, int count) {
		// The pre-decrement runs the body exactly count times; a count of 0 or less spawns
		// nothing.
		while (--count >= 0)
			FallingSprite.spawn((com.badlogic.gdx.graphics.g2d.TextureRegion) fragments.random(), tile.getX() + MathUtils.random(12.0f, 48.0f),
					tile.getY() + MathUtils.random(12.0f, 48.0f));
	}
}
