/*
 * Draws the level's remaining limit inside a frame, as a move count or as minutes and seconds.
 * Each draw loads LimitAssets if needed and advances a one-second pulse cycle, ticking a warning
 * sound near the end of timed levels. Colour comes from how urgent the limit is, blended through a
 * four-entry table; bar geometry comes from the share of time left.
 */
package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.state.LevelState;
import com.mivalio.mania.tiles.LimitKind;

public class LimitDisplay extends Actor {

    /**
     * Ordered calm to urgent. getLimitColor blends into index lower + 1 with lower at most 2, so four
     * entries are required.
     */
    private static final Color[] colors = new Color[] {
        makeColor(23, 195, 229),
        makeColor(23, 229, 23),
        makeColor(229, 229, 23),
        makeColor(229, 57, 23),
    };
    /**
     * Filled by LimitAssets.load and indexed by digit value 0 to 9; null before the first draw and
     * after release.
     */
    static TextureRegion[] digitSprites;

    /**
     * pulse runs from 0.4 to 1.0, and phase counts seconds within the current one-second cycle.
     */
    private float pulse;
    private float phase;
    /**
     * getLimitColor returns this same instance each time, so a caller that keeps it sees it
     * change.
     */
    private final Color color = new Color();

    private static Color makeColor(int r, int g, int b) {
        return new Color(r / 255f, g / 255f, b / 255f, 1f);
    }

    public LimitDisplay() {
        setPosition(0, 653);
        setTouchable(Touchable.disabled);
    }

    private static float getProgress() {
        // Share of time left, 1 at the start and 0 when time runs out.
        return LevelState.timeLeft / LevelState.timeLimit;
    }

    // 0 while plenty of the limit remains, rising to 1 as it runs out
    private static float getUrgency() {
        switch (LevelState.levelInfo.limit) {
            case Time: {
                float left = LevelState.timeLeft;
                // 15 s left gives (20-15)/10 = 0.5; 10 s or less gives 1.
                return left < 20f ? (left <= 10f ? 1f : (20f - left) / 10f) : 0;
            }
            case Moves: {
                float left = LevelState.movesLeft;
                // 10 moves left gives (15-10)/10 = 0.5; 5 or fewer gives 1.
                return left < 15f ? (left <= 5f ? 1f : (15f - left) / 10f) : 0;
            }
            default: return 0;
        }
    }

    private void updatePulse() {
        // Zeroing phase here makes a later warning begin its cycle at pulse 0.4.
        if (LevelState.playStopped || LevelState.goalMet) {
            pulse = 0;
            phase = 0;
            return;
        }
        switch (LevelState.levelInfo.limit) {
            case Time:
                // The pulse starts only at 12 s or less for time limits and 5 moves or fewer for
                // move limits.
                if (LevelState.timeLeft > 12) {
                    pulse = 0;
                    phase = 0;
                    return;
                }
                break;
            case Moves:
                if (LevelState.movesLeft > 5) {
                    pulse = 0;
                    phase = 0;
                    return;
                }
                break;
            default: break;
        }
        phase += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        if (phase >= 1f) {
            // The modulo keeps the overshoot, so 1.02 becomes 0.02 and the ticks stay one second
            // apart.
            phase %= 1f;

            // The tick plays only for time limits, and only while play is unblocked on the active
            // stage.
            if (LevelState.levelInfo.limit == LimitKind.Time && GameStage.getInstance().isUnblocked()
                && GameStage.getInstance().isActiveStage()) {
                SoundManager.playSound(SoundManager.SND_WARNING);
            }
        }
        // A triangle wave: 0.4 at phase 0 and 1, peaking at 1.0 at 0.5; a phase of 0.25 gives 0.7.
        if (phase <= 0.5f) {
            pulse = 0.4f + phase * 1.2f;
        } else {
            pulse = 0.4f + (1f - phase) * 1.2f;
        }
    }

    @Override public void draw(Batch batch, float alpha) {
        LimitAssets.load();

        float x = getX();
        float y = getY();

        updatePulse();

        switch (LevelState.levelInfo.limit) {
            case Moves: {
                batch.draw(LimitAssets.limitMovesFrame, x, y - 1 - 5);
                batch.draw(LimitAssets.limitMoveSprite, x + 7, y + 65 - 1);
                int val = LevelState.movesLeft;
                // Zero would skip the digit loop, so its digit is drawn on its own.
                if (val == 0) {
                    batch.draw(digitSprites[0], x + 40, y + 34);
                } else {
                    // Digits go right to left, 22 apart: 12 puts 2 at 53 and 1 at 31, while a
                    // single digit sits at 40.
                    int ix = val >= 10 ? 53 : 40;
                    while (val > 0) {
                        batch.draw(digitSprites[val % 10], x + ix, y + 34);
                        val /= 10;
                        ix -= 22;
                    }
                }
                break;
            }
            case Time: {
                batch.draw(LimitAssets.limitMovesFrame, x, y - 1 - 5);
                batch.draw(LimitAssets.limitTimeSprite, x + 7, y + 65 - 1);

                // Rounding up means 0.3 s left shows 0:01, and 75.2 s becomes 76, that is 1 minute
                // 16 seconds.
                int timeLeft = (int) Math.ceil(LevelState.timeLeft);
                int minutes = timeLeft / 60;
                int seconds = timeLeft % 60;
                int ix;
                if (minutes == 0) {
                    // Minutes are drawn right to left from 30, 13 apart, with each digit scaled to
                    // 15.6x19.2.
                    batch.draw(digitSprites[0], x + 28, y + 38, 15.6f, 19.2f);
                } else {
                    ix = 30;
                    while (minutes > 0) {
                        batch.draw(digitSprites[minutes % 10], x + ix, y + 38, 15.6f, 19.2f);
                        minutes /= 10;
                        ix -= 13;
                    }
                }
                // The separator glyph between minutes and seconds.
                batch.draw(AssetLoader.getGameAtlasPlay().findRegion("limit_movesI"), x + 42, y + 38, 15.6f, 19.2f);
                if (seconds == 0) {
                    batch.draw(digitSprites[0], x + 65, y + 38, 15.6f, 19.2f);
                    batch.draw(digitSprites[0], x + 52, y + 38, 15.6f, 19.2f);
                } else {
                    // A single-digit value gets a leading zero at 52, so 7 seconds shows 0 at 52
                    // and 7 at 65.
                    if (seconds < 10) {
                        batch.draw(digitSprites[0], x + 52, y + 38, 15.6f, 19.2f);
                    }
                    ix = 65;
                    while (seconds > 0) {
                        batch.draw(digitSprites[seconds % 10], x + ix, y + 38, 15.6f, 19.2f);
                        seconds /= 10;
                        ix -= 13;
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    // blends through the colour table by urgency
    public Color getLimitColor() {
        float c = getUrgency();
        if (c == 0) color.set(colors[0]);
        else if (c == 1) color.set(colors[3]);
        else {
            // With c = 0.5, c*3 = 1.5 gives lower 1, upper 2 and fraction 0.5, halfway between the
            // second and third colours; c stays below 1, so lower is at most 2.
            int lower = (int) (c * 3);
            int upper = lower + 1;
            c = (c * 3) - lower;
            float rm = 1 - c;
            color.set(colors[lower].r * rm + colors[upper].r * c,
                colors[lower].g * rm + colors[upper].g * c,
                colors[lower].b * rm + colors[upper].b * c, 1);
        }
        return color;
    }

    public float getBarEnd() {
        // The bar starts 12 units in and spans up to 456 units in proportion to the time left.
        return getX() + 12 + 456*getProgress();
    }

    public float getBarTop() {
        return getY() + 12;
    }
}
