package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.assets.AssetLoader;

public class Object1Renderer extends GemRenderer {

	private float time;

	@Override
	public void load() {
		// A fixed sprite that does not depend on colour. setType forces colour 7 for this
		// type anyway.
		setSprite(AssetLoader.getGameAtlasMenu().findRegion("object1"));
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
	}

	@Override
	public void reset() {
		super.reset();
		time = 0;
	}
}
