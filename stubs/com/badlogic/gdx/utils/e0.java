/* Stand-in for libGDX: Pool under a shortened name: b() makes an object, c() obtains one, a(o) frees and resets
 * one, a() drops the free objects. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class e0<T> {
    /** Poolable under a shortened name: a() resets. */
    public interface a_2 {
        void a();
    }

    private final List<T> free = new ArrayList<>();

    protected abstract T b();

    public T c() {
        return free.isEmpty() ? b() : free.remove(free.size() - 1);
    }

    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        for (T o : free) if (o == object) return;
        free.add(object);
        if (object instanceof a_2) ((a_2) object).a();
        if (object instanceof Pool.Poolable) ((Pool.Poolable) object).reset();
    }

    public void a() {
        free.clear();
    }
}
