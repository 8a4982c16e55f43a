/*
 * Checks BezierCurve's quadratic and cubic forms against Bernstein weights at t = 0, 0.25, 0.5 and
 * 1. It also checks that pointAt hands back the same Vector2 on every call, and that curves built
 * from vectors read their points as those vectors change.
 */
package com.mivalio.mania.curve;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class BezierCurveTest {

    private static void assertPoint(float x, float y, Vector2 p) {
        assertEquals(x, p.x, 1e-4f);
        assertEquals(y, p.y, 1e-4f);
    }

    @Test
    public void quadraticRunsFromStartToEndPulledTowardsControl() {
        BezierCurve arc = BezierCurve.createQuadratic(0, 0, 40, 80, 100, 0);
        assertPoint(0, 0, arc.pointAt(0));
        assertPoint(100, 0, arc.pointAt(1));
        // At t = 0.5, x = 0.5 * 40 + 0.25 * 100 = 45 and y = 0.5 * 80 = 40. At t = 0.25, x = 0.375
        // * 40 + 0.0625 * 100 = 21.25 and y = 0.375 * 80 = 30.
        assertPoint(45, 40, arc.pointAt(0.5f)); // 0.25, 0.5, 0.25
        assertPoint(21.25f, 30, arc.pointAt(0.25f)); // 0.5625, 0.375, 0.0625
    }

    @Test
    public void cubicWeighsItsTwoControlsInOrder() {
        BezierCurve arc = BezierCurve.createCubic(0, 0, 100, 0, 100, 100, 0, 100);
        assertPoint(0, 0, arc.pointAt(0));
        assertPoint(0, 100, arc.pointAt(1));
        // At t = 0.5, x = (0.375 + 0.375) * 100 = 75 and y = (0.375 + 0.125) * 100 = 50. At t =
        // 0.25, x = 36/64 * 100 = 56.25 and y = 10/64 * 100 = 15.625.
        assertPoint(75, 50, arc.pointAt(0.5f)); // 0.125, 0.375, 0.375, 0.125
        assertPoint(56.25f, 15.625f, arc.pointAt(0.25f)); // 27/64, 27/64, 9/64, 1/64
    }

    @Test
    public void pointIsSharedAndVectorCurvesFollowTheirPoints() {
        Vector2 end = new Vector2(10, 0);
        BezierCurve line = BezierCurve.createQuadratic(new Vector2(), new Vector2(5, 0), end);
        Vector2 p = line.pointAt(1);
        assertSame(p, line.pointAt(0)); // the result is overwritten by the next call
        assertPoint(0, 0, p);
        // Changing end after construction moves the curve's end point, so the curve reads the
        // Vector2 it was given each time.
        end.set(20, 4);
        assertPoint(20, 4, line.pointAt(1));
    }
}
