/*
 * Static wrapper around a single libGDX AssetManager. initAssets creates it, queueAssets queues
 * four atlases and every sound, updateLoading advances loading, and the getters fetch finished
 * assets by path. dispose releases registered Releasables, backgrounds, font glyphs and sounds
 * before disposing the manager, and ensureLoaded rebuilds after such a teardown. Textures from
 * loadTexture bypass the manager, and the caller must dispose them.
 */
package com.mivalio.mania.assets;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;

public class AssetLoader
{
    private static com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter linearFontParams;
    private static TextureLoader.TextureParameter textureParams;
    private static com.badlogic.gdx.utils.Array<Releasable> releasables;
    private static com.badlogic.gdx.assets.AssetManager assetManager;
    /**
     * About 0.452, chosen so that (1 - darkenAmount) squared is 0.3. darkenAmountStrong is about
     * 0.331, and (1 - darkenAmountStrong) cubed is 0.3.
     */
    public static final float darkenAmount = 1.0f - (float) Math.sqrt(0.3f);
    public static final float darkenAmountStrong = 1.0f - (float) Math.pow(0.3f, 1.0/3.0);

    static {
        releasables = new com.badlogic.gdx.utils.Array<Releasable>();
        textureParams = new TextureLoader.TextureParameter();
        textureParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        textureParams.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        linearFontParams = new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
        linearFontParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        linearFontParams.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
    }

    /**
     * AssetManager.get throws if the asset is not loaded yet, so this is usable only after loading
     * has finished.
     */
    public static Sound getSound(String path) {
        return assetManager.get(path, Sound.class);
    }

    /**
     * Loads a step each call and returns true once the queue is empty, so it has to be called
     * repeatedly, for example once per frame.
     */
    public static boolean updateLoading() {
        return assetManager.update();
    }

    /**
     * getGameAtlasCore, Hud, Menu, Play and getGameAtlas all return the same game.atlas.
     */
    public static TextureAtlas getGameAtlasCore() {
        return getAtlas("atlas/game.atlas");
    }

    /**
     * No mipmaps, linear filtering. The manager does not track this texture, so dispose leaves it
     * alone and the caller must free it.
     */
    public static Texture loadTexture(String path, Pixmap.Format format) {
        Texture texture = new Texture(Gdx.files.internal(path), format, false);
        texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        return texture;
    }

    public static TextureAtlas getEffectAtlas() {
        return getAtlas("atlas/effect.atlas");
    }

    public static void registerReleasable(Releasable r) {
        // Identity comparison, so the same object is registered only once.
        if( !releasables.contains(r, true) )
            releasables.add(r);
    }

    public static void queueSound(String path) {
        assetManager.load(path, Sound.class);
    }

    public static TextureAtlas getDialogAtlas() {
        return getAtlas("atlas/gameDialog.atlas");
    }

    public static TextureAtlas getGameAtlasHud() {
        return getAtlas("atlas/game.atlas");
    }

    public static TextureAtlas getAtlas(String path) {
        return assetManager.get(path, TextureAtlas.class);
    }

    public static void queueAtlas(String path) {
        assetManager.load(path, TextureAtlas.class);
    }

    /**
     * Texture(String) resolves the path as an internal file. As with the other overload, the
     * caller owns the texture.
     */
    public static Texture loadTexture(String path) {
        Texture texture = new Texture(path);
        texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        return texture;
    }

    public static TextureAtlas getGameAtlasMenu() {
        return getAtlas("atlas/game.atlas");
    }

    public static TextureAtlas getGameAtlasPlay() {
        return getAtlas("atlas/game.atlas");
    }

    public static TextureAtlas getGameAtlas() {
        return getAtlas("atlas/game.atlas");
    }

    /**
     * Every getter, getSound and the queue calls need this to have run first, otherwise
     * assetManager is null.
     */
    public static void initAssets() {
        assetManager = new com.badlogic.gdx.assets.AssetManager();
        // libGDX uses this manager to reload managed textures after a context loss.
        Texture.setAssetManager(assetManager);
    }

    public static TextureAtlas getMainAtlas() {
        return getAtlas("atlas/main.atlas");
    }

    /**
     * Only queues the atlases and the sound paths from SoundManager. Nothing is readable until
     * updateLoading reports completion.
     */
    public static void queueAssets() {
        queueAtlas("atlas/game.atlas");
        queueAtlas("atlas/effect.atlas");
        queueAtlas("atlas/main.atlas");
        queueAtlas("atlas/gameDialog.atlas");
        SoundManager.preloadSounds();
    }

    public static void dispose() {
        // Returns at once when there is no manager, so a second call after a successful dispose
        // does nothing.
        if( assetManager == null )
            return;
        // Dependent objects are released before the manager that owns the loaded assets is
        // disposed.
        for(Releasable r : releasables)
            r.release();
        BackgroundManager.releaseAll();
        DigitFont.clearGlyphs();
        LevelFont.clearGlyphs();
        SoundManager.release();
        try {
            assetManager.dispose();
            // assetManager is nulled only if teardown succeeds. If teardown throws, it stays set
            // and ensureLoaded will not rebuild.
            assetManager = null;
            Texture.setAssetManager(null);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds only after a successful dispose, when assetManager is null.
     */
    public static void ensureLoaded() {
        if(assetManager == null) {
            initAssets();
            queueAssets();
        }
    }
}
