/*
 * Plays short sounds and at most one looping music track. Sounds are queued through AssetLoader,
 * cached after first lookup, and each id plays at most once per frame, because PetGame.render
 * clears the played set after every frame. Music is streamed fresh from file each time it starts
 * and disposed each time it stops. currentMusicId outlives stops, so resume and restart pick the
 * same track. The music methods lock the class because the activity's lifecycle callbacks call
 * stop and resume on the Android UI thread.
 */
package com.mivalio.mania.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntMap;
import com.mivalio.mania.PetGame;

public class SoundManager
{
    private static com.badlogic.gdx.audio.Music currentMusic;
    /**
     * -1 means no track has been chosen. resumeMusic and restartMusic then fall back to MUS_TITLE.
     */
    private static int currentMusicId = -1;
    /**
     * Set by stopMusic when the track was playing, and reset to false only by release. After one
     * such stop, every later resumeMusic restarts music.
     */
    private static boolean wasPlaying;
    /**
     * Ids already played in the current frame. The values carry no meaning.
     */
    private static IntMap<Boolean> playedSounds;
    /**
     * Sound objects filled lazily by getSound. release empties it, because the AssetManager that
     * owns these sounds is disposed straight after.
     */
    private static IntMap<Sound> soundCache;

    static {
        playedSounds = new IntMap<Boolean>(128);
        soundCache = new IntMap<Sound>(128);
    }

    /**
     * Called from AssetLoader.dispose. It drops cached references without disposing the Sounds,
     * which the AssetManager owns, and disposes only the streamed music.
     */
    static void release() {
        synchronized(SoundManager.class) {
            soundCache.clear();
            currentMusicId = -1;
            if( currentMusic != null ) {
                currentMusic.dispose();
                currentMusic = null;
            }
            wasPlaying = false;
        }
    }

    public static void clearPlayedSounds() {
        if( playedSounds.size > 0 )
            playedSounds.clear();
    }

    /**
     * Each of the 37 SND_ ids has its own path. Music paths are keyed by the MUS_ ids.
     */
    private static final IntMap<String> soundPaths = new IntMap<String>(128);
    private static final IntMap<String> musicPaths = new IntMap<String>(8);

    static {
        soundPaths.put(SoundManager.SND_BUTTON_1, "sound/button1.ogg");
        soundPaths.put(SoundManager.SND_BUTTON_2, "sound/button2.ogg");
        soundPaths.put(SoundManager.SND_LOCKED, "sound/locked.ogg");
        soundPaths.put(SoundManager.SND_COMING_SOON, "sound/coming_soon.ogg");
        soundPaths.put(SoundManager.SND_SCORE_APPEAR, "sound/score_appear.ogg");
        soundPaths.put(SoundManager.SND_STARS_APPEAR, "sound/stars_appear.ogg");
        soundPaths.put(SoundManager.SND_READY_GO, "sound/ready_go.ogg");
        soundPaths.put(SoundManager.SND_BEGIN, "sound/begin.ogg");
        soundPaths.put(SoundManager.SND_LEVEL_UP, "sound/level_up.ogg");
        soundPaths.put(SoundManager.SND_LEVEL_COMPLETE, "sound/level_complete.ogg");
        soundPaths.put(SoundManager.SND_NO_MORE_MATCHS, "sound/no_more_matches.ogg");
        soundPaths.put(SoundManager.SND_OUT_OF_MOVES, "sound/out_of_moves.ogg");
        soundPaths.put(SoundManager.SND_OUT_OF_TIME, "sound/out_of_time.ogg");
        soundPaths.put(SoundManager.SND_SHUFFLE, "sound/shuffle.ogg");
        soundPaths.put(SoundManager.SND_FLIP, "sound/flip.ogg");
        soundPaths.put(SoundManager.SND_WARNING, "sound/warning.ogg");
        soundPaths.put(SoundManager.SND_BONUS, "sound/bonus.ogg");
        soundPaths.put(SoundManager.SND_OBJECT_FELL, "sound/object_fell.ogg");
        soundPaths.put(SoundManager.SND_MATCH_3, "sound/match_3.ogg");
        soundPaths.put(SoundManager.SND_MATCH_MORE, "sound/match_more.ogg");
        soundPaths.put(SoundManager.SND_ADD_LINE, "sound/add_lightning.ogg");
        soundPaths.put(SoundManager.SND_ADD_FLAME, "sound/add_flame.ogg");
        soundPaths.put(SoundManager.SND_ADD_HYPER, "sound/add_hyper.ogg");
        soundPaths.put(SoundManager.SND_EFFECT_KAPOW, "sound/effect_lightning.ogg");
        soundPaths.put(SoundManager.SND_EFFECT_FLAME, "sound/effect_flame.ogg");
        soundPaths.put(SoundManager.SND_EFFECT_HYPER, "sound/effect_hyper.ogg");
        soundPaths.put(SoundManager.SND_EFFECT_CRACKER, "sound/effect_cracker.ogg");
        soundPaths.put(SoundManager.SND_EFFECT_TIME, "sound/effect_clock.ogg");
        soundPaths.put(SoundManager.SND_CHAIN_BREAK, "sound/chain_break.ogg");
        soundPaths.put(SoundManager.SND_ICE_BREAK, "sound/ice_break.ogg");
        soundPaths.put(SoundManager.SND_ICE_FREEZE, "sound/ice_freeze.ogg");
        soundPaths.put(SoundManager.SND_BOX_BREAK, "sound/box_break.ogg");
        soundPaths.put(SoundManager.SND_COMBO_COOL, "sound/good.ogg");
        soundPaths.put(SoundManager.SND_COMBO_PERFECT, "sound/perfect.ogg");
        soundPaths.put(SoundManager.SND_COMBO_AWESOME, "sound/awesome.ogg");
        soundPaths.put(SoundManager.SND_COMBO_SPECTACULAR, "sound/spectacular.ogg");
        soundPaths.put(SoundManager.SND_COMBO_UNBELIEVABLE, "sound/unbelievable.ogg");
        musicPaths.put(SoundManager.MUS_TITLE, "music/main.ogg");
        musicPaths.put(SoundManager.MUS_ARCADE, "music/arcade.ogg");
        musicPaths.put(SoundManager.MUS_CLASSIC, "music/classic.ogg");
        musicPaths.put(SoundManager.MUS_TIMEATTACK, "music/time.ogg");
        musicPaths.put(SoundManager.MUS_LOSE, "music/lose.ogg");
        musicPaths.put(SoundManager.MUS_WIN, "music/win.ogg");
    }

    private static com.badlogic.gdx.audio.Music createMusic(int id) {
        // id must be one of the MUS_ constants.
        com.badlogic.gdx.audio.Music music = Gdx.audio.newMusic(Gdx.files.internal(musicPaths.get(id)));
        // Looping is set here, but the track is not started. The caller plays it.
        music.setLooping(true);
        return music;
    }

    public static void playMusic(int id) {
        synchronized(SoundManager.class) {
            // Asking for the current id does nothing, even if that track was stopped. resumeMusic
            // or restartMusic bring it back.
            if (currentMusicId != id) {
                if (currentMusic != null) {
                    currentMusic.dispose();
                    currentMusic = null;
                }
                // When the flag is off the id is still recorded, so restartMusic plays it once the
                // flag is on.
                if (PetGame.saveData.arcadeAvailable) {
                    currentMusic = createMusic(id);
                    currentMusic.play();
                }
                currentMusicId = id;
            }
        }
    }

    /**
     * Disposes instead of pausing, so a later resume starts the track from the beginning.
     * currentMusicId is kept.
     */
    public static void stopMusic() {
        synchronized(SoundManager.class) {
            if( currentMusic != null ) {
                if( currentMusic.isPlaying() )
                    wasPlaying = true;
                currentMusic.dispose();
                currentMusic = null;
            }
        }
    }

    public static void resumeMusic() {
        synchronized(SoundManager.class) {
            // Does nothing unless music was playing at some earlier stop and the flag is on.
            if( wasPlaying && PetGame.saveData.arcadeAvailable ) {
                if( currentMusic != null ) {
                    currentMusic.dispose();
                    currentMusic = null;
                }
                if( currentMusicId == -1 )
                    currentMusicId = MUS_TITLE;
                currentMusic = createMusic(currentMusicId);
                currentMusic.play();
            }
        }
    }

    /**
     * Unlike resumeMusic, wasPlaying is ignored. The current track always restarts from the
     * beginning while the flag is on.
     */
    public static void restartMusic() {
        synchronized(SoundManager.class) {
            if( currentMusic != null ) {
                currentMusic.dispose();
                currentMusic = null;
            }
            if( PetGame.saveData.arcadeAvailable ) {
                if( currentMusicId == -1 )
                    currentMusicId = MUS_TITLE;
                currentMusic = createMusic(currentMusicId);
                currentMusic.play();
            }
        }
    }

    /**
     * Only queues the files. getSound fails until AssetLoader has finished loading them.
     */
    static void preloadSounds() {
        for(String soundPath : soundPaths.values())
            AssetLoader.queueSound(soundPath);
    }

    /**
     * The first call for an id fetches the Sound from AssetLoader, and later calls use the cache.
     */
    private static Sound getSound(int id) {
        Sound sound = soundCache.get(id);
        if( sound == null ) {
            sound = AssetLoader.getSound(soundPaths.get(id));
            soundCache.put(id, sound);
        }
        return sound;
    }

    /**
     * Plays only while timeAvailable is set in the save data. Example: three matches in one frame
     * each asking for SND_MATCH_3 produce a single play, and the next frame can play it again.
     */
    public static void playSound(int id) {
        if( PetGame.saveData.timeAvailable ) {
            if( !playedSounds.containsKey(id) ) {
                getSound(id).play();
                playedSounds.put(id, Boolean.TRUE);
            }
        }
    }
    
    // Sound Consts
    public static final int SND_BUTTON_1 = 1 << 4;
    /**
     * The high bits are a group and the low four bits an index, for example SND_BUTTON_2 = 16 | 1
     * = 17 and SND_FLIP = 32 | 10 = 42.
     */
    public static final int SND_BUTTON_2 = 1 << 4 | 1;
    public static final int SND_LOCKED = 1 << 4 | 2;
    public static final int SND_COMING_SOON = 1 << 4 | 3;
    public static final int SND_SCORE_APPEAR = 1 << 4 | 4;
    public static final int SND_STARS_APPEAR = 1 << 4 | 5;

    public static final int SND_READY_GO = 2 << 4;
    public static final int SND_BEGIN = 2 << 4 | 1;
    public static final int SND_LEVEL_UP = 2 << 4 | 2;
    public static final int SND_LEVEL_COMPLETE = 2 << 4 | 3;
    public static final int SND_NO_MORE_MATCHS = 2 << 4 | 4;
    public static final int SND_OUT_OF_MOVES = 2 << 4 | 5;
    public static final int SND_OUT_OF_TIME = 2 << 4 | 6;

    public static final int SND_SHUFFLE = 2 << 4 | 8;
    public static final int SND_FLIP = 2 << 4 | 10;
    public static final int SND_WARNING = 2 << 4 | 11;
    public static final int SND_BONUS = 2 << 4 | 12;
    public static final int SND_OBJECT_FELL = 2 << 4 | 13;

    public static final int SND_MATCH_3 = 3 << 4;
    public static final int SND_MATCH_MORE = 3 << 4 | 1;
    public static final int SND_ADD_LINE = 3 << 4 | 2;
    public static final int SND_ADD_FLAME = 3 << 4 | 3;
    public static final int SND_ADD_HYPER = 3 << 4 | 4;
    public static final int SND_EFFECT_KAPOW = 3 << 4 | 5;
    public static final int SND_EFFECT_FLAME = 3 << 4 | 6;
    public static final int SND_EFFECT_HYPER = 3 << 4 | 7;
    public static final int SND_EFFECT_CRACKER = 3 << 4 | 8;
    public static final int SND_EFFECT_TIME = 3 << 4 | 9;

    /**
     * This block shares group 4 with the combo sounds but uses indices 8 to 11, giving 72 to 75
     * against 64 to 68, so every value stays distinct.
     */
    public static final int SND_CHAIN_BREAK = 4 << 4 | 8;
    public static final int SND_ICE_BREAK = 4 << 4 | 9;
    public static final int SND_ICE_FREEZE = 4 << 4 | 10;
    public static final int SND_BOX_BREAK = 4 << 4 | 11;

    public static final int SND_COMBO_COOL = 4 << 4;
    public static final int SND_COMBO_PERFECT = 4 << 4 | 1;
    public static final int SND_COMBO_AWESOME = 4 << 4 | 2;
    public static final int SND_COMBO_SPECTACULAR = 4 << 4 | 3;
    public static final int SND_COMBO_UNBELIEVABLE = 4 << 4 | 4;

    /**
     * Music ids are 0 to 5.
     */
    public static final int MUS_TITLE = 0;
    public static final int MUS_ARCADE = 1;
    public static final int MUS_CLASSIC = 2;
    public static final int MUS_TIMEATTACK = 3;
    public static final int MUS_LOSE = 4;
    public static final int MUS_WIN = 5;
}
