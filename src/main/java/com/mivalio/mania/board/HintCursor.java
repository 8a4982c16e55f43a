/*
 * Draws four arrows around a hint tile and pulses them in and out. The arrows follow the tile
 * until it becomes active, loses its cell or three seconds pass. setTarget fades the cursor in and
 * hide fades it out. The elapsed clock runs in draw, so it stops while the cursor is not drawn.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * Points at a tile that can create a match.
 */
public class HintCursor extends Actor {
    private com.badlogic.gdx.graphics.g2d.TextureRegion hintTexture;
    private Tile target;
    private float elapsed;

    public HintCursor() {
        hintTexture = AssetLoader.getGameAtlasPlay().findRegion("hinter");
        this.setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // hide does nothing once target is null, so calling it again on later frames after the
        // timeout adds no further fades.
        if (elapsed >= 3 || (target != null && (target.isActive() || target.getCell() == null))) {
            hide();
        } else {
            if (target != null)
                setPosition(target.getCenterX(), target.getCenterY());
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        // The arrows' distance from the centre swings between 27 and 33 with a 0.6 second period.
        final float size =
                30 + 3 * com.badlogic.gdx.math.MathUtils.cosDeg(360 * (elapsed / 0.6f));
        final float x = getX();
        final float y = getY();
        SpriteDraw.pushColor(batch);
        final com.badlogic.gdx.graphics.Color c = getColor();
        // Multiplying the actor alpha by the parent alpha lets the fade actions show.
        batch.setColor(c.r, c.g, c.b, c.a * alpha);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x, y + size, 0);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x, y - size, 180);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x - size, y, 90);
        SpriteDraw.drawRegionRotated(batch, hintTexture, x + size, y, 270);
        SpriteDraw.popColor(batch);
    }

    public void setTarget(Tile tile) {
        if (tile != null) {
            target = tile;
            // Clearing actions drops any pending fade-out, whose visible(false) would otherwise
            // hide the new hint.
            this.clearActions();
            setVisible(true);
            getColor().a = 0.0f;
            addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(0.6f));
            elapsed = 0;
        } else {
            hide();
        }

    }

    public void hide() {
        if (target != null) {
            target = null;
            addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.3f),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.visible(false)));
        }
    }
}
