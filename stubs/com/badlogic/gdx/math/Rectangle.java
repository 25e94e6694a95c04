/* Stand-in for libGDX: Rectangle under its readable name. */
package com.badlogic.gdx.math;

public class Rectangle extends n {
    public Rectangle(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
