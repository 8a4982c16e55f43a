/*
 * Draws a fixed 456 by 16 bar whose fill is the level's progress. The progress is read from
 * PetGame.saveData on every call, so the bar needs no update step. getBarEnd gives the fill's
 * right edge, for placing things against it.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.state.ClassicMode;
import com.mivalio.mania.tiles.BonusFormula;
import com.mivalio.mania.tiles.CostFormula;

/**
 * The Classic and Time bar, filled as the level's count over its requirement: points in Classic,
 * remaining time in Time.
 */
public class ModeBar extends Actor {

    public ModeBar() {
        setBounds(12, 40, 456, 16);
        setTouchable(Touchable.disabled);
    }

    private static float getProgress() {
        ClassicMode mode = PetGame.saveData.activeMode;
        // Time levels divide the remaining time by CostFormula's requirement; other levels divide
        // moveCount by BonusFormula's. For example, moveCount 30 against a requirement of 120
        // gives 0.25, a fill 114 pixels wide.
        float progress = PetGame.saveData.isTime()
            ? (float) PetGame.saveData.arcade.getRemaining() / CostFormula.getRequirement(mode.level)
            : (float) mode.moveCount / BonusFormula.getRequirement(mode.level);
        // Clamping keeps the fill inside the frame once the count passes the requirement.
        return MathUtils.clamp(progress, 0f, 1f);
    }

    @Override public void draw(Batch batch, float alpha) {
        TextureAtlas atlas = AssetLoader.getGameAtlasPlay();
        Color c = getColor();
        // The parent alpha passed to draw is multiplied in, so the bar fades with its group.
        batch.setColor(c.r, c.g, c.b, c.a * alpha);
        batch.draw(atlas.findRegion("mode_bar"), getX(), getY(), getWidth(), getHeight());
        batch.draw(atlas.findRegion("mode_bar_fill"), getX(), getY(), getWidth() * getProgress(), getHeight());
    }

    /**
     * Reads the same progress as draw, so the result matches the drawn fill as long as the state
     * does not change between the two calls.
     */
    public float getBarEnd() {
        return getX() + getWidth() * getProgress();
    }

    public float getBarTop() {
        return getY() + getHeight();
    }
}
