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
     * Tiles given to recyclePet stay in rightGroup until advance empties the counter and moves
     * them back into leftGroup.
     */
    final private com.badlogic.gdx.scenes.scene2d.Group leftGroup;
    final private com.badlogic.gdx.scenes.scene2d.Group rightGroup;
    final private int[] columnOrder;
    final private ColorBackground moveTimer;
    private final IdPool counter;
    private final com.badlogic.gdx.utils.IntArray[] columns;
    private final GameStage board;
    private final com.badlogic.gdx.utils.IntArray pendingPets;

    public SpawnLayer(GameStage board) {
        this.leftGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        this.rightGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        // Starts as 0..7 and is shuffled in place on every spawn scan.
        columnOrder = new int[8];
        this.moveTimer = new ColorBackground(0.7f);
        this.counter = new IdPool();
        this.columns = new com.badlogic.gdx.utils.IntArray[8];
        this.pendingPets = new com.badlogic.gdx.utils.IntArray();
        this.board = board;

        setSize(480.0F, 480.0F);
        leftGroup.setSize(480.0F, 480.0F);
        rightGroup.setSize(480.0F, 480.0F);
        addActor((Actor) leftGroup);
        addActor(moveTimer);
        addActor((Actor) rightGroup);

        for (int i = 0; i < 8; i++) {
            columns[i] = new com.badlogic.gdx.utils.IntArray();
        }

        for (int i = 0; i < 8; i++) {
            columnOrder[i] = i;
        }
    }

    /**
     * The loop ends only when release has removed the tile from the group.
     */
    private static void clearGroup(com.badlogic.gdx.scenes.scene2d.Group group) {
        final SnapshotArray children = group.getChildren();
        while (children.size > 0) {
            final Tile item = (Tile) children.get(0);
            Tile.release(item);
        }
    }

    /**
     * Not a plain getter. When the counter is empty it first fades the move timer in.
     */
    public int getRemaining() {
        if (!counter.notEmpty()) {
            moveTimer.fadeIn(0.2f);
        }
        return counter.obtain();
    }

    /**
     * Pending types go to tiles of type 0 that are inactive and lie below spawnY. Each column is
     * scanned from row 7 down to row 0. After a placement, i is not advanced, so the next pass
     * scans a freshly shuffled order. i counts passes that placed nothing, and the loop ends after
     * eight of them. Types that were not placed stay pending for the next frame.
     */
    public void spawnPets() {
        if (pendingPets.size > 0) {
            final float skyContentBottom = 800.0F - board.getY();

            final float spawnY = skyContentBottom - 5;
            int i = 0;
            while (i < columnOrder.length) {
                boolean emptyColumn = true;
                ArrayShuffle.shuffle(this.columnOrder, com.badlogic.gdx.math.MathUtils.random);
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
                        occupant.setType(pendingPets.pop());
                        // Returns as soon as the last pending type is used.
                        if (pendingPets.size <= 0) {
                            return;
                        }
                        emptyColumn = false;
                        break;
                    }
                }
                // after a placement the columns are shuffled and scanned again
                if (emptyColumn) {
                    i++;
                }
            }
        }
    }

    /**
     * Type 0 marks the tile as waiting for spawnPets to assign a type. The direction comes from
     * the column's saved list when it has entries; otherwise it is derived from
     * Limits.getLimit()-1.
     */
    public Tile spawnPet(int column, int row) {
        final Tile newBlock = Tile.obtain();

        newBlock.setType(0);
        if (columns[column].size > 0) {
            newBlock.setDirection(columns[column].removeIndex(0));
        } else {
            newBlock.setDirection(com.badlogic.gdx.math.MathUtils.random(Limits.getLimit()-1));
        }
        final Cell cell = board.getCell(column, row);
        cell.setOccupant(newBlock);
        leftGroup.addActor(newBlock);
        return newBlock;
    }

    public void recyclePet(Tile tile) {
        rightGroup.addActor(tile);
    }

    public void addPending(int column) {
        pendingPets.add(column);
    }

    /**
     * Only when the counter becomes empty does it fade the timer out and return every recycled
     * tile to leftGroup.
     */
    public void advance(int column) {
        counter.release(column);
        if (!counter.notEmpty()) {
            moveTimer.fadeOut(0.2f);
            final SnapshotArray recycled = rightGroup.getChildren();
            while (recycled.size > 0) {
                leftGroup.addActor((Actor) recycled.peek());
            }
        }
    }

    /**
     * Expects an 8x8 array indexed by column, then row. A code that Tile.decode maps to null
     * leaves the cell empty.
     */
    public void loadPets(int[][] board) {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                final Tile occupant = Tile.decode(board[i][j]);
                final Cell cell = this.board.getCell(i, j);
                cell.setOccupant(occupant);
                if (occupant != null) {
                    occupant.setPosition(cell.getX(),
                            cell.getY());
                    leftGroup.addActor(occupant);
                }
            }
        }
    }

    /**
     * A null entry leaves that column's saved list untouched.
     */
    public void loadColumns(int[][] board) {
        for (int i = 0; i < 8; i++) {
            if (board[i] != null) {
                columns[i].addAll(board[i]);
            }
        }
    }

    /**
     * Fills the caller's 8x8 array. Empty cells get -1, and a selected tile is stored as its
     * partner.
     */
    public void saveColumns(int[][] board) {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                final Cell cellData = this.board.getCell(i, j);
                final Tile tile = cellData.getOccupant();
                if (tile != null) {
                    board[i][j] = Tile.encode(tile.isSelected() ? tile.getPartner() : tile);
                } else {
                    board[i][j] = -1;
                }
            }
        }
    }

    public void clearGroups() {
        clearGroup(leftGroup);
        clearGroup(rightGroup);
    }

    /**
     * The timer is hidden directly, without a fade.
     */
    public void reset() {
        clearGroups();
        moveTimer.setVisible(false);
        counter.clear();
        for (com.badlogic.gdx.utils.IntArray colList : columns) {
            colList.clear();
        }
        pendingPets.clear();
    }

    public boolean isMoving() {
        return moveTimer.isVisible();
    }


}
