/*
 * Throws a texture region off with a velocity and spin, lets it fall under constant downward
 * acceleration, and returns it to the pool once it leaves the sides or bottom. spawnWithVelocity
 * takes a pooled actor, sets position, velocity and region, and attaches it to the overlay. act
 * then advances the motion each frame.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.physics.Kinematics;
import com.mivalio.mania.screen.GameStage;

public class FallingSprite extends Actor implements Pool.Poolable {
    
    public static void spawn(TextureRegion region, float x, float y) {
        // Horizontal speed runs from -320 to 320, vertical from -240 to 640 (mostly upward), and
        // spin from -900 to 900 degrees per second, since rotateBy works in degrees.
        spawnWithVelocity(
            region, x, y,
            MathUtils.random(-320, 320),
            MathUtils.random(-240, 640),
            MathUtils.random(-900, 900)
        );
    }
    
    public static void spawnWithVelocity(TextureRegion region, float x, float y, float vx, float vy, float spin) {
        FallingSprite fallingSprite = Pools.obtain(FallingSprite.class);
        fallingSprite.setX(x);
        fallingSprite.setY(y);
        fallingSprite.setVelocity(vx, vy, spin);
        fallingSprite.setRegion(region);
        GameStage.getInstance().attachToOverlay(fallingSprite, 0);
    }
    
    private TextureRegion region;
    private float radius;
    
    private float velocityX, velocityY;
    private float spin;
    
    @Override
    public void act(float delta) {
        super.act(delta);
        
        // physics
        moveBy(
            Kinematics.product(velocityX, delta),
            Kinematics.displacement(velocityY, -1920, delta)
        );
        // Updated after the move, so this step's displacement uses the velocity from the start of
        // the step.
        velocityY = Kinematics.velocityAt(velocityY, -1920, delta);
        rotateBy(spin * delta);
        
        // despawn
        if (getX() < -radius || getX() > 480 + radius || getY() < -radius) {
            // There is no top bound, so a sprite thrown upward stays until it falls back past the
            // bottom. remove comes before free so the stage stops updating and drawing the actor
            // once the pool has reset it.
            remove();
            Pools.free(this);
        }
    }
    
    public void setVelocity(float vx, float vy, float spin) {
        this.velocityX = vx;
        this.velocityY = vy;
        this.spin = spin;
    }
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        SpriteDraw.drawRegionRotated(batch, region, getX(), getY(), getRotation());
    }
    
    public void setRegion(TextureRegion region) {
        this.region = region;
        
        int w = region.getRegionWidth();
        int h = region.getRegionHeight();
        // The full diagonal serves as the off-screen margin; for example, a 30 by 40 region gives
        // 50.
        radius = (float) Math.sqrt(w * w + h * h);
    }
    
    @Override
    public void reset() {
        this.region = null;
    }
}
