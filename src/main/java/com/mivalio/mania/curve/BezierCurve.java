/*
 * Builds 2D Bezier curves. The float overloads wrap their coordinates in new Vector2 objects and
 * pass them to the Vector2 overloads, which create a QuadraticBezier or a CubicBezier. Callers
 * then sample positions with pointAt.
 */
package com.mivalio.mania.curve;

import com.badlogic.gdx.math.Vector2;

public abstract class BezierCurve {
  /**
   * Every pointAt call on a curve writes into this same vector, so each call overwrites the
   * previous result. Copy the result before calling again.
   */
  protected Vector2 point = new Vector2();

  public static BezierCurve createQuadratic(
      float startX, float startY,
      float controlX, float controlY,
      float endX, float endY) {
    return createQuadratic(new Vector2(startX, startY),
        new Vector2(controlX, controlY), new Vector2(endX, endY));
  }

  public static BezierCurve createCubic(
      float startX, float startY,
      float control1X, float control1Y,
      float control2X, float control2Y,
      float endX, float endY) {
    return createCubic(new Vector2(startX, startY),
        new Vector2(control1X, control1Y), new Vector2(control2X, control2Y),
        new Vector2(endX, endY));
  }

  public static BezierCurve createQuadratic(Vector2 start,
      Vector2 control, Vector2 end) {
    return new QuadraticBezier(start, control, end);
  }

  public static BezierCurve createCubic(Vector2 start,
      Vector2 control1, Vector2 control2, Vector2 end) {
    return new CubicBezier(start, control1, control2, end);
  }

  public abstract Vector2 pointAt(float u);
}
