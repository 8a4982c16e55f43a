package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.screen.GameStage;

public class TimedSprite extends b_2 implements aj {
    
    /**
     * Sets region, lifetime, position and angle before attaching, so the first update and draw
     * already see a complete sprite.
     */
    public static void spawn(a_2 region, float lifetime, float x, float y, float angle) {
        TimedSprite timedSprite = ak.b(TimedSprite.class);
        timedSprite.setRegion(region);
        timedSprite.setLifetime(lifetime);
        timedSprite.k(x);
        timedSprite.l(y);
        timedSprite.f(angle);
        GameStage.getOverlay().attachToOverlay(timedSprite, 1);
    }
    
    private a_2 region;
    
    private float elapsed;
    private float lifetime;
    
    @Override
    public void a(float delta) {
        super.a(delta);
        elapsed += delta;
        // Strict comparison: a lifetime of 0 or less ends on the first update with a positive
        // delta.
        if (elapsed > lifetime) {
            s();
            ak.a(this);
        }
    }
    
    public void setRegion(a_2 region) {
        this.region = region;
    }
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        SpriteDraw.drawRegionRotated(batch, region.a(elapsed), p(), q(), i());
    }
    
    @Override
    public void b() {
        // Lifetime is not cleared here, so every spawn must set it again.
        this.elapsed = 0;
        this.region = null;
    }
    
    public void setLifetime(float lifetime) {
        this.lifetime = lifetime;
    }
}
