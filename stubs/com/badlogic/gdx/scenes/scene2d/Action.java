/* Stand-in for libGDX: an Action that runs over time on an actor: act returns true once it is done. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Interpolation;

public abstract class Action {
    protected Actor actor;
    private final float duration;
    private final Interpolation interpolation;
    private float time;
    private boolean began;

    protected Action(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public boolean act(float delta) {
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        boolean done = time >= duration;
        float percent = done ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.apply(percent));
        // Nothing runs on completion; libGDX's TemporalAction calls end then.
        return done;
    }

    protected abstract void begin();

    protected abstract void update(float percent);
}
