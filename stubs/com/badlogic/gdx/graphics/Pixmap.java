/* Stand-in for libGDX: Pixmap (debug drawing only); drawing on it does nothing. */
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format { RGBA8888 }

    public final int width, height;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
    }

    public void setColor(float r, float g, float b, float a) {
    }

    public void fillRectangle(int x, int y, int width, int height) {
    }

    public void fillCircle(int x, int y, int radius) {
    }

    public void dispose() {
    }
}
