package c.e.b.g.enemies;

import game.anim.FrameAnimation;
import app.physics.actor.MovableActor;
import app.game.Assets;
import app.game.entity.Bone;
import app.game.entity.GameWorld;
import app.game.entity.Player;

/**
 * Ground-based enemy that walks back and forth, jumps over gaps, and attacks the player when near.
 * Handles animations, ledge detection, and life cycle.
 */
public class PatrolEnemy extends EnemyBase {

    // Frame sequences for animations
    private final static int[] walkFrames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
    private final static int[] jumpFrames = new int[]{5, 6};
    private final static int[] attackFrames = new int[]{7, 8, 9, 9, 9};
    private final static int[] hurtFrames = new int[]{10, 11, 11, 11};
    private final static int[] dyingFrames = new int[]{12, 13, 14};
    private final static int[] deadFrames = new int[]{15, 16};

    protected float maxJumpHeight = 128;
    private boolean stateLocked;
    private FrameAnimation animation;

    public PatrolEnemy(GameWorld world) {
        super(world);
        pushX = .2f;
        maxJumpHeight = 128;

        setSize(36, 48);

        animation = createAnimation();
        setAnimation(animation);
        animation.setFrameIndices(walkFrames, true);

        // Handle post-animation logic
        animation.addListener(new FrameAnimation.AnimationListener() {

            @Override
            public void onFrameChanged(int frameIndex) {

            }

            @Override
            public void onFinished() {
                // The lock is cleared first so the changeState below is not blocked by it.
                stateLocked = false;
                if (currentState == 4) {
                    changeState(1); // After being hit, resume walking
                }
            }
        });
    }

    private float measureClearance(float x, float y) {
        float clearance = 0;
        // Steps in 64-unit cells until a solid cell is found. The result is always a multiple of
        // 64, capped at 1024 when nothing solid is met.
        while (clearance < 1000 && world.isPositionFree(x, y)) {
            clearance += 64;
            y += 64;
        }
        return clearance;
    }

    /**
     * Initiates a jump with height based on target distance.
     * @param targetY distance to ledge
     */
    private void leap(float ledgeHeight) {
        // Clearance of 0 or 64 gives 500 and 128 gives 700. Because tryLedgeJump only leaps when
        // ledgeHeight <= maxJumpHeight (128), the last 500 branch is not reached from there.
        setVelocityY(ledgeHeight <= 64 ? 500 : ledgeHeight <= 128 ? 700 : 500);
        changeState(2);

        if (onScreen)
            Assets.Sounds.play("jump.mp3");
    }

    /**
     * Attempts to jump across gaps if there's a forward landing point.
     */
    private void tryLedgeJump() {
        // Point slightly in front of enemy
        var frontX = isFacingRight() ? getRight() + 32 : getLeft() - 32;
        if (!isClear(frontX, getY())) {
            var ledgeHeight = measureClearance(frontX, getBottom());
            var landingX = isFacingRight() ? frontX - 32 : frontX + 32;

            // If ledge is within jump range and has landing space
            if (ledgeHeight <= maxJumpHeight && isClear(landingX, getBottom() + ledgeHeight)) {
                leap(ledgeHeight);
            }
        }
    }

    // Tracks current enemy state
    private int currentState;

    /**
     * Changes to a new animation state.
     */
    protected void setState(int value, boolean force) {
        // Asking for the current state does nothing, so a looping animation is never restarted by
        // repeated calls.
        if (value == currentState) return;
        if (force) stateLocked = false;
        // Only the attack state sets the lock. It clears in onFinished or when a caller passes
        // force.
        if (stateLocked) return;

        currentState = value;
        animation.setFrameRate(12);

        // States: 1 walk, 2 jump, 3 attack, 4 hurt, 5 dying, 6 dead.
        switch (currentState) {
            case 1:
                animation.setFrameIndices(walkFrames, true);
                break;
            case 2:
                animation.setFrameIndices(jumpFrames, false);
                break;
            case 3:
                animation.setFrameIndices(attackFrames, false);
                stateLocked = true;
                break;
            case 4:
                animation.setFrameIndices(hurtFrames, false);
                break;
            case 5:
                animation.setFrameIndices(dyingFrames, false);
                break;
            case 6:
                animation.setFrameIndices(deadFrames, false);
                break;
        }
    }

    // Enter attack mode and face relative to the player
    @Override
    public void onTouchPlayer(Player player) {
        changeState(3);
        setFacing(player.getX() > getX());
    }

    @Override
    protected void onLand(MovableActor other) {
        super.onLand(other);
        // Touching something while dying puts the enemy back into walking. State 5 never locks, so
        // this is not blocked.
        if (currentState == 5) {
            changeState(1);
        }
    }

    // Shortcut to change current state
    protected void changeState(int state) {
        setState(state, false);
    }

    /**
     * Attempts a ledge jump; turns away from the other actor only when no jump was started.
     */
    @Override
    protected void onSideContact(MovableActor other) {
        if (!isAirborne()) {
            tryLedgeJump();
            // Turning is skipped when velocity.y is positive after tryLedgeJump.
            if (!(velocity.y > 0)) {
                super.onSideContact(other);
            }
        }
    }

    /**
     * Called when hit by another actor (e.g., bone, player).
     * Handles health reduction, death, and visual effects.
     */
    @Override
    public void onHitBy(MovableActor other) {
        float damage = 0;
        setVelocityY(0);
        // A hit delays the next attack check by 2.
        attackCooldown = 2f;

        if (other instanceof Bone) {
            damage = ((Bone) other).getAttackDamage();
            setVelocityY(300);
            // Knockback goes along the sign of the bone's velocity.x: positive faces left and
            // pushes at 200, otherwise it faces right and pushes at -200.
            if (other.velocity.x > 0) {
                setFacing(false);
                setVelocityX(200);
            } else {
                setFacing(true);
                setVelocityX(-200);
            }
            // force is needed so a locked attack animation cannot stop the hit reaction.
            setState(5, true);
        } else if (other == world.getPlayer()) {
            damage = world.getPlayer().getStompDamage();
            setVelocityX(0);
            setState(4, true);
        }

        this.health -= damage;
        if (health <= 0) {
            // Forced so death overrides a locked attack animation.
            setState(6, true);
            die();
        }

        Assets.Sounds.play("hit.mp3");
    }

    /**
     * Movement and animation logic after the update.
     */
    @Override
    public void onPostUpdate(float delta) {
        super.onPostUpdate(delta);
        // The cooldown in super still ticks for a dead enemy, but movement stops.
        if (isDead())
            return;

        // Skip movement during certain states
        if (currentState == 4 || currentState == 5) return;

        float speed;
        if (!isAirborne()) {
            // Walking animation
            changeState(1);
            speed = !isFacingRight() ? -moveSpeed : moveSpeed;
        } else {
            // Jump animation
            changeState(2);
            speed = !isFacingRight() ? -moveSpeed : moveSpeed;
        }

        setVelocityX(speed);
    }

    /**
     * Create new animation.
     */
    protected FrameAnimation createAnimation() {
        // This is called from the PatrolEnemy constructor, so overrides run before any subclass
        // field initializers.
        extraOffsetY = 2;
        return new FrameAnimation(Assets.getRegion("enemy1"), 80, 80);
    }
}
