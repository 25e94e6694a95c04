/* Stand-in for libGDX: scene2d's Event; it holds the event's state. */
package com.badlogic.gdx.scenes.scene2d;

public class Event implements com.badlogic.gdx.utils.Pool.Poolable {
    public Stage stage;
    public Actor target, listenerActor;
    public boolean bubbles = true, handled;

    public void setBubbles(boolean bubbles) { this.bubbles = bubbles; }
    public void setTarget(Actor target) { this.target = target; }
    public Actor getTarget() { return target; }

    /** Reset, as a pool does before reuse. */
    @Override
    public void reset() {
        stage = null;
        target = listenerActor = null;
        handled = false;
        bubbles = true;
    }
}
