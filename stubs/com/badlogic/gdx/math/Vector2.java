/* Stand-in for libGDX: Vector2 under its readable name. */
package com.badlogic.gdx.math;

public class Vector2 extends p {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }

    public Vector2(p v) {
        super(v.x, v.y);
    }
}
