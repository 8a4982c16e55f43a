/*
 * Keeps its own on, off and disabled regions, filled through overridden setters that draw reads,
 * and buttonId2 copies the id given to ImageButton. Click handling stays with the owner, which
 * calls setOn after flipping its saved flag, as the menu screen does.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Image button whose on or off look follows a flag set through setOn, not the live touch
 * state.
 */
public class ToggleButton extends ImageButton {
    public final int buttonId2;
    private TextureRegion disabledTexture;
    private TextureRegion onTexture;
    private TextureRegion offTexture;
    private boolean on = false;

    public ToggleButton(int id) {
        super(id);
        this.buttonId2 = id;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(this.isEnabledState()) {
            if(!this.on) {
                this.drawState(batch, parentAlpha, this.offTexture);
            } else {
                this.drawState(batch, parentAlpha, this.onTexture);
            }
        } else {
            this.drawState(batch, parentAlpha, this.disabledTexture);
        }

    }

    @Override
    public void setUpAndPressedTextures(TextureRegion onTex, TextureRegion offTex) {
        // The first region is shown while on and the second while off; the menu screen passes
        // btn_sound1 and btn_music1 as the on regions.
        this.setTextures(onTex, offTex, null);
    }

    @Override
    public void setTextures(TextureRegion onTex, TextureRegion offTex, TextureRegion disabledTex) {
        this.onTexture = onTex;
        this.offTexture = offTex;
        this.disabledTexture = disabledTex;
    }

    public void setOn(boolean state) {
        this.on = state;
    }
}
