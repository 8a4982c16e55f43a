package com.mivalio.mania.tiles;

import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;

/**
 * Marks tiles which are in process of cascading
 */
public class MatchMarker {

    private final Board board;

    public MatchMarker(Board board) {
        this.board = board;
    }

    /**
     * Repeatedly marks as falling every line and column of three or more equal
     * tiles that contains a falling or moving tile, until nothing changes.
     */
    public void markCascades() {
        // Clearing first keeps marks from an earlier call from seeding new cascades.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                Tile t = board.getCell(i, j).getOccupant();
                if (t != null) {
                    //clean up
                    t.setFalling(false);
                }
            }
        }

        for (int i = 0; i < 8; i++) {
            //initial map
            for (int j = 0; j < 8; j++) {
                // getOccupant() below is called only on cells flagged here.
                cascadable[i][j] = GameStage.canCascade(board.getCell(i, j));
            }
        }

        // Ends because changed is set only when a tile first becomes falling, which can happen at
        // most 64 times.
        while (true) {
            boolean changed = false;
            //lines
            for (int i = 0; i < 8; i++) {
                // j is advanced inside the loop body
                for (int j = 0; j <= 5; ) {
                    if (!cascadable[i][j]) {
                        j++;
                        continue;
                    }

                    Tile first = board.getCell(i, j).getOccupant();
                    int colour = first.getGemColour();
                    int cnt = 1;
                    //find how many identical adjusted
                    boolean hasMovingTile = first.isFalling() || first.isMoving();
                    j++;
                    Tile tile;
                    // tile keeps the current cell's tile for the falling and moving check.
                    while (j < 8 && cascadable[i][j] && (tile = board.getCell(i, j).getOccupant()).getGemColour() == colour) {
                        if (tile.isFalling() || tile.isMoving()) {
                            hasMovingTile = true;
                        }
                        cnt++;
                        j++;
                    }

                    // A run is marked when any of its tiles is falling or moving, so marking
                    // spreads to crossing runs on later passes.
                    if (cnt >= 3 && hasMovingTile) {
                        //possible match found
                        for (int k = cnt; k > 0; k--) {
                            Tile t = board.getCell(i, j - k).getOccupant();
                            if(!t.isFalling()){
                                t.setFalling(true);
                                changed = true;
                            }
                        }
                    }
                }
            }

            //columns
            for (int i = 0; i < 8; i++) {
                // j is advanced inside the loop body
                for (int j = 0; j <= 5; ) {
                    if (!cascadable[j][i]) {
                        j++;
                        continue;
                    }

                    Tile first = board.getCell(j, i).getOccupant();
                    int colour = first.getGemColour();
                    int cnt = 1;
                    //find how many identical adjusted
                    boolean hasMovingTile = first.isFalling() || first.isMoving();
                    j++;
                    while (j < 8 && cascadable[j][i] && board.getCell(j, i).getOccupant().getGemColour() == colour) {
                        Tile tile = board.getCell(j, i).getOccupant();
                        if (tile.isFalling() || tile.isMoving()) {
                            hasMovingTile = true;
                        }
                        cnt++;
                        j++;
                    }

                    if (cnt >= 3 && hasMovingTile) {
                        //possible match found

                        //remember to use j, j-cnt index of the tiles
                        for (int k = cnt; k > 0; k--) {
                            Tile t = board.getCell(j - k, i).getOccupant();
                            // Already falling tiles do not set changed, so they cannot keep the
                            // loop running.
                            if(!t.isFalling()){
                                t.setFalling(true);
                                changed = true;
                            }
                        }
                    }
                }
            }

            if (!changed) {
                return;
            }
        }
    }

    private final boolean[][] cascadable = new boolean[8][8];
}
