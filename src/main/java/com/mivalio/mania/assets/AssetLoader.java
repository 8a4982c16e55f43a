package com.mivalio.mania.assets;

import com.badlogic.gdx.a.a.r;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.h;

public class AssetLoader
{
    private static com.badlogic.gdx.a.a.d linearTextureParams;
    private static r textureParams;
    private static com.badlogic.gdx.utils.a<Releasable> releasables;
    private static com.badlogic.gdx.a.f atlasManager;
    /**
     * Worked values: darkenAmount is 1 - sqrt(0.3), about 0.452. darkenAmountStrong is 1 - cube
     * root of 0.3, about 0.331.
     */
    public static final float darkenAmount = 1.0f - (float) Math.sqrt(0.3f);
    public static final float darkenAmountStrong = 1.0f - (float) Math.pow(0.3f, 1.0/3.0);

    static {
        releasables = new com.badlogic.gdx.utils.a<Releasable>();
        textureParams = new r();
        textureParams.e = com.badlogic.gdx.graphics.r.Linear;
        textureParams.d = com.badlogic.gdx.graphics.r.Linear;
        linearTextureParams = new com.badlogic.gdx.a.a.d();
        linearTextureParams.e = com.badlogic.gdx.graphics.r.Linear;
        linearTextureParams.d = com.badlogic.gdx.graphics.r.Linear;
    }

    public static b loadSound(String path) {
        return atlasManager.a(path, b.class);
    }

    public static boolean isLoaded() {
        return atlasManager.d();
    }

    /**
     * The core, HUD, menu and play getters all return the same game atlas.
     */
    public static l getGameAtlasCore() {
        return getAtlas("atlas/game.atlas");
    }

    public static p loadTexture(String path, m format) {
        p texture = new p(h.c.b(path), format, false);
        texture.a(com.badlogic.gdx.graphics.r.Linear, com.badlogic.gdx.graphics.r.Linear);
        return texture;
    }

    public static l getEffectAtlas() {
        return getAtlas("atlas/effect.atlas");
    }

    public static void registerReleasable(Releasable r) {
        if( !releasables.a(r, true) )
            releasables.a(r);
    }

    public static void unloadSound(String path) {
        atlasManager.b(path, b.class);
    }

    public static l getDialogAtlas() {
        return getAtlas("atlas/gameDialog.atlas");
    }

    public static l getGameAtlasHud() {
        return getAtlas("atlas/game.atlas");
    }

    public static l getAtlas(String path) {
        return atlasManager.a(path, l.class);
    }

    public static void unloadAtlas(String path) {
        atlasManager.b(path, l.class);
    }

    public static p loadFont(String path) {
        p texture = new p(path);
        texture.a(com.badlogic.gdx.graphics.r.Linear, com.badlogic.gdx.graphics.r.Linear);
        return texture;
    }

    public static l getGameAtlasMenu() {
        return getAtlas("atlas/game.atlas");
    }

    public static l getGameAtlasPlay() {
        return getAtlas("atlas/game.atlas");
    }

    static l getGameAtlas() {
        return getAtlas("atlas/game.atlas");
    }

    /**
     * Every getter, loadSound and the unload calls need this to have run first, otherwise
     * atlasManager is null.
     */
    public static void initAssets() {
        atlasManager = new com.badlogic.gdx.a.f();
        p.a(atlasManager);
    }

    public static l getMainAtlas() {
        return getAtlas("atlas/main.atlas");
    }

    public static void unloadAtlases() {
        unloadAtlas("atlas/game.atlas");
        unloadAtlas("atlas/effect.atlas");
        unloadAtlas("atlas/main.atlas");
        unloadAtlas("atlas/gameDialog.atlas");
        SoundManager.preloadSounds();
    }

    /**
     * Returns early when never initialised or already disposed. Dependents are released before the
     * manager. The releasables list is kept, so each registered object is released again on every
     * dispose.
     */
    public static void dispose() {
        if( atlasManager == null )
            return;
        for(Releasable r : releasables)
            r.release();
        BackgroundManager.releaseAll();
        DigitFont.clearGlyphs();
        LevelFont.clearGlyphs();
        SoundManager.release();
        try {
            atlasManager.b();
            // atlasManager is nulled only if teardown succeeds. If teardown throws, it stays set
            // and ensureLoaded will not rebuild.
            atlasManager = null;
            p.a((com.badlogic.gdx.a.f) null);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds only after a successful dispose, when atlasManager is null.
     */
    public static void ensureLoaded() {
        if(atlasManager == null) {
            initAssets();
            unloadAtlases();
        }
    }
}
