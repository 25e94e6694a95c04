/*
 * Pooled hit sprite that lives about 0.1 s. reset sets the timer and each post-update counts it
 * down. When the timer goes negative, or the actor leaves range, it is queued for removal and
 * handed back to its pool.
 */
package app.game.entity;

import com.badlogic.gdx.utils.Pool;
import app.physics.actor.MovableActor;
import app.game.Assets;

public class HitEffect extends MovableActor implements Pool.Poolable {
    private float timer;
    private final Pool<HitEffect> pool;

    public HitEffect(Pool<HitEffect> pool) {
        this.pool = pool;

        setView(Assets.getImage("HITTTT"));

        setIgnoresSolids(true);
        setIgnoresOverlaps(true);
        solid = true;

        // Calling reset here gives a new effect the same lifetime as a reused one.
        reset();
    }

    @Override
    public void reset() {
        timer = 0.1f;
    }

    @Override
    public void onOutOfRange(float dt) {
        listener.queueRemoval(this);
        pool.free(this);
    }

    @Override
    public void onPostUpdate(float dt) {
        timer -= dt;
        if (timer < 0) {
            listener.queueRemoval(this);
            pool.free(this);
        }
    }
}
