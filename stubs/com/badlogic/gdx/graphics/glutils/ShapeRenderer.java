/* Stand-in for libGDX: ShapeRenderer (debug drawing only); it draws nothing. */
package com.badlogic.gdx.graphics.glutils;

public class ShapeRenderer {
    public enum ShapeType { Line }

    public void b(com.badlogic.gdx.math.Matrix4 projection) {
    }

    public void a(ShapeType type) {
    }

    public void setColor(com.badlogic.gdx.graphics.Color color) {
    }

    public void b(float x1, float y1, float x2, float y2) {
    }

    public void a(float x, float y, float radius) {
    }

    public void n() {
    }

    public void dispose() {
    }
}
