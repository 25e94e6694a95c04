/* Stand-in for libGDX: Pool under a shortened name: b() makes an object, c() obtains one, a(o) frees and resets
 * one, a() drops the free objects. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class e0<T> {
    /** Poolable under a shortened name: a() resets. */
    public interface a_2 {
        void reset();
    }

    private final List<T> free = new ArrayList<>();

    protected abstract T newObject();

    public T obtain() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        for (T o : free) if (o == object) return;
        free.add(object);
        if (object instanceof a_2) ((a_2) object).reset();
        if (object instanceof Pool.Poolable) ((Pool.Poolable) object).reset();
    }

    public void clear() {
        free.clear();
    }
}
