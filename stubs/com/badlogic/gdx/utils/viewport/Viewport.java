/* Stand-in for libGDX: Viewport: a world size and the camera that looks at it. */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    public final OrthographicCamera camera = new OrthographicCamera();
    public final float worldWidth, worldHeight;

    protected Viewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        // The camera is centred here; in libGDX it stays at the origin until a centring update.
        camera.position.x = worldWidth / 2;
        camera.position.y = worldHeight / 2;
    }
}
