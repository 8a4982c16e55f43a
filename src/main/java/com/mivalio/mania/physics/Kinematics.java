/*
 * Static float helpers for constant-acceleration motion: displacement v·t + ½·a·t², velocity a·t +
 * v0, the time to reach a velocity ((v − v0) / a), and a plain product.
 */
package com.mivalio.mania.physics;

/**
 * Helpers for managing basic kinematic equations.
 */
public class Kinematics {
    public static float product(float x, float y) {
        return x * y;
    }

    public static float displacement(float v, float a, float t) {
        return v * t + 0.5f * a * t * t;
    }

    public static float timeToReach(float v0, float v, float a) {
        return (v - v0) / a;
    }

    public static float velocityAt(float v0, float a, float t) {
        return a * t + v0;
    }
}
