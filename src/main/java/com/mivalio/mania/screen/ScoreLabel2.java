/*
 * Draws the score panel frame with an animated score number over it. showScore starts a pooled
 * IntAction that counts the number up, and draw reads its current value each frame. Because
 * scoreCounter starts null, showScore must run before the first draw.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitFont;

class ScoreLabel2 extends Actor {
    /**
     * Looked up at construction, so the dialog atlas must already be loaded.
     */
    private TextureRegion scoreFrame = AssetLoader.getDialogAtlas().findRegion("over_score");
    private IntAction scoreCounter;

    public ScoreLabel2() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The frame sits 172.5 right of the actor's x; the digits sit 200 right and 17 below, at
        // size 22.
        batch.draw(this.scoreFrame, 172.5F + this.getX(), this.getY());
        DigitFont.draw(batch, String.valueOf(this.scoreCounter.getValue()), 200.0F + this.getX(), this.getY() - 17.0F, 22.0F);
    }

    public void showScore() {
        // scene2d detaches an action once it finishes, so only a count still running on this actor
        // is removed before a new one starts.
        if (this.scoreCounter != null && this.scoreCounter.getActor() == this) {
            this.removeAction(this.scoreCounter);
        }

        // Count the displayed score up from 0 to the current score
        this.scoreCounter = Actions.action(IntAction.class);
        this.scoreCounter.setStart(0);
        this.scoreCounter.setEnd(PetGame.saveData.getCurrentScore());
        this.scoreCounter.setDuration(0.7F);
        // sineOut makes the digits climb fast and then slow as they near the final score over 0.7
        // s.
        this.scoreCounter.setInterpolation(com.badlogic.gdx.math.Interpolation.sineOut);
        this.addAction(this.scoreCounter);
    }
}
