/* Stand-in for libGDX: Array under its readable name. */
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public Array() {
    }

    public Array(a_2<? extends T> array) {
        super(array);
    }
}
