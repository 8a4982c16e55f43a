package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivalio.mania.assets.LevelFont;
import com.mivalio.mania.draw.SpriteDraw;

public class LabelActor extends Actor {
    private String text;
    private float fontScale;

    public LabelActor(String text, float fontScale) {
        this.text = text;
        this.fontScale = fontScale;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The colour push and pop bracket the text draw. Without the pop, actors drawn later in
        // this batch keep the colour set here.
        SpriteDraw.pushColor(batch);
        Color tint = this.getColor();
        // The fourth component is scaled by parentAlpha, so 0.5 under a 0.5 parent gives 0.25.
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        LevelFont.draw(batch, this.text, this.getX(), this.getY(), fontScale);
        SpriteDraw.popColor(batch);
    }
}
