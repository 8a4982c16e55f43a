package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ObjectPopup extends b_2 implements aj {
    
    public static void spawn(int type, float x, float y) {
        ObjectPopup popup = ak.b(ObjectPopup.class);
        popup.setup(type, x, y);
        GameStage.getOverlay().attachToOverlay(popup, 4);
    }
    
    private s region;
    
    private void setup(int type, float x, float y) {
        // Type 14 selects "object1"; every other type selects "object2". The region is looked up
        // on each spawn, not cached.
        region = AssetLoader.getGameAtlasMenu().a(type == 14 ? "object1" : "object2");
        
        b(x, y);
        d(60, 60);
        a(30, 30);
        d().p = 1;
        g(1F);
        f(0F);
        
        a(com.badlogic.gdx.d.a.a.a.b(
            com.badlogic.gdx.d.a.a.a.a(
                com.badlogic.gdx.d.a.a.a.a(0.4F, com.badlogic.gdx.d.a.a.a.d(0.4F)),
                com.badlogic.gdx.d.a.a.a.c(20, 20, 0.8F, com.badlogic.gdx.math.b.E),
                com.badlogic.gdx.d.a.a.a.b(144, 0.8F, com.badlogic.gdx.math.b.D)
            ),
            DelayedOnceAction.getInstance()
        ));
    }
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        // The batch color read here is restored after drawing, so later draws are not tinted.
        final float color = batch.h().b();
        final com.badlogic.gdx.graphics.b color2 = d();
        batch.a(color2.s, color2.r, color2.q, color2.p * parentAlpha);
        
        batch.a(
            region, p(), q(),
            f(), g(),
            o(), e(),
            j(), k(),
            i()
        );
        
        batch.a(color);
    }
    
    @Override
    public void b() {
        // setup always assigns region again, so clearing it here does not affect the next spawn.
        this.region = null;
    }
}
