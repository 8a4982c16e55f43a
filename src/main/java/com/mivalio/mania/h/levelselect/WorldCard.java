/*
 * Draws one world's card in the world list. Worlds above 2 get a coming-soon panel. Other worlds
 * get the card with their image, logo, stars-earned count and a single star icon, tinted grey
 * while held. The card also tells WorldSelectScreen whether a tap should open the world or play
 * the locked or coming-soon sound. Sprites come from WorldAssets, which draw reloads if they were
 * released.
 */
package com.mivalio.mania.h.levelselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
    private WorldSelectScreen screen;
    private int worldNumber;

    public WorldCard(WorldSelectScreen screen, int worldNumber) {
        this.screen = screen;
        this.worldNumber = worldNumber;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        WorldAssets.load();

        float ox = getX();
        float oy = getY();

        if (isComingSoon()) {
            batch.draw(WorldAssets.comingSoon, ox, oy);
        } else {
            // isScrolling reports flinging, so a drag does not show the pressed look.
            final boolean pressed = isHeld() && !screen.isScrolling();

            if (pressed) {
                SpriteDraw.pushColor(batch);
                batch.setColor(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
            }

            // item outline
            batch.draw(WorldAssets.worldItem, ox, oy);

            // world image
            TextureRegion worldImage = WorldAssets.getWorldImage(worldNumber, true);
            batch.draw(worldImage, ox + 64.5f, oy + 15);

            // logo
            TextureRegion logo = WorldAssets.getWorldLogo(worldNumber);
            batch.draw(logo, ox + 15, oy + 65);

            // stars earned out of the world's total
            int stars = PetGame.saveData.packScores[worldNumber - 1];
            // Multiplication binds before concatenation, so this prints earned stars over three
            // per level. For example, 12 stars in a 10-level world reads "12/30".
            DigitFont.drawAligned(batch, stars + "/" + LevelTable.getWorldSize(worldNumber) * 3,
                    ox + 300, oy+120, 15, DigitAlignment.Right);

            TextureAtlas.AtlasRegion emptyStar = AssetLoader.getGameAtlas().findRegion("star2");
            // The icon is filled as soon as any star in the world has been earned.
            TextureAtlas.AtlasRegion star = (stars > 0) ? AssetLoader.getGameAtlas().findRegion("star") : emptyStar;
            batch.draw(star, ox + 250, oy + 60);

            if (pressed) {
                SpriteDraw.popColor(batch);
            }
        }
    }

    public int getWorldNumber() {
        return worldNumber;
    }

    public boolean isComingSoon() {
        // Only worlds 1 and 2 have sprites in WorldAssets.
        return worldNumber > 2;
    }

    public boolean isPlayable() {
        // Returns true when the world is not coming soon and its first level's unlock flag is
        // non-zero.
        return !isComingSoon() && (isComingSoon()
                || (PetGame.saveData.levelUnlocked[LevelTable.getLevel(worldNumber, 1) - 1] != 0));
    }
}
