package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.PetGame;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.DigitAlignment;
import com.mivalio.mania.assets.DigitFont;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.ui.widget.BaseButton;
import com.mivalio.mania.tiles.LevelTable;

/**
 * Card for selecting a world in the WorldSelectScreen.
 */
public class WorldCard extends BaseButton {
    private WorldSelectScreen world;
    private int levelNumber;

    public WorldCard(WorldSelectScreen r, int levelNumber) {
        world = r;
        this.levelNumber = levelNumber;
    }

    @Override
    public void a(i batch, float parentAlpha) {
        WorldAssets.load();

        float ox = p();
        float oy = q();

        // World numbers above 2 show only the coming-soon panel.
        if (isBonusLevel()) {
            batch.a(WorldAssets.comingSoon, ox, oy);
        } else {
            // getOverlay reports flinging, so a drag does not show the pressed look.
            final boolean pressed = isHeld() && !world.getOverlay();

            if (pressed) {
                SpriteDraw.applyCameraProjection(batch);
                batch.a(com.badlogic.gdx.graphics.b.h);
            }

            // item outline
            batch.a(WorldAssets.worldItem, ox, oy);

            // world image
            s worldImage = WorldAssets.getWorldImage(levelNumber, true);
            batch.a(worldImage, ox + 64.5f, oy + 15);

            // logo
            s logo = WorldAssets.getWorldLogo(levelNumber);
            batch.a(logo, ox + 15, oy + 65);

            // stars earned out of the world's total
            int stars = PetGame.saveData.worldStars[levelNumber - 1];
            // Each level is worth three stars, so a 12-level world shows stars out of 36.
            DigitFont.drawAligned(batch, stars + "/" + LevelTable.getWorldSize(levelNumber) * 3,
                    ox + 300, oy+120, 15, DigitAlignment.Right);

            n unchecked = AssetLoader.getGameAtlas().a("star2");
            // Any earned star switches to the filled icon.
            n star = (stars > 0) ? AssetLoader.getGameAtlas().a("star") : unchecked;
            batch.a(star, ox + 250, oy + 60);

            if (pressed) {
                SpriteDraw.resetProjection(batch);
            }
        }
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    /**
     * Only worlds 1 and 2 have logo and image frames.
     */
    public boolean isBonusLevel() {
        return levelNumber > 2;
    }

    public boolean isPlayable() {
        // Requires a world number of 2 or less and the world's first level marked passed.
        return !isBonusLevel() && (isBonusLevel()
                || (PetGame.saveData.passed[LevelTable.toLevelNumber(levelNumber, 1) - 1] != 0));
    }
}
