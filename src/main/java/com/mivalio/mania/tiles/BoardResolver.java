/*
 * Resolves one pooled group of matched tiles that were gathered through add and mergeFrom; finish
 * must be the last call. A group of exactly three goes to clearAll, and a larger group goes to
 * resolveMatches. resolveMatches copies the tiles into an 8x8 working grid limited to the group's
 * bounding box and counts horizontal and vertical runs of three or more. It marks tiles that sit
 * in both kinds of run, and picks one target tile in each longer run to become a bonus. It then
 * plays burst effects, schedules blasts, slides unmarked tiles onto the nearest marked one and
 * totals the score through ScoreKeeper. finish then clears each tile's resolver and returns the
 * instance to the pool.
 */
package com.mivalio.mania.tiles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Board;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.popup2.TimedSprite;
import com.mivalio.mania.game.score.ScoreKeeper;

/**
 * Resolves a group of matched tiles.
 * It determines which tiles should be broken, where bonus tiles should be
 * created, and totals up the score achieved.
 */
public class BoardResolver implements Pool.Poolable {
    /**
     * Offset pairs (dRow[i], dCol[i]) are (0,-1), (-1,0), (1,0) and (0,1): the four orthogonal
     * neighbours that the outward search steps through, in that order.
     */
    private static final int[] dRow = new int[]{0, -1, 1, 0};
    private static final int[] dCol = new int[]{-1, 0, 0, 1};

    /**
     * Set by checkSwappedTile inside finish: true when any tile in the group isSelected. It is
     * passed to ScoreKeeper.scoreFor.
     */
    private boolean hasSwappedTile;
    private final Array gems;
    private final Tile[][] cells;
    /**
     * Per-cell count of runs the cell belongs to (0, 1 or 2). It is zeroed inside the same pass
     * that turns it into marks.
     */
    private final byte[][] runCounts;
    /**
     * 0 is a plain matched tile, 1 lies in both a horizontal and a vertical run, 2 or 3 is the
     * target of a horizontal or vertical run of four, and 4 is the target of a run of five or
     * more. Any nonzero value is passed to setBonus.
     */
    private final int[][] marks;

    /**
     * Every instance obtained here must reach release, either directly or through finish or
     * mergeFrom.
     */
    public static BoardResolver instance() {
        return Pools.obtain(BoardResolver.class);
    }

    public BoardResolver() {
        this.gems = new Array(true, 8);
        this.cells = new Tile[8][8];
        this.runCounts = new byte[8][8];
        this.marks = new int[8][8];
    }

    /**
     * Runs longer than five are split in halves recursively, so EffectPool is only asked for sizes
     * 3 to 5. For example, cols 7 becomes a run of 3 at col and a run of 4 at col + 3.
     */
    private static void playRun(int row, int col, int rows, int cols) {
        assert rows == 1 || cols == 1;

        int run = rows == 1 ? cols : rows;

        if (rows == 1) {
            assert cols >= 3;
            if (cols > 5) {
                int half = cols / 2;
                playRun(row, col, 1, half);
                playRun(row, col + half, 1, cols - half);
                return;
            }

        } else {
            assert rows >= 3;
            if (rows > 5) {
                int half = rows / 2;
                playRun(row, col, half, 1);
                playRun(row + half, col, rows - half, 1);
                return;
            }
        }

        Animation<TextureRegion> matchBurst = EffectPool.getEffect(run);

        // Offsets the sprite by half the run's pixel length, in 60-pixel cells. A vertical run of
        // four gets an x offset of 4*60*0.5 = 120 and a y offset of 30. Single-row runs are
        // rotated 90 degrees.
        TimedSprite.spawn(matchBurst, 0.3f, rows * 60 * 0.5f + Board.cellX(row),
                cols * 60 * 0.5f + Board.cellY(col), rows == 1 ? 90f : 0f);
    }

    public static void release(BoardResolver instance) {
        Pools.free(instance);
    }

    /**
     * Only unmarked cells in the run are considered. It returns at once a tile whose pair's
     * from-piece is itself; otherwise the last tile that has a pair; otherwise the pair-less tile
     * with the smallest elapsed time; and null when every cell is already marked.
     */
    private Tile pickTarget(int fr, int tr, int fc, int tc) {
        Tile fallback = null;
        float fallbackElapsed = -1;

        final Tile[][] cells = this.cells;
        final int[][] marks = this.marks;
        Tile last = null;

        for (int r = fr; r <= tr; r++) {
            for (int c = fc; c <= tc; c++) {
                if (marks[r][c] == 0) {
                    Tile gem = cells[r][c];

                    assert gem != null;

                    if (gem.pair != null) {
                        if (gem.pair.getFromPiece() == gem) {
                            return gem;
                        }
                        last = gem;
                    } else if (fallbackElapsed == -1 || gem.getElapsed() < fallbackElapsed) {
                        fallbackElapsed = gem.getElapsed();
                        fallback = gem;
                    }
                }
            }
        }

        if (last == null) {
            last = fallback;
        }
        return last;
    }

    private boolean anyFalling() {
        for (Tile gem : (Iterable<Tile>) gems) {
            if (gem.isFalling()) {
                return true;
            }
        }
        return false;
    }

    private void resolveMatches() {
        Tile gem;

        // The bounds start inverted so the first tile sets them; after the loop, fr..tr and fc..tc
        // enclose every grouped tile.
        int fr = 8, tr = -1;
        int fc = 8, tc = -1;

        for (Tile a : (Iterable<Tile>) gems) {
            fr = Math.min(a.getRow(), fr);
            tr = Math.max(a.getRow(), tr);
            fc = Math.min(a.getColumn(), fc);
            tc = Math.max(a.getColumn(), tc);
        }

        final Tile[][] cells = this.cells;
        final byte[][] runCounts = this.runCounts;
        final int[][] marks = this.marks;

        for (Tile a : (Iterable<Tile>) gems) {
            cells[a.getRow()][a.getColumn()] = a;
        }

        // The last column or row at which a run of three can still start inside the bounds; for
        // example, fc = 2 and tc = 6 give colsNum 4.
        int colsNum = tc + 1 - 3;
        int rowsNum = tr + 1 - 3;
        int r, c;

        // Count horizontal runs.
        for (r = fr; r <= tr; r++) {
            // The inner while moves c past the run, so afterwards c - run is the run's first
            // column; the for's c++ then skips the empty cell that ended the run.
            for (c = fc; c <= colsNum; c++) {
                if (cells[r][c] != null) {
                    int run = 1;
                    while (++c <= tc && cells[r][c] != null) {
                        run++;
                    }

                    if (run >= 3) {
                        for (; run > 0; run--) {
                            runCounts[r][c - run]++;
                        }
                    }
                }
            }
        }

        // Count vertical runs.
        for (c = fc; c <= tc; c++) {
            for (r = fr; r <= rowsNum; r++) {
                if (cells[r][c] != null) {
                    int run = 1;
                    while (++r <= tr && cells[r][c] != null) {
                        run++;
                    }

                    if (run >= 3) {
                        for (; run > 0; run--) {
                            runCounts[r - run][c]++;
                        }
                    }
                }
            }
        }

        // Finalize the marks array.
        for (r = fr; r <= tr; r++) {
            for (c = fc; c <= tc; c++) {
                if (runCounts[r][c] == 2) {
                    // Part of both a horizontal and a vertical run.
                    marks[r][c] = 1;
                } else {
                    marks[r][c] = 0;
                }
                // Zeroing here leaves runCounts clean for the next use of this pooled instance.
                runCounts[r][c] = 0;
            }
        }

        // Base score comes from the group size and the swap flag; run points and per-tile points
        // are added below.
        int totalScore = ScoreKeeper.scoreFor(gems.size, hasSwappedTile);

        // Initiate horizontal breaks.
        for (r = fr; r <= tr; r++) {
            // Repeats the run scan of the counting pass, this time acting on each run it finds.
            for (c = fc; c <= colsNum; c++) {
                if (cells[r][c] != null) {
                    int run = 1;
                    while (++c <= tc && cells[r][c] != null) {
                        run++;
                    }

                    if (run >= 3) {
                        playRun(r, c - run, 1, run);

                        // A run of four gives bonus 2 here; five or more gives 4. Because
                        // pickTarget skips marked cells, a tile already marked 1 keeps that mark.
                        if (run > 3) {
                            gem = pickTarget(r, r, c - run, c - 1);
                            if (gem != null) {
                                marks[gem.getRow()][gem.getColumn()] = run == 4 ? 2 : 4;
                            }
                        }

                        totalScore += ScoreKeeper.runPoints(run);
                    }
                }
            }
        }

        // Initiate vertical breaks.
        for (c = fc; c <= tc; c++) {
            for (r = fr; r <= rowsNum; r++) {
                if (cells[r][c] != null) {
                    int run = 1;
                    while (++r <= tr && cells[r][c] != null) {
                        run++;
                    }

                    if (run >= 3) {
                        playRun(r - run, c, run, 1);

                        if (run > 3) {
                            gem = pickTarget(r - run, r - 1, c, c);
                            if (gem != null) {
                                // Vertical runs use bonus 3 for a run of four, where horizontal
                                // runs use 2.
                                marks[gem.getRow()][gem.getColumn()] = run == 4 ? 3 : 4;
                            }
                        }

                        totalScore += ScoreKeeper.runPoints(run);
                    }
                }
            }
        }

        // Animate all matched tiles.
        for (r = fr; r <= tr; r++) {
            for (c = fc; c <= tc; c++) {
                gem = cells[r][c];
                if (gem != null) {
                    gem.setActive(true);
                    gem.addActionOf(0.2f, BlastAction.class);
                    // Unmarked tiles slide onto a marked tile; marked tiles stay in place and
                    // become bonus tiles.
                    int mark = marks[r][c];
                    if (mark == 0) {
                        Tile related = null;
                        // Search outwards for the nearest marked tile.
                        int distance = 1;
                        // Checks the four neighbours at growing distances; the first marked,
                        // in-bounds tile found at the smallest distance wins. continue search then
                        // exits, because related is now set. The assert expects a hit within 8
                        // cells.
                        search:
                        while (related == null) {
                            assert distance < 8;
                            for (int i = 0; i < 4; i++) {
                                int nearRow = r + dRow[i] * distance;
                                int nearCol = c + dCol[i] * distance;
                                if (nearRow >= fr && nearRow <= tr && nearCol >= fc && nearCol <= tc) {
                                    if (marks[nearRow][nearCol] != 0) {
                                        related = cells[nearRow][nearCol];
                                        distance++;
                                        continue search;
                                    }
                                }
                            }
                            distance++;
                        }

                        if (related != null) {
                            // Move onto the marked tile after a short delay.
                            gem.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.28f,
                                    com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(related.getX(), related.getY(), 0.22f, Interpolation.sine)));
                            gem.lockFor(0.5f);
                        }
                    } else {
                        gem.setBonus(mark);
                        gem.lockFor(0.5f);
                    }
                    gem.getCell().damage(0.5f);
                    gem.getCell().hitNeighbours(0.5f);
                    gem.addExchangeAction(0.2f, null);

                    totalScore += ScoreKeeper.pointsFor(gem);
                }
            }
        }

        // Clear the working grid.
        for (r = fr; r <= tr; r++) {
            for (c = fc; c <= tc; c++) {
                // Resets the grid cells to null, because the run scans treat any non-null cell as
                // part of the group.
                cells[r][c] = null;
            }
        }

        // Centre of the bounding box in 60-pixel cells, since (fc + tc + 1) * 30 is half of (fc +
        // tc + 1) * 60; for example, fc = 2 and tc = 4 give ax = 210.
        int ay, ax = (fc + tc + 1) * 30;
        ay = (fr + tr + 1) * 30;
        ScoreKeeper.addScoreAt(totalScore, ay, ax, ((Tile) gems.get(0)).getGemColour());

        SoundManager.playSound(SoundManager.SND_MATCH_MORE);
    }

    /**
     * Scores three tiles as one run of three. Each tile grows to 1.15 over 0.06 s, shrinks to
     * 0.382 from 0.06 s to 0.30 s and fades from 0.24 s to 0.30 s, which matches lockFor(0.3f).
     */
    private void clearAll() {
        int totalScore = ScoreKeeper.scoreFor(3, hasSwappedTile);
        totalScore += ScoreKeeper.runPoints(3);
        for (Tile gem : (Iterable<Tile>) gems) {
            gem.setActive(true);
            gem.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.15f, 1.15f, 0.06f, Interpolation.sineOut),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.06f, com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.382f, 0.382f, 0.24f, Interpolation.sineIn)),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.24f, com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.06f, Interpolation.sineOut))));
            gem.lockFor(0.3f);
            gem.getCell().damage(0.3f);
            gem.getCell().hitNeighbours(0.3f);
            gem.trigger(null);

            totalScore += ScoreKeeper.pointsFor(gem);
        }
        // The score popup is anchored at the centre of the tile at index 1.
        Tile anchor = (Tile) gems.get(1);
        ScoreKeeper.addScoreAt(totalScore, anchor.getCenterX(), anchor.getCenterY(), anchor.getGemColour());

        SoundManager.playSound(SoundManager.SND_MATCH_3);
    }

    /**
     * Stores the result in the field, for scoring, and also returns it.
     */
    private boolean checkSwappedTile() {
        hasSwappedTile = false;
        for (Tile gem : (Iterable<Tile>) gems) {
            if (gem.isSelected()) {
                hasSwappedTile = true;
                break;
            }
        }
        return hasSwappedTile;
    }

    /**
     * A tile joins only one resolver; its resolver stays set until finish clears it.
     */
    public void add(Tile gem) {
        if (gem.resolver == null) {
            gem.resolver = this;
            gems.add(gem);
        }
    }

    @Override
    public void reset() {
        gems.clear();
    }

    /**
     * Moves every tile of the other resolver here without the resolver check, then releases it.
     */
    public void mergeFrom(BoardResolver other) {
        // The other resolver is freed here, which clears its list, so the caller must not use it
        // afterwards.
        assert other != this;
        for (Tile gem : (Iterable<Tile>) other.gems) {
            gem.resolver = this;
            gems.add(gem);
        }
        BoardResolver.release(other);
    }

    /**
     * Frees this instance before returning, so no reference to it may be used after the call.
     */
    public void finish() {
        assert gems.size >= 3;

        // Resolves only if a tile is selected or no tile is still falling. Either way each
        // tile's resolver is cleared and this resolver is released.
        if (checkSwappedTile() || !anyFalling()) {
            // Exactly three tiles take the simpler clearAll; four or more go through full run
            // detection.
            if (gems.size == 3) {
                clearAll();
            } else {
                resolveMatches();
            }
        }
        // Clears each tile's resolver so it can join a later group.
        while (gems.size > 0) {
            ((Tile) gems.pop()).resolver = null;
        }

        BoardResolver.release(this);
    }
}
