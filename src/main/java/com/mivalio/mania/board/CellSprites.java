package com.mivalio.mania.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.s;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.assets.Releasable;

import java.util.Arrays;

/**
 * Cell sprites, each loaded from the atlas on first request and cleared by release. Fragments come
 * from the HUD atlas.
 */
class CellSprites implements Releasable {

    private static s evenSprite;
    private static s oddSprite;
    private static s[] cellSprites = new s[3];
    private static a_2[] flipAnimations = new a_2[3];
    private static s propBox;
    private static s propBox2;
    private static s propBox3;
    private static com.badlogic.gdx.utils.a boxFragments;
    private static s propChain;
    private static com.badlogic.gdx.utils.a chainFragments;
    private static s propIce;
    private static com.badlogic.gdx.utils.a iceFragments;

    static {
        AssetLoader.registerReleasable(new CellSprites());
    }

    private CellSprites() {
    }

    /**
     * level runs 1..3 and is stored at level-1.
     */
    public static s getCellSprite(int level) {
        s sprite = cellSprites[level - 1];
        if (sprite == null) {
            sprite = AssetLoader.getGameAtlas().a("cell", level);
            cellSprites[level - 1] = sprite;
        }
        return sprite;
    }

    public static s getBackground(int col, int row) {
        if (evenSprite == null) {
            evenSprite = AssetLoader.getGameAtlas().a("even");
            oddSprite = AssetLoader.getGameAtlas().a("odd");
        }
        // Checkerboard: (0,0) and (1,1) use the even sprite, (1,0) and (2,3) use the odd one.
        return ((col ^ row) & 1) == 0 ? evenSprite : oddSprite;
    }

    /**
     * level runs 0..2 and is used directly as the index. Each frame lasts 0.06.
     */
    public static a_2 getFlipAnimation(int level) {
        a_2 anim = flipAnimations[level];
        if (anim == null) {
            anim = new a_2(0.06f, AssetLoader.getGameAtlas().b("flip_" + level));
            flipAnimations[level] = anim;
        }
        return anim;
    }

    public static s getPropBox() {
        if (propBox == null) {
            propBox = AssetLoader.getGameAtlas().a("prop_box");
        }
        return propBox;
    }

    /**
     * Time spent at each level while flipping: 0.24 at level 0 or below, 0.48 above that.
     */
    public static float getFlipDelay(int level) {
        return level <= 0 ? 0.24f : 0.48f;
    }

    public static s getPropBox2() {
        if (propBox2 == null) {
            propBox2 = AssetLoader.getGameAtlas().a("prop_box2");
        }
        return propBox2;
    }

    public static s getPropBox3() {
        if (propBox3 == null) {
            propBox3 = AssetLoader.getGameAtlas().a("prop_box3");
        }
        return propBox3;
    }

    public static com.badlogic.gdx.utils.a getBoxFragments() {
        if (boxFragments == null) {
            boxFragments = AssetLoader.getGameAtlasHud().b("prop_box_fragment");
        }
        return boxFragments;
    }

    public static s getPropChain() {
        if (propChain == null) {
            propChain = AssetLoader.getGameAtlas().a("prop_chain");
        }
        return propChain;
    }

    public static com.badlogic.gdx.utils.a getChainFragments() {
        if (chainFragments == null) {
            chainFragments = AssetLoader.getGameAtlasHud().b("prop_chain_fragment");
        }
        return chainFragments;
    }

    public static s getPropIce() {
        if (propIce == null) {
            propIce = AssetLoader.getGameAtlas().a("prop_ice");
        }
        return propIce;
    }

    public static com.badlogic.gdx.utils.a getIceFragments() {
        if (iceFragments == null) {
            iceFragments = AssetLoader.getGameAtlasHud().b("prop_ice_fragment");
        }
        return iceFragments;
    }

    @Override
    public void release() {
        evenSprite = null;
        oddSprite = null;
        Arrays.fill(cellSprites, null);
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
