/*
 * Decides what happens when special tiles are triggered or swapped together. trigger maps a tile's
 * type to its effect: 1 is a flame burst, 4 is chain lightning, 9 is an explosion, 2 and 3 are a
 * beam, and 8 is a clock. resolveSwap plays the combined effect for a pair of tiles that are not
 * special-typed, shatters them and scores the swap. canCombine tells whether two types form such a
 * pair.
 */
package com.mivalio.mania.effect;

import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.game.score.ScoreKeeper;

public class GemInteraction {

    private static boolean isMatchType(int type) {
        return type == 2 || type == 3 || type == 1;
    }

    /**
     * Type 8 spawns a clock but leaves activated false. Any other unlisted type does nothing and
     * also returns false.
     */
    public static boolean trigger(Tile src, Tile dest) {
        boolean activated = false;
        switch (src.getType()) {
        case 1:
            BurstSpawner.spawnGemBurst(src);
            activated = true;
            break;
        case 4:
            BeamEffects.spawnChainLightning(src, dest, false);
            activated = true;
            break;
        case 9:
            GemExplosion.spawnExplosion(src);
            activated = true;
            break;
        case 2:
        case 3:
            BeamSpawner.spawnBeamFor(src);
            activated = true;
            break;
        default:
            break;
        case 8:
            ClockSpawner.spawnClock(src);
            break;
        }
        return activated;
    }

    /**
     * Returns false with no effects when either tile is special-typed or the pair has no combo.
     * Otherwise the score is scoreFor(2, true) plus both tiles' points, shown midway between the
     * tiles in a's colour.
     */
    public static boolean resolveSwap(Tile a, Tile b) {
        boolean combined = false;
        if (!a.isSpecialType() && !b.isSpecialType()) {
            // Type 4 wins over the other tile's type. Its combos skip the setActive and
            // shatter step below but still score.
            if (a.getType() == 4) {
                BeamEffects.spawnChainLightning(a, b, true);
                combined = true;
            } else if (b.getType() == 4) {
                BeamEffects.spawnChainLightning(b, a, true);
                combined = true;
            } else {
                if (a.getType() == 1) {
                    // Two flame tiles fire a full burst on a's cell plus four diagonal bursts.
                    // Each diagonal burst draws only the two arms pointing away from a and is
                    // skipped where it would fall off the 8x8 board, so a at column 0 gets only
                    // the two right-hand diagonals. The flash starts at column-1, row-1 with spans
                    // of 3 and 3.
                    if (b.getType() == 1) {
                        // Tile.getRow() gives the column and getColumn() the row.
                        int col = a.getRow();
                        int row = a.getColumn();

                        if (col > 0 && row + 1 < 8)
                            BurstSpawner.spawnDirectedBurst(col - 1, row + 1,
                                    true, false, true, false);
                        if (col + 1 < 8 && row + 1 < 8)
                            BurstSpawner.spawnDirectedBurst(col + 1, row + 1,
                                    false, true, true, false);
                        if (col > 0 && row > 0)
                            BurstSpawner.spawnDirectedBurst(col - 1, row - 1,
                                    true, false, false, true);
                        if (col + 1 < 8 && row > 0)
                            BurstSpawner.spawnDirectedBurst(col + 1, row - 1,
                                    false, true, false, true);

                        BurstSpawner.spawnBurst(col, row);

                        SoundManager.playSound(SoundManager.SND_EFFECT_FLAME);

                        GemFlash.spawnAtCell(a, col - 1, row - 1, 3, 3);
                        combined = true;
                    } else if (b.getType() == 2 || b.getType() == 3) {
                        int col1 = a.getRow();
                        int row1 = a.getColumn();
                        int col2 = b.getRow();
                        int row2 = b.getColumn();

                        BeamSpawner.spawnBeamAt(col2, row2, col1 == col2);
                        BurstSpawner.spawnBurst(col1, row1);

                        SoundManager.playSound(SoundManager.SND_EFFECT_KAPOW);
                        SoundManager.playSound(SoundManager.SND_EFFECT_FLAME);

                        int flashCol = Math.min(col1, col2);
                        // For example, a at (3, 5) and b at (3, 6) share a column, so the flash
                        // starts at (3, 5) with a row span of 2 and a column span of 1.
                        int flashRow = Math.min(row1, row2);
                        // The same column gives a flash two rows by one column and otherwise one
                        // row by two columns, since the column span is always 3 minus the row span.
                        int flashRowSpan = col1 == col2 ? 2 : 1;
                        int flashColSpan = 3 - flashRowSpan;
                        GemFlash.spawnAtCell(a, flashCol, flashRow,
                                flashRowSpan, flashColSpan);

                        combined = true;
                    }
                } else if (a.getType() == 2 || a.getType() == 3) {
                    if (b.getType() == 1) {
                        int col1 = a.getRow();
                        int row1 = a.getColumn();
                        int col2 = b.getRow();
                        int row2 = b.getColumn();

                        // This mirrors the flame-then-beam case with the roles swapped: the beam
                        // comes from a's cell and the burst from b's.
                        BeamSpawner.spawnBeamAt(col1, row1, col1 == col2);
                        BurstSpawner.spawnBurst(col2, row2);

                        SoundManager.playSound(SoundManager.SND_EFFECT_KAPOW);
                        SoundManager.playSound(SoundManager.SND_EFFECT_FLAME);

                        int flashCol = Math.min(col1, col2);
                        int flashRow = Math.min(row1, row2);
                        int flashRowSpan = col1 == col2 ? 2 : 1;
                        int flashColSpan = 3 - flashRowSpan;
                        GemFlash.spawnAtCell(a, flashCol, flashRow,
                                flashRowSpan, flashColSpan);

                        combined = true;
                    } else if (b.getType() == 2 || b.getType() == 3) {
                        int col = a.getRow();
                        int row = a.getColumn();

                        // Two beam tiles fire both beam orientations from a's cell, and the flash
                        // covers only that one cell.
                        BeamSpawner.spawnBeamAt(col, row, true);
                        BeamSpawner.spawnBeamAt(col, row, false);

                        SoundManager.playSound(SoundManager.SND_EFFECT_KAPOW);

                        GemFlash.spawnAtCell(a, col, row, 1, 1);
                        combined = true;
                    }
                }

                // Both tiles are marked active before they shatter after 0.3 s, with -1 scoring nothing.
                if (combined) {
                    a.setActive(true);
                    b.setActive(true);
                    a.addShatterAction(0.3F, -1);
                    b.addShatterAction(0.3F, -1);
                }
            }
            if (combined) {
                ScoreKeeper.addScoreAt(ScoreKeeper.scoreFor(2, true)
                        + ScoreKeeper.pointsFor(a) + ScoreKeeper.pointsFor(b),
                        (a.getCenterX() + b.getCenterX()) / 2,
                        (a.getCenterY() + b.getCenterY()) / 2, a.getGemColour());
            }
        }

        return combined;
    }

    /**
     * Returns true when either type is 4, or when both types are among 1, 2 and 3; for example, 1
     * with 3 combines but 9 with 1 does not. The 1/2/3 pairs are exactly those resolveSwap plays
     * an effect for, although only resolveSwap also checks isSpecialType.
     */
    public static boolean canCombine(Tile a, Tile b) {
        int typeA = a.getType();
        int typeB = b.getType();

        boolean compatible = typeA == 4 || typeB == 4;
        if (!compatible) {
            compatible = GemInteraction.isMatchType(typeA)
                    && GemInteraction.isMatchType(typeB);
        }
        return compatible;
    }
}
