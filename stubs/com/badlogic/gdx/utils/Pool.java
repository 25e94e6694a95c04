/* Stand-in for libGDX: Pool: newObject() makes an object, obtain() obtains one, free(o) frees and resets one,
 * clear() drops the free objects. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Pool<T> {
    public interface Poolable {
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
        if (object instanceof Poolable) ((Poolable) object).reset();
    }

    public void clear() {
        free.clear();
    }
}
