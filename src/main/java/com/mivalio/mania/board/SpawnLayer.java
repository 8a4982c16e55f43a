/*
 * Keeps pet tiles in two groups separated by a dim layer: tileGroup below it and liftedGroup
 * above, by child order. Dim ids act as a count of users. The first obtainDimId fades the layer
 * in, and releasing the last id fades it out and returns the lifted tiles. spawnPet creates type 0
 * placeholder tiles coloured from per-column queues, and applyPendingTypes later turns some of
 * them into queued special types. saveTiles and loadTiles exchange the board as an 8x8 array of
 * tile codes indexed by column, then row.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mivalio.mania.screen.ColorBackground;
import com.mivalio.mania.tiles.Limits;
import com.mivalio.mania.util.ArrayShuffle;
import com.mivalio.mania.util.IdPool;

/**
 * Holds the pet tiles of the board and feeds new pets into the columns.
 */
public class SpawnLayer extends com.badlogic.gdx.scenes.scene2d.Group {
    /**
     * Tiles given to liftAboveDim stay in liftedGroup until releaseDimId empties the id pool and moves
     * them back into tileGroup.
     */
    final private com.badlogic.gdx.scenes.scene2d.Group tileGroup;
    final private com.badlogic.gdx.scenes.scene2d.Group liftedGroup;
    /**
     * A permutation of 0 to 7 that starts in order and is reshuffled in place by
     * applyPendingTypes.
     */
    final private int[] columnOrder;
    final private ColorBackground dimLayer;
    private final IdPool dimIds;
    /**
     * Per-column colour queues: spawnPet takes from the front and loadColumns appends.
     */
    private final com.badlogic.gdx.utils.IntArray[] columnColours;
    private final GameStage board;
    /**
     * Used as a stack, so pop hands out the most recently queued type first.
     */
    private final com.badlogic.gdx.utils.IntArray pendingTypes;

    public SpawnLayer(GameStage board) {
        this.tileGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        this.liftedGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        columnOrder = new int[8];
        this.dimLayer = new ColorBackground(0.7f);
        this.dimIds = new IdPool();
        this.columnColours = new com.badlogic.gdx.utils.IntArray[8];
        this.pendingTypes = new com.badlogic.gdx.utils.IntArray();
        this.board = board;

        setSize(480.0F, 480.0F);
        tileGroup.setSize(480.0F, 480.0F);
        liftedGroup.setSize(480.0F, 480.0F);
        addActor(tileGroup);
        addActor(dimLayer);
        addActor(liftedGroup);

        for (int i = 0; i < 8; i++) {
            columnColours[i] = new com.badlogic.gdx.utils.IntArray();
        }

        for (int i = 0; i < 8; i++) {
            columnOrder[i] = i;
        }
    }

    private static void clearGroup(com.badlogic.gdx.scenes.scene2d.Group group) {
        final SnapshotArray children = group.getChildren();
        // Index 0 is read on each pass, so the loop ends only if Tile.release takes the tile out
        // of this group.
        while (children.size > 0) {
            final Tile item = (Tile) children.get(0);
            Tile.release(item);
        }
    }

    /**
     * Not a plain getter. When no id is taken it first fades the dim layer in.
     */
    public int obtainDimId() {
        if (!dimIds.notEmpty()) {
            dimLayer.fadeIn(0.2f);
        }
        return dimIds.obtain();
    }

    public void applyPendingTypes() {
        if (pendingTypes.size > 0) {
            // Tiles at or above spawnY are skipped; for example, with the board at y 160, spawnY
            // is 800 - 160 - 5 = 635.
            final float skyContentBottom = 800.0F - board.getY();

            final float spawnY = skyContentBottom - 5;
            int i = 0;
            while (i < columnOrder.length) {
                boolean emptyColumn = true;
                // The shuffle runs on every pass, so columnOrder[i] names a random column each
                // time rather than a fixed one.
                ArrayShuffle.shuffle(this.columnOrder, com.badlogic.gdx.math.MathUtils.random);
                // Scans from row 7 down and takes the first tile that is not active, lies below
                // spawnY and is still type 0.
                for (int j = 8 - 1; j >= 0; j--) {
                    Cell cell = board.getCell(columnOrder[i], j);

                    Tile occupant = cell.getOccupant();

                    if (occupant == null) {
                        continue;
                    }
                    if (occupant.isActive())
                        continue;
                    if (occupant.getY() >= spawnY) {
                        continue;
                    }
                    if (occupant.getType() == 0) {
                        occupant.setType(pendingTypes.pop());
                        if (pendingTypes.size <= 0) {
                            return;
                        }
                        emptyColumn = false;
                        break;
                    }
                }
                // after a placement the columns are shuffled and scanned again
                if (emptyColumn) {
                    // i grows only when a scan finds no tile, so after eight such passes the loop
                    // ends and any remaining types wait for the next frame's call.
                    i++;
                }
            }
        }
    }

    /**
     * Type 0 marks the tile as waiting for applyPendingTypes to assign a type. The colour comes from
     * the column's saved list when it has entries; otherwise it is derived from
     * Limits.getColourCount()-1.
     */
    public Tile spawnPet(int column, int row) {
        final Tile newTile = Tile.obtain();

        newTile.setType(0);
        if (columnColours[column].size > 0) {
            newTile.setGemColour(columnColours[column].removeIndex(0));
        } else {
            // MathUtils.random(n) is inclusive, so a count of 5 gives colours 0 to 4.
            newTile.setGemColour(com.badlogic.gdx.math.MathUtils.random(Limits.getColourCount()-1));
        }
        final Cell cell = board.getCell(column, row);
        cell.setOccupant(newTile);
        tileGroup.addActor(newTile);
        return newTile;
    }

    public void liftAboveDim(Tile tile) {
        liftedGroup.addActor(tile);
    }

    public void addPending(int type) {
        pendingTypes.add(type);
    }

    /**
     * Only when the last id is given back does it fade the dim layer out and return every lifted
     * tile to tileGroup.
     */
    public void releaseDimId(int id) {
        dimIds.release(id);
        if (!dimIds.notEmpty()) {
            dimLayer.fadeOut(0.2f);
            final SnapshotArray lifted = liftedGroup.getChildren();
            while (lifted.size > 0) {
                // addActor takes the actor out of its old parent, so each pass shrinks lifted
                // until it is empty.
                tileGroup.addActor((Actor) lifted.peek());
            }
        }
    }

    public void loadTiles(int[][] tileCodes) {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // A code that decodes to null leaves the cell empty, and each decoded tile is
                // placed at its cell's position.
                final Tile occupant = Tile.decode(tileCodes[i][j]);
                final Cell cell = this.board.getCell(i, j);
                cell.setOccupant(occupant);
                if (occupant != null) {
                    occupant.setPosition(cell.getX(),
                            cell.getY());
                    tileGroup.addActor(occupant);
                }
            }
        }
    }

    public void loadColumns(int[][] colours) {
        for (int i = 0; i < 8; i++) {
            // Null columns are skipped, and entries are added after whatever is already queued
            // until reset clears them.
            if (colours[i] != null) {
                columnColours[i].addAll(colours[i]);
            }
        }
    }

    public void saveTiles(int[][] tileCodes) {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                final Cell cell = this.board.getCell(i, j);
                final Tile tile = cell.getOccupant();
                if (tile != null) {
                    // A selected tile is stored as its partner's code, and empty cells store -1.
                    tileCodes[i][j] = Tile.encode(tile.isSelected() ? tile.getPartner() : tile);
                } else {
                    tileCodes[i][j] = -1;
                }
            }
        }
    }

    public void clearGroups() {
        clearGroup(tileGroup);
        clearGroup(liftedGroup);
    }

    /**
     * The dim layer is hidden directly, without a fade.
     */
    public void reset() {
        clearGroups();
        dimLayer.setVisible(false);
        dimIds.clear();
        for (com.badlogic.gdx.utils.IntArray colList : columnColours) {
            colList.clear();
        }
        pendingTypes.clear();
    }

    public boolean isDimmed() {
        return dimLayer.isVisible();
    }


}
