package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * Each renderer belongs to one tile. tile must be set before load(), which runs again whenever the
 * tile's colour changes; reset() clears it.
 */
public abstract class TileRenderer implements Pool.Poolable {

    public Tile tile;

    public abstract void load();

    public abstract void draw(Batch batch);

    protected void drawSprite(Batch batch, TextureRegion sprite, float x, float y,
                              float width, float height) {
        SpriteDraw.drawActor(batch, tile, sprite, x, y, width, height);
    }

    protected void drawRotatedSprite(Batch batch, TextureRegion sprite, float x, float y,
                                     float width, float height, float rotation) {
        SpriteDraw.drawActorRotated(batch, tile, sprite, x, y, width, height, rotation);
    }

    @Override
    public void reset() {
        tile = null;
    }
}
