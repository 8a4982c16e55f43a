package com.mivalio.mania.popup2;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.z;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.ak;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.physics.Kinematics;
import com.mivalio.mania.screen.GameStage;

public class FallingSprite extends b_2 implements aj {
    
    public static void spawn(s region, float x, float y) {
        spawnWithVelocity(
            region, x, y,
            z.a(-320, 320),
            z.a(-240, 640),
            z.a(-900, 900)
        );
    }
    
    public static void spawnWithVelocity(s region, float x, float y, float vx, float vy, float va) {
        FallingSprite fallingSprite = ak.b(FallingSprite.class);
        fallingSprite.k(x);
        fallingSprite.l(y);
        fallingSprite.setVelocity(vx, vy, va);
        fallingSprite.setRegion(region);
        GameStage.getOverlay().attachToOverlay(fallingSprite, 0);
    }
    
    private s region;
    private float radius;
    
    private float velocityX, velocityY;
    private float spin;
    
    @Override
    public void a(float delta) {
        super.a(delta);
        
        // physics
        e(
            Kinematics.displacement(velocityX, delta),
            Kinematics.acceleratedDisplacement(velocityY, -1920, delta)
        );
        velocityY = Kinematics.acceleratedVelocity(velocityY, -1920, delta);
        // spin is per second, scaled by delta like the velocities.
        b(spin * delta);
        
        // despawn
        if (p() < -radius || p() > 480 + radius || q() < -radius) {
            s();
            ak.a(this);
        }
    }
    
    public void setVelocity(float vx, float vy, float va) {
        this.velocityX = vx;
        this.velocityY = vy;
        this.spin = va;
    }
    
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i batch, float parentAlpha) {
        SpriteDraw.drawRegionRotated(batch, region, p(), q(), i());
    }
    
    public void setRegion(s region) {
        this.region = region;
        
        int w = region.j();
        int h = region.i();
        // This is the full diagonal, not half. Example: 30 by 40 gives 50, a wide margin before
        // removal.
        radius = (float) Math.sqrt(w * w + h * h);
    }
    
    @Override
    public void b() {
        // Velocity and radius are left as is; spawnWithVelocity sets them all again.
        this.region = null;
    }
}
