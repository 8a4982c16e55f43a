package com.mivalio.mania.board;

import com.mivalio.mania.assets.AssetLoader;

/**
 * Uses the colour-indexed "item" region as the base. Subclasses draw their overlays above it.
 */
public abstract class ItemRenderer extends GemRenderer {

	@Override
	public void load(){
		setSprite(AssetLoader.getGameAtlasMenu().findRegion("item",tile.getGemColour()));
	}
}
