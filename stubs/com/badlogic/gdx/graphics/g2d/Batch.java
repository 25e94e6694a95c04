/* Stand-in for libGDX: Batch under its readable name. */
package com.badlogic.gdx.graphics.g2d;

public interface Batch extends a_2 {
    default void draw(com.badlogic.gdx.graphics.Texture texture, float x, float y) {
        record("texture", x, y, texture.width, texture.height, 1);
    }
}
