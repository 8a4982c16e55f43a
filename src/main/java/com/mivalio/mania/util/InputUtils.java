/*
 * Detects a back action, meaning the Input.Keys.BACK key or keycode 131, but only when it arrives
 * as a scene2d key-up InputEvent.
 */
package com.mivalio.mania.util;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Event;

public class InputUtils {

    public static boolean isBackKey(int keycode) {
        return keycode == Input.Keys.BACK || keycode == 131;
    }

    public static boolean isBackEvent(Event event) {
        // Events that are not InputEvents return false before the cast, and key-down events are
        // also rejected.
        return (event instanceof com.badlogic.gdx.scenes.scene2d.InputEvent) && isBackKeyUp((com.badlogic.gdx.scenes.scene2d.InputEvent) event);
    }

    public static boolean isBackKeyUp(com.badlogic.gdx.scenes.scene2d.InputEvent keyEvent) {
        return keyEvent.getType() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.keyUp && isBackKey(keyEvent.getKeyCode());
    }
}
