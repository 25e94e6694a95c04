/* Stand-in for libGDX: OrthographicCamera: position, viewport size and zoom. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public float viewportWidth, viewportHeight, zoom = 1;
    public final com.badlogic.gdx.math.Matrix4 combined = new com.badlogic.gdx.math.Matrix4();

    /**
     * Empty here; libGDX recomputes combined.
     */
    public void update() {
    }
}
