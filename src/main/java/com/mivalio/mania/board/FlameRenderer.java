package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;

public class FlameRenderer extends TileRenderer {

    private s sprite;
    private a_2 animation;
    private float time;

    @Override
    public void load() {
        animation = AnimationCache.getFlameAnim();
        sprite = AssetLoader.getGameAtlasMenu().a("flame", tile.getDirection());
    }

    @Override
    public void draw(i batch) {
        time += com.badlogic.gdx.h.i.a();
        // The 72 by 71 effect at -6,-5 spreads just beyond the 60 by 60 tile. It is drawn first so
        // the flame sprite stays on top.
        drawSprite(batch, animation.a(time), -6, -5, 72, 71);
        drawSprite(batch, sprite, 0.0f, 0.0f, 60.0f, 60.0f);
    }

    @Override
    public void b() {
        super.b();
        animation = null;
        time = 0;
        sprite = null;
    }
}
