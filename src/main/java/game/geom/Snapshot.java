/*
 * Declares the empty Snapshot type, the value returned by Transform.snapshot.
 */
package game.geom;

public class Snapshot {
}
