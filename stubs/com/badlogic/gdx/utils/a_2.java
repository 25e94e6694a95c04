/* Stand-in for libGDX: Array under a shortened name: an ordered list whose size is the field b. */
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class a_2<T> implements Iterable<T> {
    public int b;
    private Object[] items = new Object[8];

    public a_2() {
    }

    public a_2(a_2<? extends T> array) {
        addAll(array);
    }

    public void add(T value) {
        insert(b, value);
    }

    public void insert(int index, T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        System.arraycopy(items, index, items, index + 1, b - index);
        items[index] = value;
        b++;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException(index + " >= " + b);
        return (T) items[index];
    }

    /** Remove at the index. */
    public T removeIndex(int index) {
        T value = get(index);
        System.arraycopy(items, index + 1, items, index, b - index - 1);
        items[--b] = null;
        return value;
    }

    /** Remove the value. */
    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) return false;
        removeIndex(index);
        return true;
    }

    /** Contains. */
    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    /** Index of the value, or -1. */
    public int indexOf(Object value, boolean identity) {
        for (int n = 0; n < b; n++) {
            if (identity ? items[n] == value : java.util.Objects.equals(items[n], value)) return n;
        }
        return -1;
    }

    /** Add all. */
    public void addAll(a_2<? extends T> array) {
        for (int n = 0, size = array.b; n < size; n++) add(array.get(n));
    }

    public void clear() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < b;
            }

            @Override
            public T next() {
                if (index >= b) throw new NoSuchElementException();
                return get(index++);
            }
        };
    }
}
