/*
 * Draws the over_score background and, over it, a number that counts up from 0 to
 * saveData.getCurrentScore() over 0.7s with a sine-out ease. draw reads the counter, so show must
 * run before the first draw.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

class ScoreLabel extends com.badlogic.gdx.scenes.scene2d.Actor {
    private IntAction scoreCounter;
    private com.badlogic.gdx.graphics.g2d.TextureRegion background = AssetLoader.getDialogAtlas().findRegion("over_score");

    public ScoreLabel() {
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // 绘制背景
        batch.draw(this.background, 172.5f + getX(), getY());
        
        // 绘制数字
        String scoreText = String.valueOf(this.scoreCounter.getValue());
        DigitFont.draw(batch, scoreText, 200 + getX(), getY() - 17.0f, 22.0f);
    }

    public void show() {
        // An earlier count still attached to this actor is removed, so two counters never drive
        // the label at once.
        if (this.scoreCounter != null && this.scoreCounter.getActor() == this) {
            removeAction(this.scoreCounter);
        }
        this.scoreCounter = Actions.action(IntAction.class);
        this.scoreCounter.setStart(0);
        // The end value is read now, so a later score change is not shown until show runs again.
        this.scoreCounter.setEnd(PetGame.saveData.getCurrentScore());
        this.scoreCounter.setDuration(0.7f);
        this.scoreCounter.setInterpolation(com.badlogic.gdx.math.Interpolation.sineOut);
        addAction(this.scoreCounter);
    }
}
