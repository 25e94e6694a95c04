/* Stand-in for libGDX: Polygon: local vertices moved to its position. */
package com.badlogic.gdx.math;

public class Polygon {
    private float[] vertices = new float[0];
    private float x, y;

    public void setVertices(float[] vertices) {
        this.vertices = vertices;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The vertices at the polygon's position. */
    public float[] getTransformedVertices() {
        // Only the position is added; libGDX also applies scale and rotation about the origin.
        float[] moved = new float[vertices.length];
        for (int n = 0; n < vertices.length; n += 2) {
            moved[n] = vertices[n] + x;
            moved[n + 1] = vertices[n + 1] + y;
        }
        return moved;
    }

    /** Contains the point, by the even-odd rule. */
    public boolean contains(float px, float py) {
        float[] v = getTransformedVertices();
        boolean inside = false;
        for (int n = 0, m = v.length - 2; n < v.length; m = n, n += 2) {
            if ((v[n + 1] > py) != (v[m + 1] > py) && px < (v[m] - v[n]) * (py - v[n + 1]) / (v[m + 1] - v[n + 1]) + v[n]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
