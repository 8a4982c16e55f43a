/*
 * An Actor whose pressed state comes from its own PoolingClickListener and whose enabled state is
 * just being touchable, both of which ImageButton's drawing reads.
 */
package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BaseButton extends Actor {
    protected final ClickListener clickListener = new PoolingClickListener(this);

    public BaseButton() {
        addListener(clickListener);
    }

    public boolean isEnabledState() {
        return getTouchable() == Touchable.enabled;
    }

    public boolean isHeld() {
        return clickListener.isPressed();
    }
}
