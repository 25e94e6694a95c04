/* Stand-in for libGDX: Batch. Nothing is rendered: each draw is recorded. */
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
    /** Records one draw: the region name or text, its position and size, at the given alpha. */
    void record(String what, float x, float y, float width, float height, float alpha);

    void setColor(float r, float g, float b, float a);

    default void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                   float scaleX, float scaleY, float rotation) {
        // Alpha is always 1, and rotation and origin are dropped; libGDX draws with them.
        record(region.name, x, y, width * Math.abs(scaleX), height * Math.abs(scaleY), 1);
    }

    default void draw(com.badlogic.gdx.graphics.Texture texture, float x, float y) {
        record("texture", x, y, texture.width, texture.height, 1);
    }

    void begin();

    void end();
}
