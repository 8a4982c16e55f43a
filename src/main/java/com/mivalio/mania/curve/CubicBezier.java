package com.mivalio.mania.curve;

import com.badlogic.gdx.math.Vector2;

public class CubicBezier extends BezierCurve {
  public Vector2 start;
  public Vector2 control1;
  public Vector2 control2;
  public Vector2 end;

  public CubicBezier(Vector2 start, Vector2 control1, Vector2 control2,
      Vector2 end) {
    this.start = start;
    this.control1 = control1;
    this.control2 = control2;
    this.end = end;
  }

  /**
   * Weights are (1-u)^3, 3(1-u)^2u, 3(1-u)u^2 and u^3. At u 0.5 they are 0.125, 0.375, 0.375 and
   * 0.125.
   */
  @Override
  public Vector2 pointAt(float u) {
    final float i = 1f - u;
    final float i_f2 = i * i;
    final float i_f3 = i_f2 * i;
    final float u_f2 = u * u;
    final float u_f3 = u_f2 * u;
    // u_f3_3 is 3(1-u)u^2, the weight for control2. i_f3_3 weights control1.
    final float u_f3_3 = i * 3 * u_f2;
    final float i_f3_3 = i_f2 * 3 * u;

    point.x = i_f3 * start.x + i_f3_3 * control1.x
        + u_f3_3 * control2.x + u_f3 * end.x;
    point.y = i_f3 * start.y + i_f3_3 * control1.y
        + u_f3_3 * control2.y + u_f3 * end.y;
    return point;
  }
}
