/*
 * Shows the current level number and an animated current score, both read from the save data. act
 * polls the score each frame, retargets the AnimatedCounter when it changes and advances it. draw
 * renders the label, the level digits and the counter's displayed value, tinted by the actor's
 * colour and the parent alpha. reset snaps the counter to the current score with no animation.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

public class ScoreDisplay extends Actor {

    private final AnimatedCounter counter;
    /**
     * AnimatedCounter.reset reads this field, so it must hold the current score before that call.
     */
    int lastScore;
    private TextureRegion scoreLabel;

    public ScoreDisplay() {
        this(false);
    }

    public ScoreDisplay(boolean minimal) {
        counter = new AnimatedCounter(this);

        // Static array, reassigned by every constructor.
        digitSprites = AssetLoader.getMainAtlas().findRegions("level_digit").toArray(TextureRegion.class);

        TextureAtlas atlas = AssetLoader.getGameAtlasPlay();
        if (minimal) {
            scoreLabel = atlas.findRegion("arcade_score");
            setSize(151, 24);
        } else {
            scoreLabel = atlas.findRegion("arcade_score");
            setSize(280, 74);
        }

        setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
    }

    private static int getLevel() {
        return PetGame.saveData.getCurrentLevel();
    }

    private static int getScore() {
        return PetGame.saveData.getCurrentScore();
    }

    public static TextureRegion[] digitSprites;

    @Override public void act(float delta) {
        super.act(delta);
        int score = getScore();
        // Retargeting only on a change keeps an animation in progress from restarting every frame.
        if (lastScore != score) {
            lastScore = score;
            counter.setTarget(score);
        }
        counter.update(delta);
    }

    @Override public void draw(Batch batch, float alpha) {
        float prevPackedColor;
        // The batch colour is saved and restored at the end so this actor's tint does not leak
        // into later draws.
        prevPackedColor = batch.getColor().toFloatBits();

        com.badlogic.gdx.graphics.Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * alpha);

        float x = getX();
        float y = getY();
        // The label is stretched to the actor's size, which is 151x24 in minimal mode and 280x74
        // otherwise.
        batch.draw(scoreLabel, x + 110,  y - 20, getWidth(), getHeight());

        int val = getLevel();
        // The level number is drawn right to left, 13 apart, and nothing is drawn for 0; 42 puts 2
        // at 130 and 4 at 117.
        int ix = 130;
        while (val > 0) {
            batch.draw(digitSprites[val % 10], x + ix, y - 50);
            val /= 10;
            ix -= 13;
        }

        // centre the animated score in the remaining width
        String str = String.valueOf(counter.displayed);
        // The string's estimated width, length times the average digit width at size 20, is
        // centred in getWidth() starting 140 units in.
        DigitFont.draw(batch, str,
            x + 140 + (getWidth() - (DigitFont.averageDigitWidth(20) * str.length())) / 2f, y - 50, 20);

        batch.setPackedColor(prevPackedColor);
    }


    public void reset() {
        // lastScore is set first because counter.reset copies it into every counter field.
        lastScore = getScore();
        counter.reset();
    }
}
