/*
 * Draws the dialog_bg region at 291x150, tinted by the actor colour and parent alpha, and centres
 * the image from setImage on it. setImage must be called before the first draw.
 */
package com.mivalio.mania.screen;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

class DialogBackground extends com.badlogic.gdx.scenes.scene2d.Actor {
    private com.badlogic.gdx.graphics.g2d.TextureRegion background = AssetLoader.getDialogAtlas().findRegion("dialog_bg");
    private com.badlogic.gdx.graphics.g2d.TextureRegion image;

    public DialogBackground() {
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        SpriteDraw.pushColor(batch);
        com.badlogic.gdx.graphics.Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float px = getX();
        float py = getY();
        batch.draw(this.background, px, py, 291.0f, 150.0f);
        // Integer division centres the image: a 100-wide region gives (291 - 100) / 2 = 95 from
        // the left edge.
        float ix = (291 - this.image.getRegionWidth()) / 2 + px;
        float iy = (150 - this.image.getRegionHeight()) / 2 + py;
        batch.draw(this.image, ix, iy);
        SpriteDraw.popColor(batch);
    }

    public void setImage(com.badlogic.gdx.graphics.g2d.TextureRegion image) {
        this.image = image;
    }
}
