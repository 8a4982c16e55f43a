package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.utils.aj;
import com.mivalio.mania.draw.SpriteDrawer;

/**
 * Each renderer belongs to one tile. tile must be set before load(), which runs again whenever the
 * tile's direction changes; b() clears it.
 */
public abstract class TileRenderer implements aj {

    public Tile tile;

    public abstract void load();

    public abstract void draw(i batch);

    protected void drawSprite(i batch, s sprite, float x, float y,
                              float width, float height) {
        SpriteDrawer.draw(batch, tile, sprite, x, y, width, height);
    }

    protected void drawRotatedSprite(i batch, s sprite, float x, float y,
                                     float width, float height, float rotation) {
        SpriteDrawer.drawRotated(batch, tile, sprite, x, y, width, height, rotation);
    }

    @Override
    public void b() {
        tile = null;
    }
}
