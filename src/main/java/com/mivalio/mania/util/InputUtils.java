package com.mivalio.mania.util;

import com.badlogic.gdx.d.a.c_2;

public class InputUtils {

    public static boolean isBackKey(int keycode) {
        // Either key code counts as back.
        return keycode == 4 || keycode == 131;
    }

    public static boolean isBackEvent(c_2 event) {
        return (event instanceof com.badlogic.gdx.d.a.f) && isBackKeyUp((com.badlogic.gdx.d.a.f) event);
    }

    /**
     * Only key-up counts, so one press fires once.
     */
    public static boolean isBackKeyUp(com.badlogic.gdx.d.a.f keyEvent) {
        return keyEvent.t() == com.badlogic.gdx.d.a.g.keyUp && isBackKey(keyEvent.n());
    }
}
