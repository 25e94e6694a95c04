/* Stand-in for libGDX: Vector3 (z is not used). */
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y;
}
