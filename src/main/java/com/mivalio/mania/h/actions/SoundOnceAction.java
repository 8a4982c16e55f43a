/*
 * A pooled one-shot action that plays a stored sound id. playAfter wraps it in a delay action, so
 * the sound plays once, after the delay has passed.
 */
package com.mivalio.mania.h.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivalio.mania.assets.SoundManager;

public class SoundOnceAction extends OnceAction {
    private int soundId;

    public static Action playAfter(int sound, float delay) {
        return com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay, create(sound));
    }

    public static SoundOnceAction create(int sound) {
        final SoundOnceAction sfx = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(SoundOnceAction.class);
        // Pooled instances are reused, so the id has to be set on every obtain.
        sfx.soundId = sound;
        return sfx;
    }

    @Override
    public void perform() {
        SoundManager.playSound(soundId);
    }
}
