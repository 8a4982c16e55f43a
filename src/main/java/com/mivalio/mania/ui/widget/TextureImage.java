/*
 * An actor that draws one texture region, tinted by its colour and the parent alpha, with scale
 * and rotation applied when set. With sizeFromRegion on, which the one-region constructors choose,
 * the actor takes its size from the region whenever the region or the flag changes. A null region
 * draws nothing.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureImage extends Actor {
    private boolean opaque;
    private TextureRegion region;
    private boolean sizeFromRegion;

    public TextureImage() {
        this(null);
    }

    public TextureImage(TextureAtlas textureAtlas, String regionName) {
        // findRegion gives null for a name missing from the atlas, leaving an actor with no size
        // that draws nothing.
        this(textureAtlas.findRegion(regionName));
    }

    public TextureImage(TextureRegion region) {
        this(region, true);
    }

    public TextureImage(TextureRegion region, boolean sizeFromRegion) {
        this.region = region;
        this.sizeFromRegion = sizeFromRegion;
        this.updateSize();
    }

    private void updateSize() {
        // Turning sizeFromRegion off keeps the current size, and a null region leaves the size
        // unchanged.
        if(this.sizeFromRegion && this.region != null) {
            this.setWidth(this.region.getRegionWidth());
            this.setHeight(this.region.getRegionHeight());
        }
    }

    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        if(this.region != null) {
            // The previous batch colour is restored after drawing so this tint does not carry
            // over.
            float prevColor = spriteBatch.getColor().toFloatBits();
            Color t = this.getColor();
            spriteBatch.setColor(t.r, t.g, t.b, t.a * parentAlpha);
            float scaleX = this.getScaleX();
            float scaleY = this.getScaleY();
            float rotation = this.getRotation();
            boolean blendingDisabled = false;
            // blending is switched off for this draw and restored afterwards
            if(this.opaque && spriteBatch.isBlendingEnabled()) {
                spriteBatch.disableBlending();
                blendingDisabled = true;
            }

            // The plain draw is used without scale or rotation; otherwise the origin, scale and
            // rotation are passed.
            if(scaleX == 1 && scaleY == 1 && rotation == 0) {
                spriteBatch.draw(this.region, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            } else {
                spriteBatch.draw(this.region, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), scaleX, scaleY, rotation);
            }

            if(blendingDisabled) {
                spriteBatch.enableBlending();
            }

            spriteBatch.setPackedColor(prevColor);
        }
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
        this.updateSize();
    }

    public void setSizeFromRegion(boolean sizeFromRegion) {
        this.sizeFromRegion = sizeFromRegion;
        this.updateSize();
    }
}
