/*
 * Evaluates a cubic Bezier curve at parameter u in Bernstein form, writing the result into the
 * inherited shared point.
 */
package com.mivalio.mania.curve;

import com.badlogic.gdx.math.Vector2;

public class CubicBezier extends BezierCurve {
  public Vector2 start;
  public Vector2 control1;
  public Vector2 control2;
  public Vector2 end;

  /**
   * The vectors are kept as given, so changing them later reshapes the curve.
   */
  public CubicBezier(Vector2 start, Vector2 control1, Vector2 control2,
      Vector2 end) {
    this.start = start;
    this.control1 = control1;
    this.control2 = control2;
    this.end = end;
  }

  @Override
  public Vector2 pointAt(float u) {
    final float inv = 1f - u;
    final float inv2 = inv * inv;
    final float inv3 = inv2 * inv;
    final float u2 = u * u;
    final float u3 = u2 * u;
    // Weights are 3(1-u)u² and 3(1-u)²u. At u = 0.5 each is 0.375, and the start and end weights
    // are 0.125, so all four sum to 1.
    final float control2Weight = inv * 3 * u2;
    final float control1Weight = inv2 * 3 * u;

    point.x = inv3 * start.x + control1Weight * control1.x
        + control2Weight * control2.x + u3 * end.x;
    point.y = inv3 * start.y + control1Weight * control1.y
        + control2Weight * control2.y + u3 * end.y;
    return point;
  }
}
