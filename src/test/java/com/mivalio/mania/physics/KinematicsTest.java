/*
 * Checks that the Kinematics helpers for constant acceleration agree on time to reach a speed,
 * speed after a time and distance covered, for a tile thrown up at 960 under gravity -1920.
 */
package com.mivalio.mania.physics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KinematicsTest {

    /** A tile thrown up at 960 under gravity -1920, as the falling tiles use it. */
    @Test
    public void speedTimeAndDistanceAgree() {
        float g = -1920f;
        assertEquals(0.5f, Kinematics.timeToReach(960f, 0f, g), 0); // time to stop
        assertEquals(0f, Kinematics.velocityAt(960f, g, 0.5f), 0); // speed after 0.5 s
        assertEquals(-960f, Kinematics.velocityAt(0f, g, 0.5f), 0);
        assertEquals(240f, Kinematics.displacement(960f, g, 0.5f), 0); // highest point
        assertEquals(-240f, Kinematics.displacement(0f, g, 0.5f), 0);
        assertEquals(120f, Kinematics.product(240f, 0.5f), 0); // constant speed
        // distance = mean speed × time for any start speed and time
        float v0 = 300f, t = 0.25f;
        // With 300 and 0.25 s, v is 300 - 480 = -180, so mean speed 60 × 0.25 gives 15, as 75 - 60
        // from the formula does.
        float v = Kinematics.velocityAt(v0, g, t);
        assertEquals((v0 + v) / 2 * t, Kinematics.displacement(v0, g, t), 1e-3f);
        assertEquals(t, Kinematics.timeToReach(v0, v, g), 1e-6f);
    }
}
