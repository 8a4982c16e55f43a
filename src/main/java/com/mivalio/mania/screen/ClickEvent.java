/*
 * Marker scene2d event; the pause and win screens route it to button handling.
 */
package com.mivalio.mania.screen;

import com.badlogic.gdx.scenes.scene2d.Event;

public class ClickEvent extends Event {
    public ClickEvent() {
    }
}
