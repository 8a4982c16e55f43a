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

  /**
   * Weights are (1-u)^2, 2(1-u)u and u^2. At u 0.5 they are 0.25, 0.5 and 0.25, giving the
   * start-end midpoint pulled halfway toward control.
   */
  @Override
  public Vector2 pointAt(float u) {
    final float i = 1f - u;
    final float f1i = 2 * i;
    final float i_f2 = i * i;
    // u_f1 holds u squared.
    final float u_f1 = u * u;

    point.x = i_f2 * start.x + f1i * u * control.x + u_f1 * end.x;
    point.y = i_f2 * start.y + f1i * u * control.y + u_f1 * end.y;
    return point;
  }
}
