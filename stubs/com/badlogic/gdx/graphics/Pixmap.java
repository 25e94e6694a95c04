/* Stand-in for libGDX: Pixmap (debug drawing only); drawing on it does nothing. */
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format { RGBA8888 }

    public final int width, height;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
    }

    public void a(float r, float g, float b, float a) {
    }

    public void a(int x, int y, int width, int height) {
    }

    public void a(int x, int y, int radius) {
    }

    public void b() {
    }
}
