/*
 * Keeps match and chain counters in static fields, turns them into bonus points, and adds
 * level-scaled points to the score of the current mode. scoreFor records a hit and prices it from
 * the counters. update(dt) folds the hits recorded since the last update into total and chain, may
 * queue special tiles, and then zeroes those counters. reset zeroes every mutable field.
 */
package com.mivalio.mania.game.score;

import com.badlogic.gdx.math.MathUtils;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.board.Tile;
import com.mivalio.mania.tiles.LimitKind;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.popup2.ColoredNumber;
import com.mivalio.mania.popup2.ComboBonus;
import com.mivalio.mania.popup2.NumberPopup;

public class ScoreKeeper {
    /**
     * Running hit count; cascade hits add to it in update, while swap hits replace it.
     */
    private static int total = 0;
    /**
     * Shared by bonusFor and chainBonusFor. Both cap at 500 before their index could pass the 7
     * entries.
     */
    private static final int[] pointTable = {50, 100, 150, 200, 300, 400, 500};
    /**
     * Seconds before another type 8 special may be rolled; set to 5 after one is queued and
     * lowered by dt only while still positive in a timed mode.
     */
    private static float cooldown = 0.0f;
    /**
     * Grows by one on each update that saw swap hits; drops to 0 after more than 1.8s with no
     * hits.
     */
    private static int chain = 0;
    private static float idleTime = 0.0f;
    /**
     * Per-update counters, filled by recordHit and countHit and cleared at the end of update.
     */
    private static int cascadeHits = 0;
    private static int pendingHits = 0;
    private static int swapHits = 0;
    /**
     * Adds up pending hits and is zeroed together with chain.
     */
    private static int comboScore = 0;

    /**
     * Types not listed score 0; for example type 4 gives 1000 and type 9 gives 100.
     */
    public static int pointsFor(Tile tile) {
        int points;
        int type = tile.getType();
        if (type == 1) {
            points = 300;
        } else if (type == 2) {
            points = 200;
        } else if (type == 3) {
            points = 200;
        } else if (type == 4) {
            points = 1000;
        } else if (type == 9) {
            points = 100;
        } else {
            points = 0;
        }
        return points;
    }

    public static int totalFor(boolean swapMatch) {
        // Swap match: only this frame's swap hits. Otherwise: total plus this frame's cascade hits,
        // which update has not yet added.
        return swapMatch ? swapHits : total + cascadeHits;
    }

    /**
     * Adds to pendingHits only, so it feeds comboScore and the type 8 roll but not total or chain.
     */
    public static void countHit() {
        pendingHits++;
    }

    public static void update(float dt) {
        if (cascadeHits > 0) {
            int before = total;
            total += cascadeHits;
            // ComboBonus receives both the new and the old total.
            ComboBonus.spawn(total, before);
            // The bonus fires only on the update that crosses comboThreshold, not on later ones.
            if (PetGame.saveData.isArcade() && total >= LevelState.comboThreshold && before < LevelState.comboThreshold) {
                GameStage.getInstance().getBoard().queueSpecialType(9);
            }
        }
        if (swapHits > 0) {
            // Swap hits replace total rather than adding to it.
            total = swapHits;
        }
        // Swap hits extend the chain, cascade hits only keep it alive, and with neither it decays.
        if (swapHits > 0) {
            chain++;
            idleTime = 0.0f;
            NumberPopup.spawn(chain);
        } else if (cascadeHits > 0) {
            idleTime = 0.0f;
        } else if (chain != 0 && GameStage.getInstance().isUnblocked()) {
            idleTime += dt;
            if (idleTime > 1.8f) {
                chain = 0;
                comboScore = 0;
            }
        }
        comboScore += pendingHits;
        // Rolls for a type 8 special in Time mode, or in Arcade on a time-limited level while play
        // is not stopped.
        if (PetGame.saveData.isTime() || (PetGame.saveData.isArcade() && LevelState.levelInfo.limit == LimitKind.Time && !LevelState.playStopped)) {
            if (cooldown <= 0.0f) {
                // MathUtils.random(99) returns 0 to 99, so each pending hit has a 1 in 100 chance,
                // and the first success ends the loop.
                for (int i = 0; i < pendingHits; i++) {
                    if (MathUtils.random(99) == 0) {
                        GameStage.getInstance().getBoard().queueSpecialType(8);
                        cooldown = 5.0f;
                        break;
                    }
                }
            } else {
                cooldown -= dt;
            }
        }
        // Zeroing here makes each update see only the hits recorded since the previous one.
        swapHits = 0;
        cascadeHits = 0;
        pendingHits = 0;
    }

    public static void addScore(int base) {
        applyToMode(scaled(base));
    }

    /**
     * Classic adds to the classic record, Time adds to the arcade record, and Arcade adds to
     * LevelState.score. Any other mode drops the points.
     */
    private static void applyToMode(int scored) {
        switch (PetGame.saveData.getMode()) {
            case Classic:
                PetGame.saveData.classic.moveCount += scored;
                PetGame.saveData.classic.score += scored;
                return;
            case Time:
                PetGame.saveData.arcade.moveCount += scored;
                PetGame.saveData.arcade.score += scored;
                return;
            case Arcade:
                LevelState.score += scored;
                return;
            default:
                return;
        }
    }

    /**
     * Arcade keeps base points; other modes multiply by the current level, so 300 at level 4 gives
     * 1200.
     */
    private static int scaled(int base) {
        return PetGame.saveData.isArcade() ? base : base * PetGame.saveData.getCurrentLevel();
    }

    public static void addScoreAt(int base, float x, float y, int color) {
        int scored = scaled(base);
        applyToMode(scored);
        ColoredNumber.spawn(scored, x, y, color);
    }

    /**
     * A swap match counts toward swapHits, anything else toward cascadeHits; both add tileCount to
     * pendingHits.
     */
    public static void recordHit(int tileCount, boolean swapMatch) {
        if (swapMatch) {
            swapHits++;
        } else {
            cascadeHits++;
        }
        pendingHits += tileCount;
    }

    /**
     * Scores the tile's type points plus the bonus at the tile's centre, in the tile's gem colour.
     */
    public static void recordPiece(Tile tile, int bonusPoints) {
        countHit();
        addScoreAt(pointsFor(tile) + bonusPoints, tile.getCenterX(), tile.getCenterY(), tile.getGemColour());
    }

    /**
     * Counts 2 to 8 map to entries 0 to 6, so 2 gives 50 and 8 gives 500; below 2 gives 0 and 9 or
     * more gives 500.
     */
    public static int bonusFor(int count) {
        return count < 2 ? 0 : count < 9 ? pointTable[count - 2] : 500;
    }

    public static int scoreFor(int count, boolean swapMatch) {
        // recordHit must run first so totalFor and chainFor include this hit. A swap match's chain
        // is chain + 1 because chain only grows in update.
        recordHit(count, swapMatch);
        return bonusFor(totalFor(swapMatch)) + chainBonusFor(chainFor(swapMatch));
    }

    public static int chainFor(boolean swapMatch) {
        return swapMatch ? chain + 1 : chain;
    }

    /**
     * Counts 3 to 9 map to entries 0 to 6, so 3 gives 50 and 9 gives 500; below 3 gives 0 and 10
     * or more gives 500.
     */
    public static int chainBonusFor(int count) {
        return count < 3 ? 0 : count < 10 ? pointTable[count - 3] : 500;
    }

    /**
     * Up to 3 gives 50, exactly 4 gives 100 and 5 or more gives 200.
     */
    public static int runPoints(int count) {
        return count <= 3 ? 50 : count != 4 ? 200 : 100;
    }

    public static void reset() {
        chain = 0;
        total = 0;
        comboScore = 0;
        swapHits = 0;
        cascadeHits = 0;
        pendingHits = 0;
        idleTime = 0.0f;
        cooldown = 0.0f;
    }
}
