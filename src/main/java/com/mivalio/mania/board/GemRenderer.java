package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;

public class GemRenderer extends TileRenderer {

    private TextureRegion sprite;
    private float spriteHeight;
    private float spriteWidth;
    private float offsetX;
    private float offsetY;

    @Override
    public void load() {
    	setSprite(AssetLoader.getGameAtlasMenu().findRegion("gem",tile.getGemColour()));
    }

    @Override
    public void draw(Batch batch) {
        drawSprite(batch, sprite, offsetX, offsetY, spriteWidth, spriteHeight);
    }

    /**
     * Centres the sprite using its own size. Example: a tile width of 60 and a sprite width of 40 give offsetX
     * 10. tile must already be set.
     */
    protected final void setSprite(TextureRegion sprite) {
        this.sprite = sprite;
        spriteWidth = sprite.getRegionWidth();
        spriteHeight = sprite.getRegionHeight();

        offsetX = (tile.getWidth() - spriteWidth) / 2.0f;
        offsetY = (tile.getHeight() - spriteHeight) / 2.0f;
    }

    @Override
    public void reset() {
        super.reset();
        sprite = null;
    }
}
