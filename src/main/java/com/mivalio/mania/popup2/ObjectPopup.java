/*
 * Plays a short effect in which a 60 by 60 object image grows, spins and fades at the given point.
 * spawn takes a pooled actor and calls setup, which picks the image, resets transform and alpha,
 * and queues the actions. draw renders the image with the actor's origin, scale and rotation.
 */
package com.mivalio.mania.popup2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.assets.AssetLoader;
import com.mivalio.mania.screen.GameStage;
import com.mivalio.mania.h.actions.DelayedOnceAction;

public class ObjectPopup extends Actor implements Pool.Poolable {
    
    public static void spawn(int type, float x, float y) {
        ObjectPopup popup = Pools.obtain(ObjectPopup.class);
        popup.setup(type, x, y);
        GameStage.getInstance().attachToOverlay(popup, 4);
    }
    
    private TextureRegion region;
    
    private void setup(int type, float x, float y) {
        // Type 14 selects "object1" and every other type selects "object2"; the region is looked
        // up in the menu atlas on every spawn.
        region = AssetLoader.getGameAtlasMenu().findRegion(type == 14 ? "object1" : "object2");
        
        setPosition(x, y);
        setSize(60, 60);
        // The origin is the center of the 60 by 60 box, so scaling and rotation happen around the
        // middle, while x and y give the lower-left corner.
        setOrigin(30, 30);
        getColor().a = 1;
        // Scale, rotation and alpha are reset because a reused actor ends its previous run at
        // scale 20, rotated 144 degrees and fully faded.
        setScale(1F);
        setRotation(0F);
        
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
            com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.4F, com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.4F)),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(20, 20, 0.8F, com.badlogic.gdx.math.Interpolation.sineIn),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(144, 0.8F, com.badlogic.gdx.math.Interpolation.sine)
            ),
            DelayedOnceAction.obtain()
        ));
    }
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        final float batchColor = batch.getColor().toFloatBits();
        final com.badlogic.gdx.graphics.Color tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        
        batch.draw(
            region, getX(), getY(),
            getOriginX(), getOriginY(),
            getWidth(), getHeight(),
            getScaleX(), getScaleY(),
            getRotation()
        );
        
        batch.setPackedColor(batchColor);
    }
    
    @Override
    public void reset() {
        this.region = null;
    }
}
