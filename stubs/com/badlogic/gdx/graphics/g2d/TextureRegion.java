/* Stand-in for libGDX: TextureRegion: a named area of a texture page. */
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion {
    public final String name;
    private final int x, y, width, height;
    public boolean flipX, flipY;

    public TextureRegion(String name, int x, int y, int width, int height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureRegion(TextureRegion region) {
        this(region.name, region.x, region.y, region.width, region.height);
    }

    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        this(region.name, region.x + x, region.y + y, width, height);
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }

    public void flip(boolean x, boolean y) {
        // Only the flags change, and drawing never reads them; libGDX swaps the texture
        // coordinates.
        if (x) flipX = !flipX;
        if (y) flipY = !flipY;
    }
}
