/* Stand-in for libGDX: Interpolation under a shortened name: e eases in and out, f slows towards the end. */
package com.badlogic.gdx.math;

public abstract class f {
    public static final f smooth = new f() {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final f pow2Out = new f() {
        @Override
        public float apply(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };

    public abstract float apply(float t);
}
