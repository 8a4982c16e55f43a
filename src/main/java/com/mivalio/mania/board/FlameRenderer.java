/*
 * Draws the shared looping flame animation in a 72 by 71 area offset by -6, -5, then the
 * colour-indexed flame sprite over the full 60 by 60 tile. It extends TileRenderer directly, so no
 * item or gem base is drawn, and load() reads the tile colour, so tile must be set first.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;

public class FlameRenderer extends TileRenderer {

    private TextureRegion sprite;
    private Animation<TextureRegion> animation;
    private float time;

    @Override
    public void load() {
        animation = AnimationCache.getFlameAnim();
        sprite = AssetLoader.getGameAtlasMenu().findRegion("flame", tile.getGemColour());
    }

    @Override
    public void draw(Batch batch) {
        time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        drawSprite(batch, animation.getKeyFrame(time), -6, -5, 72, 71);
        drawSprite(batch, sprite, 0.0f, 0.0f, 60.0f, 60.0f);
    }

    @Override
    public void reset() {
        super.reset();
        animation = null;
        time = 0;
        sprite = null;
    }
}
