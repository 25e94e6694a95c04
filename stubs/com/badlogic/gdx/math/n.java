/* Stand-in for libGDX: Rectangle under a shortened name: x, y, width, height in the fields a, b, c, d. */
package com.badlogic.gdx.math;

public class n {
    public float a, b, c, d;

    public n() {
    }

    public n(float x, float y, float width, float height) {
        a = x;
        b = y;
        c = width;
        d = height;
    }

    /** Contains the point; edges count as inside. */
    public boolean contains(float x, float y) {
        return a <= x && a + c >= x && b <= y && b + d >= y;
    }

    /** Overlaps; touching edges do not. */
    public boolean overlaps(n r) {
        return a < r.a + r.c && a + c > r.a && b < r.b + r.d && b + d > r.b;
    }

    public float getX() { return a; }
    public float getY() { return b; }
    public float getWidth() { return c; }
    public float getHeight() { return d; }
}
