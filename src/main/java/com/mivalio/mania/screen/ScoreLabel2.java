package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.a.a;
import com.badlogic.gdx.d.a.a.f;
import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

class ScoreLabel2 extends b_2 {
    private s scoreFrame = AssetLoader.getDialogAtlas().a("over_score");
    private f scoreText;

    public ScoreLabel2() {
    }

    @Override
    public void a(i batch, float parentAlpha) {
        batch.a(this.scoreFrame, 172.5F + this.p(), this.q());
        DigitFont.draw(batch, String.valueOf(this.scoreText.e()), 200.0F + this.p(), this.q() - 17.0F, 22.0F);
    }

    public void showScore() {
        // The old counter is removed only if it is still attached here, so repeated calls never
        // leave two counters running.
        if (this.scoreText != null && this.scoreText.a() == this) {
            this.b(this.scoreText);
        }

        // Count the displayed score up from 0 to the current score
        this.scoreText = (f) a.a(f.class);
        this.scoreText.b(0);
        this.scoreText.a(PetGame.saveData.getCurrentScore());
        this.scoreText.e(0.7F);
        this.scoreText.a(com.badlogic.gdx.math.b.F);
        this.a(this.scoreText);
    }
}
