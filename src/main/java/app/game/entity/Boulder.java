/*
 * Boulder that sits still until startRolling, then on every post-update is driven at a fixed
 * horizontal speed and spin toward its facing side. A side contact while rolling ends the roll,
 * marks it landed and lets it pass through solids. Only after that does leaving range queue its
 * removal from the world. A landing and that first side contact each play the ground-hit sound.
 */
package app.game.entity;

import app.physics.actor.MovableActor;
import app.game.Assets;

public class Boulder extends MovableActor {

    public int kind;
    private boolean facingRight;

    private GameWorld world;
    private boolean rolling = false;
    private boolean landed = false;

    public Boulder(GameWorld world, int kind, boolean facingRight) {
        this.world = world;
        this.kind = kind;
        this.facingRight = facingRight;

        setRadius(47);
        restitution = .7f;
        // No linear damping; only restitution slows contact.
        linearDamping = 0;
        setIgnoresOverlaps(true);
    }

    @Override
    protected void onLand(MovableActor other) {
        super.onLand(other);

        Assets.Sounds.play("hit_ground.mp3");
    }

    @Override
    protected void onSideContact(MovableActor other) {
        // The first contact that ends after triggering counts as landing, and onOutOfRange then removes
        // the boulder.
        if (rolling) {
            rolling = false;
            landed = true;
            setIgnoresSolids(true);

            Assets.Sounds.play("hit_ground.mp3");
        }
    }

    @Override
    public void onOutOfRange(float dt) {
        if (landed) {
            world.queueRemoval(this);
        }
    }

    public float getAttackDamage() {
        return 2f;
    }

    /**
     * A repeated call returns early, so the view and sprite scale are set only once.
     */
    public void startRolling() {
        if (rolling) {
            return;
        }

        rolling = true;

        spriteScale = 3f;
        setView(Assets.getImage("stone"));
        setIgnoresOverlaps(false);
    }

    @Override
    public void onPostUpdate(float dt) {
        if (rolling) {
            // Facing right gives vx 300 and spin -520; facing left flips both signs, giving -300
            // and 520.
            float vx = 300;
            float spin = -520;

            if (!facingRight) {
                vx = -vx;
                spin = -spin;
            }

            setVelocityX(vx);
            setSpin(spin);
        }
    }

}
