/* Stand-in for libGDX: Viewport under a shortened name: a world size and the camera that looks at it. */
package com.badlogic.gdx.utils.z0;

public abstract class b_2 {
    public final c.b.a.u.k camera = new c.b.a.u.k();
    public final float worldWidth, worldHeight;

    protected b_2(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        camera.position.x = worldWidth / 2;
        camera.position.y = worldHeight / 2;
    }
}
