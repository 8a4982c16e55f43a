package com.mivalio.mania.board;

import com.badlogic.gdx.d.a.b_2;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.ObjectiveKind;

/**
 * Marks the first passable cell of each column in object levels.
 */
public class FallIndicator extends b_2 {
    public com.badlogic.gdx.graphics.g2d.s fallTexture;
    private final Board board;
    private float time;

    public FallIndicator(Board board) {
        this.board = board;
        fallTexture = AssetLoader.getGameAtlasPlay().a("fall_position");
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float alpha) {
        // Drawn only in goal levels whose objective is Object.
        if (PetGame.saveData.hasGoal() && LevelState.levelInfo.objective == ObjectiveKind.Object) {

            time += com.badlogic.gdx.h.i.a();
            // Wraps time back below 1.5 seconds and keeps the remainder, so the bob stays
            // continuous.
            if (time > 1.5f) {
                time %= 1.5f;
            }
            float yOffset = -13 + 2 * com.badlogic.gdx.math.z.f(360 * (time / 1.5f));
            SpriteDraw.applyCameraProjection(batch);
            batch.a(1.0f, 1.0f, 1.0f, 0.8f);
            // Rows are scanned upward from 0, and the loop breaks at the first passable cell. Each
            // column therefore gets at most one marker, and a column with no passable cell gets
            // none.
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    if (board.getCell(i, j).isPassable()) {
                        SpriteDraw.drawRegion(batch, fallTexture, Board.cellCenterX(i),
                                Board.cellY(j) + yOffset);
                        break;
                    }
                }
            }
            SpriteDraw.resetProjection(batch);
        }
    }
}
