/*
 * Renders only in arcade play with an Object goal. act is not overridden, so the animation clock
 * advances only while drawing.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.ObjectiveKind;

/**
 * Marks the first passable cell of each column in object levels.
 */
public class FallIndicator extends Actor {
    public com.badlogic.gdx.graphics.g2d.TextureRegion fallTexture;
    private final Board board;
    private float time;

    public FallIndicator(Board board) {
        this.board = board;
        fallTexture = AssetLoader.getGameAtlasPlay().findRegion("fall_position");
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        if (PetGame.saveData.isArcade() && LevelState.levelInfo.goal == ObjectiveKind.Object) {

            time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
            if (time > 1.5f) {
                // Wrapping keeps time within one 1.5 second cycle, so the offset runs from -15 to
                // -11 and back.
                time %= 1.5f;
            }
            float yOffset = -13 + 2 * com.badlogic.gdx.math.MathUtils.sinDeg(360 * (time / 1.5f));
            SpriteDraw.pushColor(batch);
            // The colour is pushed first and popped after, so the 0.8 alpha does not leak into
            // later drawing.
            batch.setColor(1.0f, 1.0f, 1.0f, 0.8f);
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    // Rows are scanned from index 0 and break stops at the first passable one; a
                    // column with no passable cell gets no marker.
                    if (board.getCell(i, j).isPassable()) {
                        SpriteDraw.drawRegion(batch, fallTexture, Board.cellCenterX(i),
                                Board.cellY(j) + yOffset);
                        break;
                    }
                }
            }
            SpriteDraw.popColor(batch);
        }
    }
}
