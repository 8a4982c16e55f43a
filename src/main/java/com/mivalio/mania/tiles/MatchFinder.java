package com.mivalio.mania.tiles;

import com.badlogic.gdx.utils.Array;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;

/**
 * Looks for straight runs of three or more tiles with the same colour, among cells for which
 * GameStage.canMatch holds.
 */
public class MatchFinder {

    private final Board board;

    public MatchFinder(Board board) {
        this.board = board;
    }

    /**
     * Returns at the first run found and changes no tile or group.
     */
    public boolean hasMatch() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                matchable[i][j] = GameStage.canMatch(board.getCell(i, j));
            }
        }

        //lines
        for (int i = 0; i < 8; i++) {
            // j is advanced inside the loop body
            for (int j = 0; j <= 5; ) {
                // A run of three must start at index 5 or lower, so later start positions are
                // never scanned.
                if (!matchable[i][j]) {
                    j++;
                    continue;
                }

                int colour = board.getCell(i, j).getOccupant().getGemColour();
                int cnt = 1;
                //find how many identical adjusted
                j++;
                // After this loop j is the first index past the run, so scanning resumes there and
                // no run is counted twice.
                while (j < 8 && matchable[i][j] && board.getCell(i, j).getOccupant().getGemColour() == colour) {
                    cnt++;
                    j++;
                }

                if (cnt >= 3) {
                    //possible match found
                    return true;
                }
            }
        }

        //columns
        for (int i = 0; i < 8; i++) {
            // j is advanced inside the loop body
            for (int j = 0; j <= 5; ) {
                if (!matchable[j][i]) {
                    j++;
                    continue;
                }

                int colour = board.getCell(j, i).getOccupant().getGemColour();
                int cnt = 1;
                //find how many identical adjusted
                j++;
                while (j < 8 && matchable[j][i] && board.getCell(j, i).getOccupant().getGemColour() == colour) {
                    cnt++;
                    j++;
                }

                if (cnt >= 3) {
                    //possible match found
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unordered with initial capacity 16; removeValue may reorder it, so groups are finished in no
     * fixed order.
     */
    private final Array groups = new Array(false, 16);

    /**
     * Collects every line and column of three or more equal tiles into groups,
     * merging groups that share tiles, and finishes all of them.
     */
    public void resolveMatches() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                matchable[i][j] = GameStage.canMatch(board.getCell(i, j));
            }
        }

        //lines

        for (int i = 0; i < 8; i++) {
            // j is advanced inside the loop body
            for (int j = 0; j <= 5; ) {
                if (!matchable[i][j]) {
                    j++;
                    continue;
                }

                int colour = board.getCell(i, j).getOccupant().getGemColour();
                int cnt = 1;
                //find how many identical adjusted
                j++;
                while (j < 8 && matchable[i][j] && board.getCell(i, j).getOccupant().getGemColour() == colour) {
                    cnt++;
                    j++;
                }

                if (cnt >= 3) {
                    //possible match found
                    BoardResolver group = BoardResolver.instance();
                    groups.add(group);
                    //j is the end index of the run
                    for (int k = cnt; k > 0; k--) {
                        // j is one past the run, so k from cnt down to 1 visits j-cnt to j-1. A
                        // run at 2,3,4 leaves j=5 and reads 5-3, 5-2 and 5-1.
                        Tile t = board.getCell(i, j - k).getOccupant();
                        group.add(t);
                    }
                }
            }
        }

        //columns
        for (int i = 0; i < 8; i++) {
            // j is advanced inside the loop body
            for (int j = 0; j <= 5; ) {
                if (!matchable[j][i]) {
                    j++;
                    continue;
                }

                int colour = board.getCell(j, i).getOccupant().getGemColour();
                int cnt = 1;
                //find how many identical adjusted
                j++;
                while (j < 8 && matchable[j][i] && board.getCell(j, i).getOccupant().getGemColour() == colour) {
                    cnt++;
                    j++;
                }

                if (cnt >= 3) {
                    //possible match found

                    //remember to use j, j-cnt index of the tiles
                    BoardResolver group = null;
                    // Joins the column run with the groups its tiles already reference.
                    // removeValue compares by identity, so only that exact group leaves the list
                    // before being merged into group.
                    for (int k = cnt; k > 0; k--) {
                        Tile t = board.getCell(j - k, i).getOccupant();
                        if (t.resolver != null) {
                            if (group == null) {
                                //pick up the resolver
                                group = t.resolver;
                            } else if (t.resolver != group) {
                                //merge any potential groups
                                groups.removeValue(t.resolver, true);
                                group.mergeFrom(t.resolver);
                            }
                        }
                    }
                    // No tile in the run referenced a group, so the run gets a group of its own.
                    if (group == null) {
                        group = BoardResolver.instance();
                        groups.add(group);
                    }
                    for (int k = cnt; k > 0; k--) {
                        Tile t = board.getCell(j - k, i).getOccupant();
                        group.add(t);
                    }
                }
            }
        }

        //finish all groups
        while (groups.size > 0) {
            BoardResolver group;
            // Popping empties the list, so the next call starts with no leftover groups.
            group = (BoardResolver) groups.pop();

            group.finish();
        }
    }

    /**
     * Shared by both scans; each call refills it before use.
     */
    private final boolean[][] matchable = new boolean[8][8];
}
