package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Image button whose up or pressed look follows a flag set through setPressed, not the live touch
 * state.
 */
public class ToggleButton extends ImageButton {
    public final int buttonId2;
    private TextureRegion disabledTexture2;
    private TextureRegion pressedTexture2;
    private TextureRegion upTexture2;
    private boolean pressed = false;

    public ToggleButton(int id) {
        super(id);
        this.buttonId2 = id;
    }

    /**
     * The look follows the stored flag, so it does not change while a finger is merely held on the
     * button.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(this.isEnabledState()) {
            if(!this.pressed) {
                this.drawState(batch, parentAlpha, this.upTexture2);
            } else {
                this.drawState(batch, parentAlpha, this.pressedTexture2);
            }
        } else {
            this.drawState(batch, parentAlpha, this.disabledTexture2);
        }

    }

    @Override
    public void setUpAndPressedTextures(TextureRegion pressedTex, TextureRegion upTex) {
        this.setTextures(pressedTex, upTex, null);
    }

    /**
     * Only this class's own fields are set here, and draw reads only those.
     */
    @Override
    public void setTextures(TextureRegion pressedTex, TextureRegion upTex, TextureRegion disabledTex) {
        this.pressedTexture2 = pressedTex;
        this.upTexture2 = upTex;
        this.disabledTexture2 = disabledTex;
    }

    /**
     * Only changes the look; the caller must keep the flag in step with whatever setting it shows.
     */
    public void setPressed(boolean state) {
        this.pressed = state;
    }
}
