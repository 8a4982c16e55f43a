package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

public class ScoreDisplay extends b_2 {

    private final AnimatedCounter counter;
    int lastScore;
    private s scoreLabel;

    public ScoreDisplay() {
        this(false);
    }

    public ScoreDisplay(boolean minimal) {
        counter = new AnimatedCounter(this);

        // Indexed by digit value, so the "level_digit" set needs entries 0 to 9 in order.
        digitSprites = (s[]) AssetLoader.getMainAtlas().b("level_digit").a(s.class);

        l atlas = AssetLoader.getGameAtlasPlay();
        if (minimal) {
            scoreLabel = atlas.a("arcade_score");
            d(151, 24);
        } else {
            scoreLabel = atlas.a("arcade_score");
            d(280, 74);
        }

        a(com.badlogic.gdx.d.a.l.disabled);
    }

    private static int getMoves() {
        return PetGame.saveData.getMoves();
    }

    private static int getScore() {
        return PetGame.saveData.getScore();
    }

    public static s[] digitSprites;

    @Override public void a(float delta) {
        super.a(delta);
        int score = getScore();
        // The counter is retargeted only on a change, so a running animation is not restarted
        // every frame.
        if (lastScore != score) {
            lastScore = score;
            counter.setTarget(score);
        }
        counter.update(delta);
    }

    @Override public void a(i batch, float alpha) {
        float prevPackedColor;
        // This value is handed back to the batch at the end, so the tint set below applies only to
        // this widget.
        prevPackedColor = batch.h().b();

        com.badlogic.gdx.graphics.b c = d();
        batch.a(c.s, c.r, c.q, c.p * alpha);

        float x = p();
        float y = q();
        batch.a(scoreLabel, x + 110,  y - 20, o(), e());

        s[] moveNumbers = digitSprites;
        int val = getMoves();
        // Moves are drawn right to left, 13 apart, and nothing is drawn for 0; 42 puts 2 at 130
        // and 4 at 117.
        int ix = 130;
        while (val > 0) {
            batch.a(moveNumbers[val % 10], x + ix, y - 50);
            val /= 10;
            ix -= 13;
        }

        // centre the animated score in the remaining width
        String str = String.valueOf(counter.displayed);
        DigitFont.draw(batch, str,
            x + 140 + (o() - (DigitFont.toScale(20) * str.length())) / 2f, y - 50, 20);

        batch.a(prevPackedColor);
    }


    /**
     * Jumps to the current score without animating.
     */
    public void reset() {
        lastScore = getScore();
        counter.reset();
    }
}
