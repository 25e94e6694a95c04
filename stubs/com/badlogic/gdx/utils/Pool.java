/* Stand-in for libGDX: Pool under its readable name. */
package com.badlogic.gdx.utils;

public abstract class Pool<T> extends e0<T> {
    public interface Poolable {
        void reset();
    }

}
