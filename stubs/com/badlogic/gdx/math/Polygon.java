/* Stand-in for libGDX: Polygon under its readable name. */
package com.badlogic.gdx.math;

public class Polygon extends j {
}
