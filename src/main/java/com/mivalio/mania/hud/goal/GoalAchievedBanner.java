package com.mivalio.mania.hud.goal;

import com.badlogic.gdx.d.a.l;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.ui.widget.TextureImage;

public class GoalAchievedBanner extends TextureImage {

    public GoalAchievedBanner() {
        super(AssetLoader.getGameAtlasPlay(), "goal_achieved");

        a(l.disabled);

        b(280, 715);
        d(184, 69);
        // 92 and 34.5 are half of 184 by 69, the centre of the banner.
        a(92, 34.5f);

        f(8f);
    }

    public void updateSize() {
        a(false);
        a();
    }

    public void animateIn() {
        if (r()) return;

        a(true);
        a();

        g(7f);
        d().p = 0;
        a(com.badlogic.gdx.d.a.a.a.b(com.badlogic.gdx.d.a.a.a.a(0.4f, 0.3f),
            com.badlogic.gdx.d.a.a.a.a(0.1f,
                com.badlogic.gdx.d.a.a.a.a(com.badlogic.gdx.d.a.a.a.a(0.2f, com.badlogic.gdx.math.b.u),
                    com.badlogic.gdx.d.a.a.a.c(1f, 1f, 0.25f, com.badlogic.gdx.math.b.u)))));
    }

}
