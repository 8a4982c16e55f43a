/*
 * Lazily caches the cell-related texture regions and fragment lists as static fields. Each getter
 * fetches from the game atlas, or from the HUD atlas for fragments, on its first call and returns
 * the cached value afterwards. The static initializer registers an instance with AssetLoader as a
 * Releasable, and release empties every cache so the next getter call fetches again.
 */
package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

import java.util.Arrays;

class CellSprites implements Releasable {

    private static TextureRegion evenSprite;
    private static TextureRegion oddSprite;
    private static TextureRegion[] cellSprites = new TextureRegion[3];
    private static Animation<TextureRegion>[] flipAnimations = new Animation[3];
    private static TextureRegion propBox;
    private static TextureRegion propBox2;
    private static TextureRegion propBox3;
    private static com.badlogic.gdx.utils.Array boxFragments;
    private static TextureRegion propChain;
    private static com.badlogic.gdx.utils.Array chainFragments;
    private static TextureRegion propIce;
    private static com.badlogic.gdx.utils.Array iceFragments;

    static {
        AssetLoader.registerReleasable(new CellSprites());
    }

    private CellSprites() {
    }

    /**
     * level must be 1 to 3 and is stored at index level - 1. The region is the indexed atlas entry
     * named cell with that index.
     */
    public static TextureRegion getCellSprite(int level) {
        TextureRegion sprite = cellSprites[level - 1];
        if (sprite == null) {
            sprite = AssetLoader.getGameAtlas().findRegion("cell", level);
            cellSprites[level - 1] = sprite;
        }
        return sprite;
    }

    public static TextureRegion getBackground(int col, int row) {
        // Both regions are set together, so checking one is enough.
        if (evenSprite == null) {
            evenSprite = AssetLoader.getGameAtlas().findRegion("even");
            oddSprite = AssetLoader.getGameAtlas().findRegion("odd");
        }
        // Checkerboard by parity of col + row: (1,1) gives 0 and the even region, while (2,3)
        // gives 1 and the odd one.
        return ((col ^ row) & 1) == 0 ? evenSprite : oddSprite;
    }

    /**
     * Unlike getCellSprite, level indexes the array directly, so it must be 0 to 2. The frames are
     * the regions named flip_ plus the level, 0.06 seconds each.
     */
    public static Animation<TextureRegion> getFlipAnimation(int level) {
        Animation<TextureRegion> anim = flipAnimations[level];
        if (anim == null) {
            anim = new Animation<TextureRegion>(0.06f, AssetLoader.getGameAtlas().findRegions("flip_" + level));
            flipAnimations[level] = anim;
        }
        return anim;
    }

    public static TextureRegion getPropBox() {
        if (propBox == null) {
            propBox = AssetLoader.getGameAtlas().findRegion("prop_box");
        }
        return propBox;
    }

    /**
     * Level 0 and below gets 0.24 seconds and higher levels 0.48; ChainAnimator uses this as the
     * length of one step.
     */
    public static float getFlipDelay(int level) {
        return level <= 0 ? 0.24f : 0.48f;
    }

    public static TextureRegion getPropBox2() {
        if (propBox2 == null) {
            propBox2 = AssetLoader.getGameAtlas().findRegion("prop_box2");
        }
        return propBox2;
    }

    public static TextureRegion getPropBox3() {
        if (propBox3 == null) {
            propBox3 = AssetLoader.getGameAtlas().findRegion("prop_box3");
        }
        return propBox3;
    }

    /**
     * Fragments come from the HUD atlas, not the game atlas, as every region named
     * prop_box_fragment.
     */
    public static com.badlogic.gdx.utils.Array getBoxFragments() {
        if (boxFragments == null) {
            boxFragments = AssetLoader.getGameAtlasHud().findRegions("prop_box_fragment");
        }
        return boxFragments;
    }

    public static TextureRegion getPropChain() {
        if (propChain == null) {
            propChain = AssetLoader.getGameAtlas().findRegion("prop_chain");
        }
        return propChain;
    }

    public static com.badlogic.gdx.utils.Array getChainFragments() {
        if (chainFragments == null) {
            chainFragments = AssetLoader.getGameAtlasHud().findRegions("prop_chain_fragment");
        }
        return chainFragments;
    }

    public static TextureRegion getPropIce() {
        if (propIce == null) {
            propIce = AssetLoader.getGameAtlas().findRegion("prop_ice");
        }
        return propIce;
    }

    public static com.badlogic.gdx.utils.Array getIceFragments() {
        if (iceFragments == null) {
            iceFragments = AssetLoader.getGameAtlasHud().findRegions("prop_ice_fragment");
        }
        return iceFragments;
    }

    @Override
    public void release() {
        evenSprite = null;
        oddSprite = null;
        Arrays.fill(cellSprites, null);
        // Arrays.fill keeps the arrays and only nulls their slots, so the per-level caches refill
        // lazily.
        Arrays.fill(flipAnimations, null);
        propChain = null;
        propIce = null;
        propBox = null;
        propBox2 = null;
        propBox3 = null;
        chainFragments = null;
        iceFragments = null;
        boxFragments = null;
    }
}
