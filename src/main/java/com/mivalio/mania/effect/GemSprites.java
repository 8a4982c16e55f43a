/*
 * Caches gem sprites from the HUD atlas. Each set is loaded on first request and dropped when
 * AssetLoader calls release, so the next request loads it again. The static initialiser registers
 * one instance with AssetLoader when the class is first initialised.
 */
package com.mivalio.mania.effect;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

class GemSprites implements Releasable {
	private static com.badlogic.gdx.graphics.g2d.TextureRegion[] gemSprites;
	/**
	 * The same Array is handed to every caller, so a change to it affects every later caller until
	 * release.
	 */
	private static com.badlogic.gdx.utils.Array hyperFragments;
	
	private static com.badlogic.gdx.graphics.g2d.TextureRegion currentSprite;
	
	/**
	 * Private, so the instance registered below is the only one.
	 */
	private GemSprites() {
		
	}
	
	static {
		AssetLoader.registerReleasable(new GemSprites());
	}
	
	public static com.badlogic.gdx.graphics.g2d.TextureRegion getGemSprite(int colour) {
		if (gemSprites == null)
			gemSprites = AssetLoader.getGameAtlasHud().findRegions("gem")
					.toArray(com.badlogic.gdx.graphics.g2d.TextureRegion.class);
		
		// The colour indexes the "gem" region array directly, so it must lie within that array.
		currentSprite = gemSprites[colour];
		return currentSprite;
	}
	
	public static com.badlogic.gdx.utils.Array getHyperFragments() {
		if (hyperFragments == null)
			hyperFragments = AssetLoader.getGameAtlasHud().findRegions("hyper_fragment");
		
		return hyperFragments;
	}
	
	@Override
	public void release() {
		hyperFragments = null;
		currentSprite = null;
		gemSprites = null;
	}
}
