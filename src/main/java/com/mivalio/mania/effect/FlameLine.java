/*
 * A short-lived cross of flame drawn from a point out to the edges of a 480-unit square. init
 * stores the centre, measures each arm's distance to its edge and records which arms to show. draw
 * paints the centre flame frame, then one strip for each enabled arm, clipped to that distance.
 * act ends the effect after 0.55 s by removing the actor and returning it to the pool.
 */
package com.mivalio.mania.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;
import com.mivalio.mania.draw.SpriteDraw;

public class FlameLine extends Actor {

    private final static float MAX_EXTENT = 480F;

    private int rightLength;
    private int leftLength;
    private int upLength;
    private int downLength;
    private boolean drawRight;
    private boolean drawLeft;
    private boolean drawUp;
    private boolean drawDown;
    private float elapsed;
    private final com.badlogic.gdx.graphics.g2d.TextureRegion clipRegion = new com.badlogic.gdx.graphics.g2d.TextureRegion();

    @Override
    public void act(float delta) {
        super.act(delta);
        this.elapsed += delta;
        // elapsed only grows here, and init sets it back to 0, so a line reused from the pool
        // starts both animations from their first frame.
        if (this.elapsed > 0.55F) {
            this.remove();
            Pools.free(this);
        }
    }

    public void init(float centerX, float centerY, boolean left, boolean right,
            boolean up, boolean down) {
        this.setX(centerX);
        this.setY(centerY);
        // distances from the centre to each screen edge
        this.leftLength = Math.round(centerX - 0.0F);
        // For example, a centre at (100, 200) gives left 100, right 380, up 280 and down 200, each
        // rounded to whole units.
        this.rightLength = Math.round(MAX_EXTENT - centerX - 0.0F);
        this.upLength = Math.round(MAX_EXTENT - centerY - 0.0F);
        this.downLength = Math.round(centerY - 0.0F);
        this.drawLeft = left;
        this.drawRight = right;
        this.drawUp = up;
        this.drawDown = down;
        this.elapsed = 0;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        float cellX = this.getX();
        float cellY = this.getY();

        SpriteDraw.drawRegion(batch,
                FlameTextures.getFlameAnimation().getKeyFrame(this.elapsed), cellX,
                cellY);

        com.badlogic.gdx.graphics.g2d.TextureRegion region = FlameTextures.getFlameXAnimation().getKeyFrame(this.elapsed);
        int regionTotalWidth = region.getRegionWidth();
        int regionTotalHeight = region.getRegionHeight();
        // The strip is centred horizontally on the point. -stripOffsetX, half the strip's width,
        // is also used as the rotation origin, so each arm pivots around the strip's bottom middle
        // at the point. With a 40-wide frame, the strip starts at x - 20 and turns about (20, 0).
        float stripOffsetX = -regionTotalWidth / 2F;

        if (this.drawUp) {
            // An arm shorter than the frame shows only a slice of that height, so the flame stops
            // at the edge. A longer arm shows the full frame height and no more.
            int visibleHeight = Math.min(this.upLength, regionTotalHeight);
            this.clipRegion.setRegion(region, 0, (regionTotalHeight - visibleHeight),
                    regionTotalWidth, visibleHeight);
            batch.draw(this.clipRegion, cellX + stripOffsetX, cellY
                    + 0, regionTotalWidth, visibleHeight);
        }

        if (this.drawLeft) {
            int visibleHeight = Math.min(this.leftLength, regionTotalHeight);
            this.clipRegion.setRegion(region, 0, (regionTotalHeight - visibleHeight),
                    regionTotalWidth, visibleHeight);
            // Rotating the upward strip by 90 degrees anticlockwise points it left, 180 points it
            // down, and -90 points it right.
            batch.draw(this.clipRegion, cellX + stripOffsetX, cellY
                    + 0.0F, -stripOffsetX, 0F, regionTotalWidth,
                    visibleHeight, 1, 1, 90);
        }

        if (this.drawDown) {
            int visibleHeight = Math.min(this.downLength, regionTotalHeight);
            this.clipRegion.setRegion(region, 0, (regionTotalHeight - visibleHeight),
                    regionTotalWidth, visibleHeight);
            batch.draw(this.clipRegion, cellX + stripOffsetX, cellY
                    + 0.0F, -stripOffsetX, 0F, regionTotalWidth,
                    visibleHeight, 1, 1, 180);
        }

        if (this.drawRight) {
            int visibleHeight = Math.min(this.rightLength, regionTotalHeight);
            this.clipRegion.setRegion(region, 0, (regionTotalHeight - visibleHeight),
                    regionTotalWidth, visibleHeight);
            batch.draw(this.clipRegion, cellX + stripOffsetX, cellY
                    + 0.0F, -stripOffsetX, 0F, regionTotalWidth,
                    visibleHeight, 1, 1, -90);
        }
        // The same clip region is reused for every arm, and its texture reference is cleared once
        // drawing ends.
        this.clipRegion.setTexture(null);
    }
}
