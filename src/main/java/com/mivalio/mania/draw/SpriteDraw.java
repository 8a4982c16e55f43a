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
   * Draws at the actor's p()/q() shifted by insetLeft/insetBottom, and takes the same insets off
   * f()/g(). For example, inset 4 with f() 20 gives x+4 and 16.
   */
  public static void drawActor(Batch batch,
      Actor actor, TextureRegion region,
      float insetLeft,
      float insetBottom,
      float insetRight,
      float insetTop) {
    final float actorScaleX = actor.getScaleX();
    final float actorScaleY = actor.getScaleY();
    final float actorRotation = actor.getRotation();
    // Scaled or rotated actors need the full transform draw
    if (actorScaleX != 1 || actorScaleY != 1 || actorRotation != 0) {
      batch.draw(region,
        actor.getX() + insetLeft, actor.getY() + insetBottom,
        actor.getOriginX() - insetLeft, actor.getOriginY() - insetBottom,
        insetRight, insetTop,
        actorScaleX, actorScaleY,
        actorRotation);
    } else {
      // This path does not pass actor.f()/g(), and insetRight/insetTop come straight after the
      // position.
      batch.draw(region,
        actor.getX() + insetLeft, actor.getY() + insetBottom,
        insetRight, insetTop);
    }
  }

  /**
   * Always uses the transform call. referenceRotation is added to the actor's i(), e.g. 90 + 15 =
   * 105.
   */
  public static void drawActorRotated(Batch batch,
        Actor actor, TextureRegion region,
        float insetLeft,
        float insetBottom,
        float insetRight,
        float insetTop,
        float referenceRotation) {
    batch.draw(region,
        actor.getX() + insetLeft, actor.getY() + insetBottom,
        actor.getOriginX() - insetLeft, actor.getOriginY() - insetBottom,
        insetRight, insetTop,
        actor.getScaleX(), actor.getScaleY(),
        referenceRotation + actor.getRotation());
  }

  /**
   * Uniform variant that uses actorScale for both axes.
   */
  public static void drawActorScaled(Batch batch,
    Actor actor, TextureRegion region,
    float insetLeft,
    float insetBottom,
    float insetRight,
    float insetTop,
    float actorScale,
    float actorRotation) {

      drawActorScaledRotated(batch,
          actor, region,
          insetLeft,
          insetBottom,
          insetRight,
          insetTop,
          actorScale, actorScale,
          actorRotation);
  }

  /**
   * The caller's scales multiply the actor's j()/k(), e.g. 2 × 1.5 = 3, and rotation is added to
   * i().
   */
  public static void drawActorScaledRotated(Batch batch,
    Actor actor, TextureRegion region,
    float insetLeft,
    float insetBottom,
    float insetRight,
    float insetTop,
    float actorScaleX,
    float actorScaleY,
    float actorRotation) {

    batch.draw(region,
        actor.getX() + insetLeft, actor.getY() + insetBottom,
        actor.getOriginX() - insetLeft, actor.getOriginY() - insetBottom,
        insetRight, insetTop,
        actorScaleX * actor.getScaleX(), actorScaleY * actor.getScaleY(),
        actorRotation + actor.getRotation());
  }

  public static void drawRegion(Batch batch,
    TextureRegion region, float x, float y) {
    drawRegionRotated(batch, region, x, y, 0);
  }

  public static void drawRegionRotated(Batch batch,
    TextureRegion region, float x, float y, float rotation) {
    // Math.abs keeps the size non-negative when region.j()/i() return negatives. j() gives the
    // width and i() the height.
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
