package com.mivalio.mania.screen;

import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * setImage must be called before the first draw; image has no value until then.
 */
class DialogBackground extends com.badlogic.gdx.d.a.b_2 {
    private com.badlogic.gdx.graphics.g2d.s background = AssetLoader.getDialogAtlas().a("dialog_bg");
    private com.badlogic.gdx.graphics.g2d.s image;

    public DialogBackground() {
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        SpriteDraw.applyCameraProjection(batch);
        com.badlogic.gdx.graphics.b color = d();
        batch.a(color.s, color.r, color.q, color.p * parentAlpha);
        float px = p();
        float py = q();
        // The background is stretched to 291x150, and the image is centred inside it. A 191x50
        // image at px 152 lands at ix 202.
        batch.a(this.background, px, py, 291.0f, 150.0f);
        this.image.i();
        float ix = (291 - this.image.j()) / 2 + px;
        float iy = (150 - this.image.i()) / 2 + py;
        batch.a(this.image, ix, iy);
        SpriteDraw.resetProjection(batch);
    }

    public void setImage(com.badlogic.gdx.graphics.g2d.s image) {
        this.image = image;
    }
}
