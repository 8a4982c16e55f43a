package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.a.a;
import com.badlogic.gdx.d.a.a.f;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

/**
 * Draws the over_score background and the counter's current value.
 */
class ScoreLabel extends com.badlogic.gdx.d.a.b_2 {
    private f scoreCounter;
    private com.badlogic.gdx.graphics.g2d.s background = AssetLoader.getDialogAtlas().a("over_score");

    public ScoreLabel() {
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        // 绘制背景
        batch.a(this.background, 172.5f + p(), q());
        
        // 绘制数字
        String scoreText = String.valueOf(this.scoreCounter.e());
        // Needs show() first; scoreCounter is null until then.
        DigitFont.draw(batch, scoreText, 200 + p(), q() - 17.0f, 22.0f);
    }

    public void show() {
        // Removes the previous counter only if it is still attached here, so repeated shows don't
        // stack counters.
        if (this.scoreCounter != null && this.scoreCounter.a() == this) {
            b(this.scoreCounter);
        }
        this.scoreCounter = (f) a.a(f.class);
        this.scoreCounter.b(0);
        this.scoreCounter.a(PetGame.saveData.getScore());
        this.scoreCounter.e(0.7f);
        this.scoreCounter.a(com.badlogic.gdx.math.b.F);
        a(this.scoreCounter);
    }
}
