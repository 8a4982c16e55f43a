/*
 * Plays an animation at a fixed point and angle for a set lifetime, then removes the actor and
 * returns it to the pool. act adds up elapsed time and checks it against the lifetime. draw picks
 * the animation frame for that elapsed time.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.draw.SpriteDraw;
import com.mivalio.mania.screen.GameStage;

public class TimedSprite extends Actor implements Pool.Poolable {
    
    /**
     * Sets animation, lifetime, position and angle before attaching, so the first update and draw
     * already see a complete sprite.
     */
    public static void spawn(Animation<TextureRegion> animation, float lifetime, float x, float y, float angle) {
        TimedSprite timedSprite = Pools.obtain(TimedSprite.class);
        timedSprite.setAnimation(animation);
        timedSprite.setLifetime(lifetime);
        timedSprite.setX(x);
        timedSprite.setY(y);
        timedSprite.setRotation(angle);
        GameStage.getInstance().attachToOverlay(timedSprite, 1);
    }
    
    private Animation<TextureRegion> animation;
    
    private float elapsed;
    private float lifetime;
    
    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // The check is strict, so on a step where elapsed exactly equals the lifetime the sprite
        // is not removed and is still drawn.
        if (elapsed > lifetime) {
            remove();
            Pools.free(this);
        }
    }
    
    public void setAnimation(Animation<TextureRegion> animation) {
        this.animation = animation;
    }
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        SpriteDraw.drawRegionRotated(batch, animation.getKeyFrame(elapsed), getX(), getY(), getRotation());
    }
    
    @Override
    public void reset() {
        // Zeroing elapsed makes each reuse start from the animation's first key frame; lifetime is
        // left as is because spawn always sets it.
        this.elapsed = 0;
        this.animation = null;
    }
    
    public void setLifetime(float lifetime) {
        this.lifetime = lifetime;
    }
}
