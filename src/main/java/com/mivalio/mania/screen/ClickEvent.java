package com.mivalio.mania.screen;

import com.badlogic.gdx.d.a.c_2;

/**
 * Carries no data. Screens test instanceof ClickEvent to route an event to their button handler.
 */
public class ClickEvent extends c_2 {
    public ClickEvent() {
    }
}
