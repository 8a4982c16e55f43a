package com.mivalio.mania.effect;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

/**
 * Atlas lookups are made on first use and dropped on release, so the next call fetches them again.
 */
class GemSprites implements Releasable {
	private static com.badlogic.gdx.graphics.g2d.s[] gemSprites;
	private static com.badlogic.gdx.utils.a hyperFragments;
	
	private static com.badlogic.gdx.graphics.g2d.s currentSprite;
	
	private GemSprites() {
		
	}
	
	static {
		// Registration happens once, when the class loads.
		AssetLoader.registerReleasable(new GemSprites());
	}
	
	public static com.badlogic.gdx.graphics.g2d.s getGemSprite(int direction) {
		if (gemSprites == null)
			gemSprites = (com.badlogic.gdx.graphics.g2d.s[]) AssetLoader.getGameAtlasHud().b("gem")
					.a(com.badlogic.gdx.graphics.g2d.s.class);
		
		// The direction indexes the "gem" region array directly, so it must lie within that array.
		currentSprite = gemSprites[direction];
		return currentSprite;
	}
	
	public static com.badlogic.gdx.utils.a getHyperFragments() {
		if (hyperFragments == null)
			hyperFragments = AssetLoader.getGameAtlasHud().b("hyper_fragment");
		
		return hyperFragments;
	}
	
	@Override
	public void release() {
		hyperFragments = null;
		currentSprite = null;
		gemSprites = null;
	}
}
