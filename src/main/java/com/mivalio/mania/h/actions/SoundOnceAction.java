package com.mivalio.mania.h.actions;

import com.badlogic.gdx.d.a.a_2;
import com.mivalio.mania.assets.SoundManager;

public class SoundOnceAction extends OnceAction {
    private int soundId;

    /**
     * Wraps the one-shot sound in a delay so it plays after the given time.
     */
    public static a_2 playAfter(int sound, float delay) {
        return com.badlogic.gdx.d.a.a.a.a(delay, create(sound));
    }

    /**
     * Stores the sound id on the obtained action; perform plays it once.
     */
    public static SoundOnceAction create(int sound) {
        final SoundOnceAction sfx = com.badlogic.gdx.d.a.a.a.a(SoundOnceAction.class);
        sfx.soundId = sound;
        return sfx;
    }

    @Override
    public void perform() {
        SoundManager.playSound(soundId);
    }
}
