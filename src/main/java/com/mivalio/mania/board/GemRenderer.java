package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;

public class GemRenderer extends TileRenderer {

    private s sprite;
    private float spriteHeight;
    private float spriteWidth;
    private float offsetX;
    private float offsetY;

    @Override
    public void load() {
    	setSprite(AssetLoader.getGameAtlasMenu().a("gem",tile.getDirection()));
    }

    @Override
    public void draw(i batch) {
        drawSprite(batch, sprite, offsetX, offsetY, spriteWidth, spriteHeight);
    }

    /**
     * Centres the sprite using its own size. Example: tile.o() 60 and sprite.j() 40 give offsetX
     * 10. tile must already be set.
     */
    protected final void setSprite(s sprite) {
        this.sprite = sprite;
        spriteWidth = sprite.j();
        spriteHeight = sprite.i();

        offsetX = (tile.o() - spriteWidth) / 2.0f;
        offsetY = (tile.e() - spriteHeight) / 2.0f;
    }

    @Override
    public void b() {
        super.b();
        sprite = null;
    }
}
