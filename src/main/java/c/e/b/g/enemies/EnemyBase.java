package c.e.b.g.enemies;

import app.physics.actor.MovableActor;
import app.game.entity.GameWorld;
import app.game.entity.Player;

/**
 * Base class for enemy units. Handles health, periodic attack checks
 * and facing direction.
 */
public abstract class EnemyBase extends MovableActor {

    protected float attackCooldown;        // Time remaining before next attack check
    protected float health = 2.0f;          // Current health
    protected float attackDamage = 1f;      // Damage dealt to player
    protected float moveSpeed = 100f;       // Movement speed
    protected float attackInterval = 2;     // Cooldown between attacks
    protected float attackRange = 300;      // Horizontal distance required for attack
    protected float attackHeight = 100;     // Vertical tolerance for attacking
    protected GameWorld world;              // Reference to the game world

    /**
     * Constructs an enemy associated with the given world.
     * @param world the game world this enemy belongs to
     */
    public EnemyBase(GameWorld world) {
        this.world = world;
        restitution = 0;
        cullMargin = 64;
    }

    /**
     * Checks if the player is within range to attack.
     * If so, turns around when needed and executes the attack logic.
     */
    private void tryAttackPlayer() {
        var player = world.getPlayer();

        // Check horizontal distance
        float dx = player.getX() - getX();
        // The window is symmetric: the player may be up to attackRange on either side, and exactly
        // attackRange still passes.
        if (dx > attackRange || dx < -attackRange) return;

        // Check vertical distance
        float dy = player.getY() - getY();
        if (dy > attackHeight || dy < -attackHeight) return;

        // Check line of sight
        if (!world.canReach(this, player, 32, attackRange * 1.5f)) return;

        // Turn around depending on the player's side and the current facing
        if (dx > 0 && !isFacingRight() || dx < 0 && isFacingRight())
            turnAround();

        attack();
    }

    /**
     * Reacts to the given player.
     */
    public abstract void onTouchPlayer(Player player);

    /**
     * Turns away from the side of the other actor.
     */
    @Override
    protected void onSideContact(MovableActor other) {
        boolean faceRight;
        if (other.getX() < getX())
            faceRight = true;
        else if (other.getX() > getX())
            faceRight = false;
        else
            return;

        setFacing(faceRight);
    }

    /**
     * Sets the enemy direction based on a boolean.
     * @param right true to face right, false to face left
     */
    public void setFacing(boolean right) {
        // Facing right maps to direction -1 and facing left to 1.
        setDirection(right ? -1 : 1);
    }

    /**
     * Calls sendEvent(1) while health is depleted.
     */
    @Override
    public void onOutOfRange(float delta) {
        // This runs every frame out of range while health is at or below zero, so sendEvent(1) repeats each
        // frame after death.
        if (health <= 0)
            sendEvent(1);
    }

    /**
     * Called when the enemy is hit by another actor (like a projectile or player).
     */
    public abstract void onHitBy(MovableActor other);

    /**
     * Called when health runs out.
     */
    protected void die() {
        setIgnoresOverlaps(true);
        setIgnoresSolids(true);
        sendEvent(2);
    }

    public void turnAround() {
        setFacing(!isFacingRight());
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    public boolean isDead() {
        // Uses the same health <= 0 threshold as onOutOfRange. Keep the two in step.
        return health <= 0;
    }

    public boolean isFacingRight() {
        // Facing comes only from the sign of getFacing, the scale X that setFacing sets.
        return getFacing() < 0;
    }

    /**
     * Counts down the attack timer and checks for an attack when it runs out.
     */
    @Override
    public void onPostUpdate(float delta) {
        // attackCooldown starts at 0, so the first update with a positive delta already runs an
        // attack check.
        attackCooldown -= delta;

        if (attackCooldown < 0) {
            // Math.random() is in [0, 1), so the next wait is at least attackInterval and less
            // than 1.5 times it. With the default 2 that is 2 to under 3.
            attackCooldown = (float) (attackInterval + Math.random() * attackInterval / 2);
            tryAttackPlayer();
        }
    }

    protected void attack() {
        // Attack behavior for subclasses that attack
    }
}
