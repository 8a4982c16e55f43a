/*
 * Draws the selection marker as four corner sprites, each turned a further 90 degrees, pulsing
 * around the centre of the selected cell. GameStage.trySelect calls moveTo and reset hides the
 * marker, while act drops the selection once the cell's content stops passing GameStage.canSwap. A
 * column of -1 means nothing is selected.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.draw.SpriteDraw;

/**
 * Shows a cursor around the selected cell.
 */
public class CursorSelector extends Actor {
    private com.badlogic.gdx.graphics.g2d.TextureRegion texture;
    private float time;
    private final GameStage board;
    private int col, row;

    public CursorSelector(GameStage board) {
        this.board = board;
        this.texture = AssetLoader.getGameAtlasPlay().findRegion("selector");
        reset();
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // A selected cell that fails canSwap clears the selection. An impassable cell keeps it,
        // since hasCell is false there.
        if (this.isShown() && board.hasCell(col, row) &&
                !GameStage.canSwap(board.getCell(col, row))) {
            reset();
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        time += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        // The offset swings between 28.5 and 31.5 units with a 0.6 second period; moveTo zeroes
        // time, so each new selection starts at the same phase.
        float offset = 30 - 1.5f * com.badlogic.gdx.math.MathUtils.sinDeg(360 * (time / 0.6f));
        float x = getX();
        float y = getY();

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
     * After reset this matches (-1, -1), which is why GameStage.hasSelectorAt checks hasCell
     * first.
     */
    public boolean isAt(int col, int row) {
        return this.col == col && this.row == row;
    }

    public void moveTo(int col, int row) {
        this.col = col;
        this.row = row;
        // These are cell centres, which draw uses as the middle point of the four corners.
        setX(Board.cellCenterX(col));
        setY(Board.cellCenterY(row));
        this.setVisible(true);
        this.time = 0;
    }

    /**
     * Tracks only col, which reset and moveTo always set together with row.
     */
    public boolean isShown() {
        return col != -1;
    }

    public void reset() {
        this.col = -1;
        this.row = -1;
        setVisible(false);
    }
}
