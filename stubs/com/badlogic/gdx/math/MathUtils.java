/* Stand-in for libGDX: MathUtils: cos and sin of radians. */
package com.badlogic.gdx.math;

public class MathUtils {
    /**
     * Exact here; libGDX reads a lookup table.
     */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
