/* Stand-in for libGDX: NinePatch. */
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
    public final TextureRegion region;

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        // The four split sizes are ignored.
        this.region = region;
    }
}
