package com.mivalio.mania.curve;

import com.badlogic.gdx.math.ah;

public class QuadraticBezier extends BezierCurve {
  public ah start;
  public ah control;
  public ah end;

  public QuadraticBezier(ah start, ah control, ah end) {
    this.start = start;
    this.control = control;
    this.end = end;
  }

  /**
   * Weights are (1-u)^2, 2(1-u)u and u^2. At u 0.5 they are 0.25, 0.5 and 0.25, giving the
   * start-end midpoint pulled halfway toward control.
   */
  @Override
  public ah pointAt(float u) {
    final float i = 1f - u;
    final float f1i = 2 * i;
    final float i_f2 = i * i;
    // u_f1 holds u squared.
    final float u_f1 = u * u;

    point.g = i_f2 * start.g + f1i * u * control.g + u_f1 * end.g;
    point.h = i_f2 * start.h + f1i * u * control.h + u_f1 * end.h;
    return point;
  }
}
