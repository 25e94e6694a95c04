/* Stand-in for libGDX: scene2d's Event under its readable name; it holds the event's state. */
package com.badlogic.gdx.scenes.scene2d;

import c.b.a.x.a.b_2;
import c.b.a.x.a.h;

public class Event implements com.badlogic.gdx.utils.e0.a_2 {
    public h stage;
    public b_2 target, listenerActor;
    public boolean bubbles = true, handled;

    public void setBubbles(boolean bubbles) { this.bubbles = bubbles; }
    public void setTarget(b_2 target) { this.target = target; }
    public b_2 getTarget() { return target; }

    /** Reset, as a pool does before reuse. */
    @Override
    public void reset() {
        stage = null;
        target = listenerActor = null;
        handled = false;
        bubbles = true;
    }
}
