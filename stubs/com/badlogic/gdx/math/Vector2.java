/* Stand-in for libGDX: Vector2. */
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    /** Squared distance. */
    public static float dst2(float x1, float y1, float x2, float y2) {
        return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
    }

    public Vector2 set(Vector2 v) { return set(v.x, v.y); }
    public Vector2 add(Vector2 v) { return set(x + v.x, y + v.y); }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 scl(float scalar) { return set(x * scalar, y * scalar); }

    public float len() { return (float) Math.sqrt(x * x + y * y); }

    public Vector2 nor() {
        float length = len();
        return length == 0 ? this : scl(1 / length);
    }

    public Vector2 setLength(float length) {
        return nor().scl(length);
    }

    /** Angle in degrees from the x axis, 0 to 360. */
    public float angleDeg() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }

    public Vector2 rotateDeg(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    /** Rotate by 90 degrees, counter-clockwise when the direction is 1 or more. */
    public Vector2 rotate90(int direction) {
        return direction >= 0 ? set(-y, x) : set(y, -x);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
