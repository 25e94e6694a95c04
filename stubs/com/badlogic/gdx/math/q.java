/* Stand-in for libGDX: Vector3 under a shortened name, with x and y in the fields a and b (z is not used). */
package com.badlogic.gdx.math;

public class q {
    public float x, y;
}
