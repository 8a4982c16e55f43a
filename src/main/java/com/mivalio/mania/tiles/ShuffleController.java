package com.mivalio.mania.tiles;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Cell;
import com.mivalio.mania.board.GameStage;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rearranges pieces on the 8x8 board until no line of three is already formed and at least one
 * swap can make a match.
 */
public class ShuffleController {
    private final GameStage board;
    private final MatchFinder2 solver;

    /**
     * Filled by shuffleUnlocked or shuffleAll in x-major order. It must hold exactly one piece per
     * true cell in markedGrid, or get(i) in shuffleBoard runs past the end. It is emptied after
     * every shuffle.
     */
    private final List shuffleList = new ArrayList(64);
    private final boolean[][] markedGrid;
    private final boolean[][] candidateGrid;
    private boolean piecesHidden;

    public ShuffleController(GameStage board, MatchFinder2 solver) {
        markedGrid = new boolean[8][8];
        candidateGrid = new boolean[8][8];
        this.board = board;
        this.solver = solver;
    }

    /**
     * Shuffles the collected pieces over the marked cells until the layout is valid.
     */

    private void shuffleBoard(boolean keepValid) {
        // Stays 0 when keepValid is set and the current layout already passes, so the log then
        // reports no shuffle.
        int times = 0;    // shuffle time
        // When keeping a valid layout, shuffle only if the current layout is not valid
        if (!keepValid || !isValidLayout()) {
            // There is no cap on attempts. The loop ends only when isValidLayout returns true, and
            // it always shuffles at least once once entered.
            do {
                ++times;
                Collections.shuffle(this.shuffleList, MathUtils.random);
                // i: index of the next piece in the list
                int i = 0;
                // Same x-major order as the collecting loops, so each marked cell gets one piece
                // and i ends equal to the list size.
                for (int x = 0; x < 8; ++x) {
                    for (int y = 0; y < 8; ++y) {
                        if (!this.markedGrid[x][y]) continue;
                        Tile piece = (Tile) this.shuffleList.get(i);
                        Cell cell = this.board.getCell(x, y);
                        cell.setOccupant(piece);
                        ++i;
                    }
                }
            } while (!this.isValidLayout());
        }
        Logger.log(this, "Shuffle " + times + " times");
        this.shuffleList.clear();
    }

    /**
     * False as soon as three equal colours sit in a row among candidate cells. Otherwise the
     * answer comes from solver.findAndMark. Colours are compared by getGemColour, the same key
     * MatchFinder2 uses for lines.
     */
    private boolean isValidLayout() {
        int y;
        // Mark down the board status in a grid
        for (int x = 0; x < 8; ++x) {
            for (y = 0; y < 8; ++y) {
                // Same predicate MatchFinder2.loadGrids uses for its line grid, so both checks see
                // the same set of cells.
                this.candidateGrid[x][y] = GameStage.canMatch(this.board.getCell(x, y));
            }
        }

        // Check if there are three good pieces in a horizontal row
        for (int x = 0; x < 8; ++x) {
            scanRow:
            for (y = 0; y <= 5; ) {
                if (!this.candidateGrid[x][y]) {
                    ++y;    // Cells that cannot take part in a line are skipped
                    continue;
                }
                // Relies on every candidate cell having an occupant.
                int colour = this.board.getCell(x, y).getOccupant().getGemColour();
                int match = 1;
                // Keep checking the following cells, three in a line make the layout invalid
                do {
                    // A broken run resumes from the cell that broke it. For A A B B B at y 0..4,
                    // the scan stops at y=2 and then finds B B B there. Passing the edge re-tests
                    // y <= 5 and leaves the row.
                    if (++y >= 8 || !this.candidateGrid[x][y] || this.board.getCell(x, y).getOccupant().getGemColour() != colour)
                        continue scanRow;
                } while (++match != 3);
                return false;
            }
        }
        // Check if there are three good pieces in a vertical row
        for (y = 0; y < 8; ++y) {
            scanColumn:
            for (int x = 0; x <= 5; ) {
                if (!this.candidateGrid[x][y]) {
                    ++x;
                    continue;
                }
                int colour = this.board.getCell(x, y).getOccupant().getGemColour();
                int match = 1;
                do {
                    if (++x >= 8 || !this.candidateGrid[x][y] || this.board.getCell(x, y).getOccupant().getGemColour() != colour)
                        continue scanColumn;
                } while (++match != 3);
                return false;
            }
        }
        // There is no ready-made line of three, so the layout is valid only
        // if some swap can make a match.
        return this.solver.findAndMark();
    }

    /**
     * Only passable cells that can hold a tile take part. keepValid is true, so a board that
     * already passes is left as it is, but the sound still plays.
     */
    public void shuffleUnlocked() {
        int x;
        // Mark down the position of movable location
        for (x = 0; x < 8; ++x) {
            int y = 8;
            while (--y >= 0) {
                Cell cell = this.board.getCell(x, y);
                if (cell.isPassable() && cell.canHoldTile()) {
                    this.markedGrid[x][y] = true;
                    continue;
                }
                this.markedGrid[x][y] = false;
            }
        }

        // Take the pieces out of the marked cells
        for (x = 0; x < 8; ++x) {
            int y = 0;
            while (y < 8) {
                if (this.markedGrid[x][y]) {
                    this.shuffleList.add(this.board.createTile(x, y));
                }
                ++y;
            }
        }
        this.shuffleBoard(true);
        SoundManager.playSound(SoundManager.SND_SHUFFLE);
    }

    /**
     * Every non-null, non-special piece takes part, and at least one shuffle always runs.
     */
    public void shuffleAll() {
        Tile piece;
        // Collect every piece that is not of a special type
        for (int x = 0; x < 8; ++x) {
            for (int y = 0; y < 8; ++y) {
                Cell cell = this.board.getCell(x, y);
                piece = cell.getOccupant();
                if (piece != null && !piece.isSpecialType()) {
                    // Every cell is rewritten, so marks from an earlier call never leak into this
                    // one.
                    this.markedGrid[x][y] = true;
                    this.shuffleList.add(piece);
                    continue;
                }
                this.markedGrid[x][y] = false;
            }
        }
        this.shuffleBoard(false);
        SoundManager.playSound(SoundManager.SND_SHUFFLE);
    }

    /**
     * After hidePieces, pieces stay marked and start moving after 0.22, just past the 0.2
     * hide animation. Otherwise there is no delay.
     */
    public void showPieces() {
        Cell cell;
        Tile piece;
        // Delay the animation when the pieces were hidden before
        float delay = this.piecesHidden ? 0.22f : 0.0f;

        // set the piece rendering status
        for (int x = 0; x < 8; ++x) {
            for (int y = 0; y < 8; ++y) {
                cell = this.board.getCell(x, y);
                piece = cell.getOccupant();
                if (piece == null) continue;
                if (this.piecesHidden) {
                    piece.setMarked(true);
                } else {
                    piece.getColor().a = 0.0f;
                }
                // The sequence includes PieceSettleAction, which clears the mark set above.
                piece.addAction(Actions.sequence(Actions.delay(delay), Actions.parallel(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f), Actions.moveTo(cell.getX(), cell.getY()), Actions.action(PieceSettleAction.class)), Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineOut), Actions.alpha(1.0f, 0.3f, Interpolation.sineOut))));
            }
        }
        // Cleared so a later call with no hidePieces before it runs with no delay.
        this.piecesHidden = false;
    }

    public void hidePieces() {
        // Makes the next showPieces wait for this 0.2 animation.
        this.piecesHidden = true;
        for (int x = 0; x < 8; ++x) {
            for (int y = 0; y < 8; ++y) {
                Tile piece = this.board.getCell(x, y).getOccupant();
                if (piece == null) continue;
                piece.setScale(1.0f, 1.0f);
                piece.getColor().a = 1.0f;
                piece.addAction(Actions.parallel(Actions.scaleTo(0.0f, 0.0f, 0.2f, Interpolation.sineOut), Actions.alpha(0.0f, 0.2f, Interpolation.sineOut)));
            }
        }
    }
}
