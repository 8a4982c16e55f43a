/*
 * A scene2d button for one level of the currently shown world. It draws either the locked
 * background or the unlocked card with the level number, objective icon, saved score and three
 * star slots. It keeps only its screen and its 1-based position in the world. The global level is
 * looked up through LevelTable on each call and indexes the save-data arrays at level - 1. draw
 * calls ItemAssets.load first because those static regions may have been released.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.DigitAlignment;
import com.mivalio.mania.assets.DigitFont;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.ui.widget.BaseButton;
import com.mivalio.mania.tiles.LevelObjective;
import com.mivalio.mania.tiles.LevelTable;
import com.mivalio.mania.util.IntStringCache;

/**
 * Level displayed in LevelSelectScreen
 */
public class LevelCard extends BaseButton {
    static TextureRegion filledStar;
    static TextureRegion emptyStar;
    private LevelSelectScreen screen;
    private int levelInWorld;

    public LevelCard(LevelSelectScreen screen, int levelInWorld) {
        this.screen = screen;
        this.levelInWorld = levelInWorld;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ItemAssets.load();

        float ox = getX();
        float oy = getY();

        if (isUnlocked()) {
            // Tinting is skipped while the list is flinging, so a card under a scroll gesture does
            // not look pressed.
            final boolean pressed = isHeld() && !screen.isScrolling();

            if (pressed) {
                // The saved colour is restored by popColor after the card is drawn.
                SpriteDraw.pushColor(batch);
                batch.setColor(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
            }

            // item outline
            batch.draw(ItemAssets.itemUnlocked, ox, oy);

            // The global level number indexes the save arrays.
            int level = getGlobalLevel();

            // level number
            {
                // Draws the number, starting from the right-most digit
                TextureRegion[] sprites = ItemAssets.digits;
                // Digits are drawn right to left from x=35, moving 13 pixels left each time. For
                // example, level 42 draws 2 at 35 and 4 at 22. A level of 0 would draw nothing,
                // since the loop needs n > 0.
                int xx = 35;
                for (int n = level; n > 0; xx-= 13, n /= 10) {
                    batch.draw(sprites[n % 10], xx + ox, oy+34);
                }
            }

            // objective icon and goal
            {
                LevelObjective objective = LevelTable.getObjective(level);
                batch.draw(ItemAssets.getObjectiveIcon(objective), ox+220, oy+36);
                DigitFont.drawAligned(batch, IntStringCache.cachedIntString(
                        PetGame.saveData.levelScores[level - 1]), ox + 138, oy + 35,
                        19, DigitAlignment.Center);
            }

            // stars earned
            int starsEarned = PetGame.saveData.levelStars[(level - 1)];
            // With starsEarned = 2, filled stars go at x+170 and x+215 and an empty one at x+260.
            for (int i = 0; i < 3; i++) {
                if (starsEarned > i) {
                    batch.draw(filledStar, ox + 170 + 45*i, oy-10);
                } else {
                    batch.draw(emptyStar, ox + 170 + 45*i, oy-10);
                }
            }

            // Restores the colour that was switched only when pressed.
            if (pressed) {
                SpriteDraw.popColor(batch);
            }
        } else {
            batch.draw(ItemAssets.itemLocked, ox, oy);
        }
    }

    /**
     * This is computed from the screen's current world on every call, so changing the world
     * changes which level the card stands for.
     */
    public int getGlobalLevel() {
        return LevelTable.getLevel(screen.getWorldNumber(), levelInWorld);
    }

    public boolean isUnlocked() {
        // Any non-zero entry counts as unlocked. Level 1 reads index 0.
        return PetGame.saveData.levelUnlocked[getGlobalLevel() - 1] != 0;
    }
}
