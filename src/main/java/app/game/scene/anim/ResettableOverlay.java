package app.game.scene.anim;

/**
 * An overlay that MovableActor resets when its actor comes back into view.
 */
public interface ResettableOverlay {
    void reset();
}
