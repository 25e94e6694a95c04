/* Stand-in for libGDX: Interpolation: smooth eases in and out, pow2Out slows towards the end. */
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation smooth = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final Interpolation pow2Out = new Interpolation() {
        @Override
        public float apply(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };

    public abstract float apply(float t);
}
