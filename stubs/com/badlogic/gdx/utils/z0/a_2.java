/* Stand-in for libGDX: a Viewport of a fixed world size, stretched over the screen. */
package com.badlogic.gdx.utils.z0;

public class a_2 extends b_2 {
    public a_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
