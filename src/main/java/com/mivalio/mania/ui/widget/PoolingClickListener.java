package com.mivalio.mania.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.screen.ClickEvent;

class PoolingClickListener extends ClickListener {
    final BaseButton owner;

    PoolingClickListener(BaseButton owner) {
        this.owner = owner;
    }

    // Fires a pooled ClickEvent on the clicked actor and returns it to the pool.
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The event is borrowed from the pool and freed as soon as fire returns, so listeners must
        // not keep a reference to it.
        ClickEvent clickEvent = Pools.obtain(ClickEvent.class);
        event.getListenerActor().fire(clickEvent);
        Pools.free(clickEvent);
    }
}
