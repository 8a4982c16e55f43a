package com.mivalio.mania.game.board;

import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.util.ArrayShuffle;

/**
 * Gives one tile object type 14 or 15 each round, and counts a hit when such a tile sits on its
 * column's target row.
 */
public class ShotPlanner {
    private final int[] exitRow = new int[8];
    private final int[] order = new int[8];
    private final GameStage board;

    public ShotPlanner(GameStage board) {
        this.board = board;
        for (int i = 0; i < 8; i++) {
            this.order[i] = i;
        }
    }

    /**
     * Type 14 adds to object1Collected and any other type adds to object2Collected. Once both
     * goals are met, the level ends and no further bonus is queued.
     */
    private void collectObject(int objectType) {
        if (objectType == 14) {
            LevelState.object1Collected++;
        } else {
            LevelState.object2Collected++;
        }
        if (LevelState.object1Collected >= LevelState.object1Goal && LevelState.object2Collected >= LevelState.object2Goal) {
            LevelState.goalMet = true;
            return;
        }
        PlanFireAction fireAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(PlanFireAction.class);
        fireAction.board = this.board;
        fireAction.objectType = nextObjectType();
        // The next bonus is shown after a 0.5s delay.
        this.board.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.5f, fireAction));
    }

    private int nextObjectType() {
        // Gives 15 when fewer object 1 hits remain than object 2 hits, otherwise 14; ties give 14.
        // With goals 5 and 5, object 1 at 3 and object 2 at 1: 2 < 4, so 15.
        return LevelState.object1Goal - LevelState.object1Collected < LevelState.object2Goal - LevelState.object2Collected ? 15 : 14;
    }

    public void placeFirstObject() {
        for (int col = 0; col < 8; col++) {
            // A column with no passable cell keeps row 0 as its target.
            this.exitRow[col] = 0;
            for (int row = 0; row < 8; row++) {
                if (this.board.getCell(col, row).isPassable()) {
                    this.exitRow[col] = row;
                    break;
                }
            }
        }
        int objectType = nextObjectType();
        // Level 10 always uses the tile at column 2, row 7.
        if (LevelState.levelId == 10) {
            this.board.getCell(2, 7).getOccupant().setType(objectType);
            return;
        }
        // Rows go from 7 down, with columns shuffled per row. The first occupied cell whose state
        // is not 1 gets the object type; if none qualifies, nothing changes.
        for (int row = 7; row >= 0; row--) {
            ArrayShuffle.shuffle(this.order, MathUtils.random);
            for (int i = 0; i < this.order.length; i++) {
                Cell cell = this.board.getCell(this.order[i], row);
                Tile tile = cell.getOccupant();
                if (tile != null && cell.getState() != 1) {
                    tile.setType(objectType);
                    return;
                }
            }
        }
    }

    public void tick(float delta) {
        for (int col = 0; col < 8; col++) {
            Tile tile = this.board.getCell(col, this.exitRow[col]).getOccupant();
            if (tile != null && tile.isSpecialType() && tile.isUnlocked()) {
                collectObject(tile.getType());
                tile.setActive(true);
                // Locking after the unlocked check makes each tile count only once across ticks.
                tile.lock();
                tile.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.15f, com.badlogic.gdx.scenes.scene2d.actions.Actions.action(HighlightAction.class)));
            }
        }
    }
}
