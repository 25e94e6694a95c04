/* Stand-in for libGDX: Vector2 under a shortened name, with x and y in the fields a and b. */
package com.badlogic.gdx.math;

public class p {
    public float a, b;

    public p() {
    }

    public p(float x, float y) {
        a = x;
        b = y;
    }

    /** Squared distance. */
    public static float a(float x1, float y1, float x2, float y2) {
        return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
    }

    public p b(p v) { return a(v.a, v.b); }
    public p a(p v) { return a(a + v.a, b + v.b); }

    public p a(float x, float y) {
        a = x;
        b = y;
        return this;
    }

    public p c(float scalar) { return a(a * scalar, b * scalar); }

    public float len() { return (float) Math.sqrt(a * a + b * b); }

    /** Normalise. */
    public p d() {
        float length = len();
        return length == 0 ? this : c(1 / length);
    }

    /** Set the length. */
    public p d(float length) {
        return d().c(length);
    }

    /** Angle in degrees from the x axis, 0 to 360. */
    public float a() {
        float angle = (float) Math.toDegrees(Math.atan2(b, a));
        return angle < 0 ? angle + 360 : angle;
    }

    /** Rotate by degrees. */
    public p a(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return a(a * cos - b * sin, a * sin + b * cos);
    }

    /** Rotate by 90 degrees, counter-clockwise when the direction is 1 or more. */
    public p a(int direction) {
        return direction >= 0 ? a(-b, a) : a(b, -a);
    }

    @Override
    public String toString() {
        return "(" + a + "," + b + ")";
    }
}
