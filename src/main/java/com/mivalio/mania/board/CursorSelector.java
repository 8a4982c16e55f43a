package com.mivalio.mania.board;

import com.badlogic.gdx.d.a.b_2;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * Shows a cursor around the selected cell.
 */
public class CursorSelector extends b_2 {
    private com.badlogic.gdx.graphics.g2d.s texture;
    private float time;
    private final GameStage board;
    /**
     * -1 means nothing is selected.
     */
    private int row, col;

    public CursorSelector(GameStage board) {
        this.board = board;
        this.texture = AssetLoader.getGameAtlasPlay().a("selector");
        reset();
    }


    @Override
    public void a(float delta) {
        super.a(delta);

        // A selected cell that fails isLeftFree clears the selection. An impassable cell keeps it,
        // since hasCell is false there.
        if (this.isVisible() && board.hasCell(row, col) &&
                !GameStage.isLeftFree(board.getCell(row, col))) {
            reset();
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float alpha) {
        time += com.badlogic.gdx.h.i.a();
        float offset = 30 - 1.5f * com.badlogic.gdx.math.z.f(360 * (time / 0.6f));
        float x = p();
        float y = q();

        SpriteDraw.drawRegionRotated(
                batch, texture, x - offset,
                y + offset, 0);
        SpriteDraw.drawRegionRotated(
                batch, texture, x - offset,
                y - offset, 90);
        SpriteDraw.drawRegionRotated(
                batch, texture, x + offset,
                y - offset, 180);
        SpriteDraw.drawRegionRotated(
                batch, texture, x + offset,
                y + offset, 270);
    }

    /**
     * Callers pass the column first. The field named row holds it and is used for cellCenterX.
     */
    public boolean isAt(int row, int col) {
        return this.row == row && this.col == col;
    }

    public void moveTo(int row, int col) {
        this.row = row;
        this.col = col;
        k(Board.cellCenterX(row));
        l(Board.cellCenterY(col));
        this.a(true);
        this.time = 0;
    }

    /**
     * Tracks only row, which reset and moveTo always set together with col.
     */
    public boolean isVisible() {
        return row != -1;
    }

    public void reset() {
        this.row = -1;
        this.col = -1;
        a(false);
    }
}
