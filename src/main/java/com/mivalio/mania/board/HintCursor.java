package com.mivalio.mania.board;

import com.badlogic.gdx.d.a.b_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * Points at a tile that can create a match.
 */
public class HintCursor extends b_2 {
    private com.badlogic.gdx.graphics.g2d.s hintTexture;
    private Tile target;
    private float elapsed;

    public HintCursor() {
        hintTexture = AssetLoader.getGameAtlasPlay().a("hinter");
        this.a(false);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if (elapsed >= 3 || (target != null && (target.isActive() || target.getBoard() == null))) {
            hide();
        } else {
            if (target != null)
                b(target.getCenterX(), target.getCenterY());
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float alpha) {
        // elapsed grows only while the cursor is drawn, so the 3-second limit counts time spent
        // drawn.
        elapsed += com.badlogic.gdx.h.i.a();
        final float size =
                30 + 3 * com.badlogic.gdx.math.z.c(360 * (elapsed / 0.6f));
        final float x = p();
        final float y = q();
        SpriteDraw.applyCameraProjection(batch);
        final com.badlogic.gdx.graphics.b c = d();
        batch.a(c.s, c.r, c.q, c.p * alpha);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x, y + size, 0);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x, y - size, 180);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x - size, y, 90);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x + size, y, 270);
        SpriteDraw.resetProjection(batch);
    }

    /**
     * A null tile hides the cursor. A new target resets elapsed, so the timeout restarts.
     */
    public void setTarget(Tile tile) {
        if (tile != null) {
            target = tile;
            this.a();
            a(true);
            d().p = 0.0f;
            a(com.badlogic.gdx.d.a.a.a.c(0.6f));
            elapsed = 0;
        } else {
            hide();
        }

    }

    /**
     * Acts only while a target is set, so repeated calls add nothing.
     */
    public void hide() {
        if (target != null) {
            target = null;
            a(com.badlogic.gdx.d.a.a.a.b(
                    com.badlogic.gdx.d.a.a.a.d(0.3f),
                    com.badlogic.gdx.d.a.a.a.a(false)));
        }
    }
}
