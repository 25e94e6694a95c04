/* Stand-in for libGDX: NinePatch under a shortened name. */
package com.badlogic.gdx.graphics.g2d;

public class e {
    public final n region;

    public e(n region, int left, int right, int top, int bottom) {
        this.region = region;
    }
}
