/* Stand-in for libGDX: Array: an ordered list. */
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public int size;
    private Object[] items = new Object[8];

    public Array() {
    }

    public Array(Array<? extends T> array) {
        addAll(array);
    }

    public void add(T value) {
        insert(size, value);
    }

    public void insert(int index, T value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = value;
        size++;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(index + " >= " + size);
        return (T) items[index];
    }

    public T removeIndex(int index) {
        T value = get(index);
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return value;
    }

    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) return false;
        removeIndex(index);
        return true;
    }

    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    /** Index of the value, or -1. */
    public int indexOf(Object value, boolean identity) {
        for (int n = 0; n < size; n++) {
            if (identity ? items[n] == value : java.util.Objects.equals(items[n], value)) return n;
        }
        return -1;
    }

    public void addAll(Array<? extends T> array) {
        for (int n = 0, size = array.size; n < size; n++) add(array.get(n));
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    @Override
    public Iterator<T> iterator() {
        // A new iterator is made on every call, so loops nest freely and remove() is unsupported.
        // libGDX reuses two cached iterators, throws on deeper nesting, and supports remove().
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) throw new NoSuchElementException();
                return get(index++);
            }
        };
    }
}
