package com.mivalio.mania.effect;

import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.h.actions.OnceAction;

/**
 * Takes every free tile in the row band and/or column band of a special tile.
 */
public class GemFlash extends OnceAction {
    private Tile source;
    
    private float originX;
    private float originY;
    private int rowSpan;
    private int colSpan;
    
    public static void spawn(Tile obj) {
        float ox = obj.getX();
        float oy = obj.getY();
        
        // Type 1 covers row and column, type 2 only the row, type 3 only the column; other types
        // spawn nothing.
        switch (obj.getType()) {
            case 1:
                spawnAt(obj, ox, oy, 1, 1);
                break;
                
            case 2:
                spawnAt(obj, ox, oy, 1, 0);
                break;
                
            case 3:
                spawnAt(obj, ox, oy, 0, 1);
                break;

            default:
                break;
        }
    }
    
    private static void spawnAt(Tile source, float ox, float oy, int rowSpan, int colSpan) {
        GemFlash flash = (GemFlash) com.badlogic.gdx.scenes.scene2d.actions.Actions.action(GemFlash.class);
        flash.source = source;
        flash.originX = ox;
        flash.originY = oy;
        flash.rowSpan = rowSpan;        
        flash.colSpan = colSpan;

        // Without a board the flash is never queued; only a log line is printed.
        if (source.getGameStage() == null)
            System.out.println("============= gem.board() is " + source.getGameStage() + "=============");
        if (source.getGameStage() != null)
            source.getGameStage().addAction(flash);
    }
    
    public static void spawnAtCell(Tile source, int col, int row, int rowSpan, int colSpan) {
        spawnAt(source, Board.cellX(col), Board.cellY(row), rowSpan, colSpan);
    }

    @Override
    public void reset() {
        super.reset();
        source = null;
    }

    @Override
    public void perform() {
        GameStage board = (GameStage) this.actor;
        source.lockFor(0.6f);

        // Calculate the column band and the row band covered by the flash.
        float left1 = originX - 30.0f;
        float right1 = left1 + colSpan * 60;

        float top1 = originY - 30.0f;
        float bottom1 = top1 + rowSpan * 60;

        int row, col;

        // Cycle through all tiles on the board.
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                Tile obj = board.getCell(x, y).getOccupant();
                if (obj == null || obj.isActive() || obj.isSpecialType())
                    continue;

                float left2 = obj.getX();
                float top2 = obj.getY();

                // Take every tile inside the column band or the row band.
                if (!(left2 < left1) && !(left2 >= right1) || !(top2 < top1) && !(top2 >= bottom1)) {
                    // A tile paired outside the source's pair has that pair cleared first.
                    if (obj.pair != null && obj.pair != source.pair)
                        obj.pair.completeSwap();

                    obj.setActive(true);
                    obj.addShatterAction(0.25f, 20);
                    obj.lockFor(0.6f);
                    obj.addExchangeAction(0.25f, source);
                }
            }
        }
        
        // Convert the bands to cell columns and rows
        int fmpx = Board.toCol(30.0f + originX);
        int lmpx = fmpx + colSpan;

        // Clamped to 0..8 so the loops below stay on the 8x8 board.
        int messageCol1 = Math.max(0, Math.min(8, fmpx));
        int messageCol2 = Math.max(0, Math.min(8, lmpx));

        int fmpy = Board.toRow(30.0f + originY);
        int lmpy = fmpy + rowSpan;

        int messageRow1 = Math.max(0, Math.min(8, fmpy));
        int messageRow2 = Math.max(0, Math.min(8, lmpy));

        // Lock the fall of all cells in the covered rows.
        for (row = messageRow1; row < messageRow2; row++)
            for (col = 0; col < 8; col++)
            	board.getCell(col, row).damage(0.4f);

        // Lock the fall of the covered columns outside the covered rows.
        for (col = messageCol1; col < messageCol2; col++) {
            for (row = 0; row < messageRow1; row++)
            	board.getCell(col, row).damage(0.4f);
            for (row = messageRow2; row < 8; row++)
            	board.getCell(col, row).damage(0.4f);
        }
    }
}
