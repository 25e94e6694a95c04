/* Stand-in for libGDX: a Viewport of a fixed world size, stretched over the screen. */
package com.badlogic.gdx.utils.viewport;

public class StretchViewport extends Viewport {
    public StretchViewport(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
