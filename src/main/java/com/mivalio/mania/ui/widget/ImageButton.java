/*
 * A button actor that draws its up, pressed or disabled region according to its touchable flag and
 * the click listener's pressed state. It carries a fixed buttonId that click handlers, such as the
 * menu screen's switch, act on. A missing pressed or disabled region falls back to the up region.
 * An optional touch padding widens the hit area.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ImageButton extends BaseButton {
    public final int buttonId;
    private TextureRegion disabledTexture;
    private TextureRegion pressedTexture;
    private TextureRegion upTexture;
    private float touchPadding;

    public ImageButton(int id) {
        this.buttonId = id;
    }

    // With a touch padding set, the touchable area is widened by that amount on every side.
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor result = null;
        if(this.touchPadding != 0f) {
            // The padded path does not call Actor.hit, so the touchable check is repeated here.
            if(touchable && this.getTouchable() != Touchable.enabled) {
                return null;
            }

            // Worked: a 168 by 81 button with padding 10 accepts x from -10 up to but not
            // including 178, and y from -10 up to but not including 91.
            if(x >= -this.touchPadding) {
                if(x < this.getWidth() + this.touchPadding) {
                    if(y >= -this.touchPadding && y < this.getHeight() + this.touchPadding) {
                        return this;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            result = super.hit(x, y, touchable);
        }

        return result;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(this.isEnabledState()) {
            if(!this.isHeld()) {
                this.drawState(batch, alpha, this.upTexture);
            } else {
                this.drawState(batch, alpha, this.pressedTexture);
            }
        } else {
            drawState(batch, alpha, this.disabledTexture);
        }
    }

    protected void drawState(Batch spriteBatch, float alpha, TextureRegion textureRegion) {
        // A null region, such as the pressed region of a button given only setUpTexture, is drawn
        // with the up region instead.
        if (textureRegion == null) {
           textureRegion = this.upTexture;
        }

        // The batch colour is saved as packed bits and restored after the draw, so this button's
        // tint and alpha do not carry over to later draws.
        float prevColor = spriteBatch.getColor().toFloatBits();
        Color t = this.getColor();

        spriteBatch.setColor(t.r, t.g, t.b, t.a * alpha);
        float scaleX = this.getScaleX();
        float scaleY = this.getScaleY();
        float rotation = this.getRotation();
        if(scaleX == 1 && scaleY == 1 && rotation == 0 ) {
            spriteBatch.draw(textureRegion, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else {
            spriteBatch.draw(textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), scaleX, scaleY, rotation);
        }

        spriteBatch.setPackedColor(prevColor);
    }

    public void loadTextures(TextureAtlas textureAtlas, String buttonName) {
        // Regions are found by name suffix: for "btn_x" it looks up "btn_x_pressed" and
        // "btn_x_disabled"; findRegion gives null for names missing from the atlas, and those
        // states then draw the up region.
        this.setTextures(textureAtlas.findRegion(buttonName), textureAtlas.findRegion(buttonName + "_pressed"), textureAtlas.findRegion(buttonName + "_disabled"));
    }

    public void setUpTexture(TextureRegion up) {
        this.setUpAndPressedTextures(up, null);
    }

    public void setUpAndPressedTextures(TextureRegion up, TextureRegion pressed) {
        this.setTextures(up, pressed, null);
    }

    public void setTextures(TextureRegion up, TextureRegion pressed, TextureRegion disabled) {
        this.upTexture = up;
        this.pressedTexture = pressed;
        this.disabledTexture = disabled;
    }

    public void setTouchPadding(float padding) {
        this.touchPadding = padding;
    }
}
