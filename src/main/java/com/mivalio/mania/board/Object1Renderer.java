package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.i;
import com.mivalio.mania.assets.AssetLoader;

public class Object1Renderer extends GemRenderer {

	private float time;

	@Override
	public void load() {
		// A fixed sprite that does not depend on direction. setType forces direction 7 for this
		// type anyway.
		setSprite(AssetLoader.getGameAtlasMenu().a("object1"));
	}

	@Override
	public void draw(i batch) {
		super.draw(batch);
		time += com.badlogic.gdx.h.i.a();
	}

	@Override
	public void b() {
		super.b();
		time = 0;
	}
}
