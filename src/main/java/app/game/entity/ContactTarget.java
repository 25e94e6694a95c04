/*
 * A single callback with no arguments; each implementing entity decides what being stood on does.
 */
package app.game.entity;

/**
 * An entity that the player is told when the player stands on it.
 */
public interface ContactTarget {
    void onPlayerStandsOn();
}
