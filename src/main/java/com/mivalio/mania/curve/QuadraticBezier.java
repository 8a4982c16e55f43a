/*
 * Evaluates a quadratic Bezier curve from its start, control and end points, reusing the inherited
 * point vector.
 */
package com.mivalio.mania.curve;

import com.badlogic.gdx.math.Vector2;

public class QuadraticBezier extends BezierCurve {
  public Vector2 start;
  public Vector2 control;
  public Vector2 end;

  public QuadraticBezier(Vector2 start, Vector2 control, Vector2 end) {
    this.start = start;
    this.control = control;
    this.end = end;
  }

  @Override
  public Vector2 pointAt(float u) {
    final float inv = 1f - u;
    final float twoInv = 2 * inv;
    final float inv2 = inv * inv;
    final float u2 = u * u;

    // Weights are (1-u)², 2(1-u)u and u². At u = 0.5 they are 0.25, 0.5 and 0.25.
    point.x = inv2 * start.x + twoInv * u * control.x + u2 * end.x;
    point.y = inv2 * start.y + twoInv * u * control.y + u2 * end.y;
    return point;
  }
}
