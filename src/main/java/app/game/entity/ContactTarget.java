package app.game.entity;

/**
 * An entity that the player is told about leaving when it stands on it.
 */
public interface ContactTarget {
    void onPlayerStandsOn();
}
