/* Stand-in for libGDX: TextureRegion under a shortened name: a named area of a texture page. */
package com.badlogic.gdx.graphics.g2d;

public class n {
    public final String name;
    private final int x, y, width, height;
    public boolean flipX, flipY;

    public n(String name, int x, int y, int width, int height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public n(n region) {
        this(region.name, region.x, region.y, region.width, region.height);
    }

    public n(n region, int x, int y, int width, int height) {
        this(region.name, region.x + x, region.y + y, width, height);
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }

    public void flip(boolean x, boolean y) {
        if (x) flipX = !flipX;
        if (y) flipY = !flipY;
    }
}
