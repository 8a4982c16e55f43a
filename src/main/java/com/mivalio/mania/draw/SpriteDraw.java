package com.mivalio.mania.draw;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.FloatArray;

public class SpriteDraw {
  /**
   * Static, so one instance is shared by every caller and every batch.
   */
  private final static FloatArray savedColors = new FloatArray();

  /**
   * Gives the batch back the colour the last pushColor saved, so call pushColor first.
   */
  public static void popColor(Batch batch) {
    batch.setPackedColor(savedColors.pop());
  }

  /**
   * Draws width by height at the actor's position shifted by offsetX/offsetY. For example, offsetX
   * 4 gives x+4.
   */
  public static void drawActor(Batch batch,
      Actor actor, TextureRegion region,
      float offsetX,
      float offsetY,
      float width,
      float height) {
    final float actorScaleX = actor.getScaleX();
    final float actorScaleY = actor.getScaleY();
    final float actorRotation = actor.getRotation();
    // Scaled or rotated actors need the full transform draw
    if (actorScaleX != 1 || actorScaleY != 1 || actorRotation != 0) {
      batch.draw(region,
        actor.getX() + offsetX, actor.getY() + offsetY,
        actor.getOriginX() - offsetX, actor.getOriginY() - offsetY,
        width, height,
        actorScaleX, actorScaleY,
        actorRotation);
    } else {
      // This path passes no origin, scale or rotation, and width/height come straight after the
      // position.
      batch.draw(region,
        actor.getX() + offsetX, actor.getY() + offsetY,
        width, height);
    }
  }

  /**
   * Always uses the transform call. rotation is added to the actor's rotation, e.g.
   * 90 + 15 = 105.
   */
  public static void drawActorRotated(Batch batch,
        Actor actor, TextureRegion region,
        float offsetX,
        float offsetY,
        float width,
        float height,
        float rotation) {
    batch.draw(region,
        actor.getX() + offsetX, actor.getY() + offsetY,
        actor.getOriginX() - offsetX, actor.getOriginY() - offsetY,
        width, height,
        actor.getScaleX(), actor.getScaleY(),
        rotation + actor.getRotation());
  }

  /**
   * Uniform variant that uses scale for both axes.
   */
  public static void drawActorScaled(Batch batch,
    Actor actor, TextureRegion region,
    float offsetX,
    float offsetY,
    float width,
    float height,
    float scale,
    float rotation) {

      drawActorScaledRotated(batch,
          actor, region,
          offsetX,
          offsetY,
          width,
          height,
          scale, scale,
          rotation);
  }

  /**
   * The caller's scales multiply the actor's scaleX/scaleY, e.g. 2 × 1.5 = 3, and rotation is
   * added to the actor's rotation.
   */
  public static void drawActorScaledRotated(Batch batch,
    Actor actor, TextureRegion region,
    float offsetX,
    float offsetY,
    float width,
    float height,
    float scaleX,
    float scaleY,
    float rotation) {

    batch.draw(region,
        actor.getX() + offsetX, actor.getY() + offsetY,
        actor.getOriginX() - offsetX, actor.getOriginY() - offsetY,
        width, height,
        scaleX * actor.getScaleX(), scaleY * actor.getScaleY(),
        rotation + actor.getRotation());
  }

  public static void drawRegion(Batch batch,
    TextureRegion region, float x, float y) {
    drawRegionRotated(batch, region, x, y, 0);
  }

  public static void drawRegionRotated(Batch batch,
    TextureRegion region, float x, float y, float rotation) {
    // Math.abs keeps the size non-negative when getRegionWidth()/getRegionHeight() return
    // negatives.
    drawRegionCentered(batch, region, x, y,
        Math.abs(region.getRegionWidth()),
        Math.abs(region.getRegionHeight()),
        rotation);
  }

  /**
   * x, y is the centre, so x 100 with w 40 starts the box at 80.
   */
  public static void drawRegionCentered(Batch batch,
      TextureRegion region, float x, float y,
      float w, float h, float rotation) {
    if (rotation == 0) {
      batch.draw(region, x - w / 2f, y - h / 2f, w, h);
    } else {
      // The pivot at w/2, h/2 turns the region about its centre, with scale fixed at 1.
      batch.draw(region,
          x - w / 2f, y - h / 2f,
          w / 2f, h / 2f, w, h,
          1f, 1f,
          rotation);
    }
  }

  public static void pushColor(Batch batch) {
    savedColors.add(batch.getColor().toFloatBits());
  }
}
