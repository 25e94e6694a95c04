/* Stand-in for libGDX: Color under its readable name. */
package com.badlogic.gdx.graphics;

public class Color extends c.b.a.u.b_2 {
    public static final Color WHITE = new Color(1, 1, 1, 1);

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
