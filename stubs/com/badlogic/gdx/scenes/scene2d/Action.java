/* Stand-in for libGDX: an Action that runs over time on an actor: act returns true once it is done. */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected c.b.a.x.a.b_2 actor;
    private final float duration;
    private final com.badlogic.gdx.math.f interpolation;
    private float time;
    private boolean began;

    protected Action(float duration, com.badlogic.gdx.math.f interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    public void setActor(c.b.a.x.a.b_2 actor) {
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
        return done;
    }

    protected abstract void begin();

    protected abstract void update(float percent);
}
