package com.mivalio.mania.curve;

import com.badlogic.gdx.math.ah;

/**
 * pointAt writes into the shared point and returns it, so each call overwrites the previous
 * result. Copy it if you need to keep it.
 */
public abstract class BezierCurve {
  protected ah point = new ah();

  /**
   * The float overloads build new vectors. The vector overloads store the given objects, so
   * changing those objects later reshapes the curve.
   */
  public static BezierCurve createQuadratic(
      float startX, float startY,
      float controlX, float controlY,
      float endX, float endY) {
    return createQuadratic(new ah(startX, startY),
        new ah(controlX, controlY), new ah(endX, endY));
  }

  public static BezierCurve createCubic(
      float startX, float startY,
      float control1X, float control1Y,
      float control2X, float control2Y,
      float endX, float endY) {
    return createCubic(new ah(startX, startY),
        new ah(control1X, control1Y), new ah(control2X, control2Y),
        new ah(endX, endY));
  }

  public static BezierCurve createQuadratic(ah start,
      ah control, ah end) {
    return new QuadraticBezier(start, control, end);
  }

  public static BezierCurve createCubic(ah start,
      ah control1, ah control2, ah end) {
    return new CubicBezier(start, control1, control2, end);
  }

  /**
   * u 0 yields start and u 1 yields end.
   */
  public abstract ah pointAt(float u);
}
