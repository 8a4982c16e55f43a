package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.i;
import com.mivalio.mania.assets.LevelFont;
import com.mivalio.mania.draw.SpriteDraw;

public class LabelActor extends b_2 {
    private String text;
    private float fontScale;

    public LabelActor(String text, float fontScale) {
        this.text = text;
        this.fontScale = fontScale;
    }

    @Override
    public void a(i batch, float parentAlpha) {
        // The two projection calls bracket the text draw. Without the reset, actors drawn later in
        // this batch keep whatever applyCameraProjection set.
        SpriteDraw.applyCameraProjection(batch);
        b tint = this.d();
        // The fourth component is scaled by parentAlpha, so 0.5 under a 0.5 parent gives 0.25.
        batch.a(tint.s, tint.r, tint.q, tint.p * parentAlpha);
        LevelFont.draw(batch, this.text, this.p(), this.q(), fontScale);
        SpriteDraw.resetProjection(batch);
    }
}
