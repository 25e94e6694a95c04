/* Stand-in for libGDX: Matrix4 (the camera's combined matrix, read by debug drawing only). */
package com.badlogic.gdx.math;

public class Matrix4 {
}
