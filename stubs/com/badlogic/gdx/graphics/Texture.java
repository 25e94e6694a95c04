/* Stand-in for libGDX: Texture, made from a Pixmap (debug drawing only). */
package com.badlogic.gdx.graphics;

public class Texture {
    public enum TextureFilter { Nearest, Linear, MipMapLinearNearest }

    public final int width, height;

    public Texture(Pixmap pixmap) {
        width = pixmap.width;
        height = pixmap.height;
    }

    public void setFilter(TextureFilter min, TextureFilter mag) {
    }

    public void dispose() {
    }
}
