/* Stand-in for libGDX: Vector3 under a shortened name, with x, y, z in the fields a, b, c. */
package com.badlogic.gdx.math;

public class q {
    public float a, b, c;
}
