/*
 * Clears a cross of bands around a special tile as a one-shot action on the tile's game stage.
 * spawn picks the bands from the tile type, and spawnAt fills a pooled instance and adds it to the
 * stage. When the action runs, perform shatters the free plain tiles inside the bands and damages
 * the cells they cover. Spans count 60-pixel cells: type 1 covers a row and a column, type 2 only
 * a row, type 3 only a column.
 */
package com.mivalio.mania.effect;

import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

public class GemFlash extends OnceAction {
    private Tile source;
    
    private float originX;
    private float originY;
    private int rowSpan;
    private int colSpan;
    
    public static void spawn(Tile tile) {
        float ox = tile.getX();
        float oy = tile.getY();
        
        switch (tile.getType()) {
            case 1:
                spawnAt(tile, ox, oy, 1, 1);
                break;
                
            case 2:
                spawnAt(tile, ox, oy, 1, 0);
                break;
                
            case 3:
                spawnAt(tile, ox, oy, 0, 1);
                break;

            default:
                break;
        }
    }
    
    private static void spawnAt(Tile source, float ox, float oy, int rowSpan, int colSpan) {
        GemFlash flash = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(GemFlash.class);
        flash.source = source;
        flash.originX = ox;
        flash.originY = oy;
        flash.rowSpan = rowSpan;        
        flash.colSpan = colSpan;

        if (source.getGameStage() == null)
            System.out.println("============= gem.board() is " + source.getGameStage() + "=============");
        if (source.getGameStage() != null)
            source.getGameStage().addAction(flash);
    }
    
    public static void spawnAtCell(Tile source, int col, int row, int rowSpan, int colSpan) {
        // Places the flash at a board cell's coordinates instead of at a tile's position.
        spawnAt(source, Board.cellX(col), Board.cellY(row), rowSpan, colSpan);
    }

    @Override
    public void reset() {
        super.reset();
        // Dropping the tile lets a pooled flash hold no reference; spawnAt overwrites the origin
        // and spans on each use.
        source = null;
    }

    @Override
    public void perform() {
        GameStage board = (GameStage) this.actor;
        source.lockFor(0.6f);

        // Calculate the column band and the row band covered by the flash.
        float bandLeft = originX - 30.0f;
        // With originX 120 and colSpan 1, the band runs from 90 to 150; a span of 0 leaves it
        // empty, since no x is both at least 90 and below 90.
        float bandRight = bandLeft + colSpan * 60;

        float bandBottom = originY - 30.0f;
        float bandTop = bandBottom + rowSpan * 60;

        int row, col;

        // Cycle through all tiles on the board.
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                Tile tile = board.getCell(x, y).getOccupant();
                if (tile == null || tile.isActive() || tile.isSpecialType())
                    continue;

                float tileX = tile.getX();
                float tileY = tile.getY();

                // Take every tile inside the column band or the row band.
                if (!(tileX < bandLeft) && !(tileX >= bandRight) || !(tileY < bandBottom) && !(tileY >= bandTop)) {
                    // A tile partway through a swap with a partner other than the source's
                    // completes that swap before it shatters.
                    if (tile.pair != null && tile.pair != source.pair)
                        tile.pair.completeSwap();

                    tile.setActive(true);
                    // Shatter and exchange both fire at 0.25 s, inside the 0.6 s lock.
                    tile.addShatterAction(0.25f, 20);
                    tile.lockFor(0.6f);
                    tile.addExchangeAction(0.25f, source);
                }
            }
        }
        
        // Convert the bands to cell columns and rows
        int firstCol = Board.toCol(30.0f + originX);
        int endCol = firstCol + colSpan;

        // Clamping to 0..8 keeps the loops on the 8x8 board; a zero span gives an empty range.
        int colStart = Math.max(0, Math.min(8, firstCol));
        int colEnd = Math.max(0, Math.min(8, endCol));

        int firstRow = Board.toRow(30.0f + originY);
        int endRow = firstRow + rowSpan;

        int rowStart = Math.max(0, Math.min(8, firstRow));
        int rowEnd = Math.max(0, Math.min(8, endRow));

        // Damage all cells in the covered rows.
        for (row = rowStart; row < rowEnd; row++)
            for (col = 0; col < 8; col++)
            	board.getCell(col, row).damage(0.4f);

        // Damage the covered columns outside the covered rows.
        for (col = colStart; col < colEnd; col++) {
            // Splitting around rowStart..rowEnd keeps a type 1 flash from damaging the crossing
            // cell twice.
            for (row = 0; row < rowStart; row++)
            	board.getCell(col, row).damage(0.4f);
            for (row = rowEnd; row < 8; row++)
            	board.getCell(col, row).damage(0.4f);
        }
    }
}
