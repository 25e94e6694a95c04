/*
 * Declares a transform with a public int index, scale and translate calls that return a Transform,
 * and snapshot, reset and release operations.
 */
package game.geom;

public class Transform {
    public int index;

    public Snapshot snapshot() {
        throw null;
    }

    public Transform scale(float factor) {
        throw null;
    }

    public Transform translate(float x, float y) {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public void release() {
        throw null;
    }
}
