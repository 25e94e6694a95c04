/* Stand-in for libGDX: ShapeRenderer (debug drawing only); it draws nothing. */
package com.badlogic.gdx.graphics.glutils;

public class ShapeRenderer {
    public enum ShapeType { Line }

    public void setProjectionMatrix(com.badlogic.gdx.math.Matrix4 projection) {
    }

    public void begin(ShapeType type) {
    }

    public void setColor(com.badlogic.gdx.graphics.Color color) {
    }

    /**
     * Draws nothing and skips the begin() check; libGDX throws if begin() was not called.
     */
    public void line(float x1, float y1, float x2, float y2) {
    }

    public void circle(float x, float y, float radius) {
    }

    public void end() {
    }

    public void dispose() {
    }
}
