package com.mivalio.mania.curve;

import com.badlogic.gdx.math.ah;

public class CubicBezier extends BezierCurve {
  public ah start;
  public ah control1;
  public ah control2;
  public ah end;

  public CubicBezier(ah start, ah control1, ah control2,
      ah end) {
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
  public ah pointAt(float u) {
    final float i = 1f - u;
    final float i_f2 = i * i;
    final float i_f3 = i_f2 * i;
    final float u_f2 = u * u;
    final float u_f3 = u_f2 * u;
    // u_f3_3 is 3(1-u)u^2, the weight for control2. i_f3_3 weights control1.
    final float u_f3_3 = i * 3 * u_f2;
    final float i_f3_3 = i_f2 * 3 * u;

    point.g = i_f3 * start.g + i_f3_3 * control1.g
        + u_f3_3 * control2.g + u_f3 * end.g;
    point.h = i_f3 * start.h + i_f3_3 * control1.h
        + u_f3_3 * control2.h + u_f3 * end.h;
    return point;
  }
}
