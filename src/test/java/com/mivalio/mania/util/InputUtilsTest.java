/*
 * Checks the InputUtils back-key tests: key code 4, Android's back key, counts only on key up, and
 * isBackEvent rejects an event that is not an InputEvent.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import org.junit.Test;

public class InputUtilsTest {

    private static InputEvent key(InputEvent.Type type, int keycode) {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setKeyCode(keycode);
        return event;
    }

    @Test
    public void backCountsOnceOnKeyUpOfTheBackKey() {
        assertTrue(InputUtils.isBackKey(4));
        assertFalse(InputUtils.isBackKey(3)); // home
        assertTrue(InputUtils.isBackKeyUp(key(InputEvent.Type.keyUp, 4)));
        assertFalse(InputUtils.isBackKeyUp(key(InputEvent.Type.keyDown, 4)));
        // 62 is the space key in Android's and libGDX's numbering.
        assertFalse(InputUtils.isBackKeyUp(key(InputEvent.Type.keyUp, 62)));
        assertTrue(InputUtils.isBackEvent(key(InputEvent.Type.keyUp, 4)));
        assertFalse(InputUtils.isBackEvent(new Event()));
    }
}
