/*
 * Draws a short-lived lightning beam effect as a pooled scene2d actor. init places it at a centre
 * point and picks vertical or horizontal mode. act advances the animation clock and, once past
 * 0.55 s, detaches the actor and returns it to the pool. draw renders the centre animation frame
 * and the beam strips for the current elapsed time. init must run before each use, because it
 * resets the clock.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.draw.SpriteDraw;

public class BeamActor extends Actor {    
    /**
     * Seconds since init; it picks the animation frames and ends the actor's life after 0.55 s.
     */
    private float elapsed;
    
    /**
     * When true, both strips are drawn uncropped and turned sideways; otherwise cropped strips go
     * up and down from the centre.
     */
    private boolean rotated;
    private int upLength;
    private int downLength;
    
    /**
     * Scratch region reused to crop a strip each frame without allocating.
     */
    private final com.badlogic.gdx.graphics.g2d.TextureRegion region = new com.badlogic.gdx.graphics.g2d.TextureRegion();
    
    @Override 
    public void act(float delta) {
        super.act(delta);
        
        elapsed += delta;
        if (elapsed > 0.55f) {
            // Detaching before freeing keeps a pooled instance off the stage when it is handed out
            // again.
            remove();
            Pools.free(this);
        }
    }
    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        float cx = getX();
        float cy = getY();

        // Draw center effect
        SpriteDraw.drawRegion(batch, 
            LightningAssets.getLightning().getKeyFrame(elapsed), cx, cy);
        
        // Draw variable-length beams to the top and bottom of the board
        com.badlogic.gdx.graphics.g2d.TextureRegion sprite = LightningAssets.getLightningX().getKeyFrame(elapsed);

        int width = sprite.getRegionWidth();
        int height = sprite.getRegionHeight();

        // Half the strip width, negated; it centres the strip on cx, and its positive value is the
        // rotation origin at the strip's bottom centre.
        float stripOffsetX = -width/2.0f;

        if (rotated) {
            // Rotating the full strip by 90 and -90 degrees about its bottom centre sends one copy
            // each way along the horizontal.
            batch.draw(sprite, cx + stripOffsetX, cy + 0.0f, -stripOffsetX, 0.0f, width, height, 1.0f, 1.0f, 90.0f);
            batch.draw(sprite, cx + stripOffsetX, cy + 0.0f, -stripOffsetX, 0.0f, width, height, 1.0f, 1.0f, -90.0f);
        } else {
            int length;

            length = Math.min(upLength, height);
            // Cuts the frame to length rows, capped at its height; for cy 200, upLength is 280, so
            // a 300-pixel frame is cut to 280 rows drawn from cy upward.
            region.setRegion(sprite, 0, height-length, width, length);
            batch.draw(region, cx + stripOffsetX, 0.0f + cy, width, length);

            length = Math.min(downLength, height);
            region.setRegion(sprite, 0, height-length, width, length);
            // The 180-degree turn about the bottom centre flips the cropped strip so it extends
            // downward from cy.
            batch.draw(region, cx + stripOffsetX, 0.0f + cy, -stripOffsetX, 0.0f, width, length, 1.0f, 1.0f, 180.0f);

            // Don't hold on to a reference
            region.setTexture(null);
        }
    }
    
    /**
     * Lengths are recomputed only when not rotated, because rotated drawing never reads them.
     */
    public void init(float cx, float cy, boolean rotated) {
        setX(cx);
        setY(cy);
        
        this.rotated = rotated;
        
        // Calculate length of beams sticking out the top and bottom of the board
        if (!rotated) {
            // 480 is taken as the board top, so cy 200 gives 280 pixels up and 200 pixels down to
            // y 0.
            upLength = Math.round(480 - cy - 0);
            downLength = Math.round(cy - 0);
        }
            
        elapsed = 0.0f;
    }
}
