package c.e.b.g.enemies;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.anim.FrameAnimation;
import app.physics.actor.MovableActor;
import app.game.Assets;
import app.game.entity.Bone;
import app.game.entity.GameWorld;
import app.game.entity.Player;

/**
 * A flying enemy that patrols vertically, animates movement, and reacts to being hit.
 * Extends EnemyBase for shared enemy behavior.
 */
public class FlyingEnemy extends EnemyBase {

    // Frame definitions
    private final static int[] flyFrames = new int[]{0, 1, 2, 3, 2, 1};
    private final static int[] hurtFrames = new int[]{4, 5, 5, 6, 6, 6, 6};
    private final static int[] deadFrames = new int[]{8};

    private float minY, maxY; // Vertical patrol range
    private float tweenDuration; // Duration of the current move tween
    private int moveDirection;   // -1: toward minY, 0: stopped, 1: toward maxY
    private boolean animationLocked; // Prevent animation overrides during hit state
    private FrameAnimation animation; // Current animation
    private int state; // Animation/behavior state

    /**
     * Constructs the enemy and sets up its animation and collision size.
     */
    public FlyingEnemy(GameWorld world) {
        super(world);
        setRadius(22);

        animation = new FrameAnimation(Assets.getRegion("enemy3"), 130, 80);
        setAnimation(animation);

        animation.addListener(new FrameAnimation.AnimationListener() {

            @Override
            public void onFrameChanged(int frameIndex) {

            }

            @Override
            public void onFinished() {
                animationLocked = false;
                if (state == 3) {
                    setState(1); // resume flying after being hit
                }
            }
        });

        setState(1); // default to flying
        solid = true;
    }

    /**
     * Sets the current animation state (flying, hurt, or dead).
     */
    private void setState(int value) {
        if (state == value) return;
        if (animationLocked) return;

        state = value;
        animation.setFrameRate(12);

        // States: 1 flying, 2 dead, 3 hurt.
        switch (state) {
            case 1:
                animation.setFrameIndices(flyFrames, true);
                break;
            case 2:
                animation.setFrameIndices(deadFrames, false);
                break;
            case 3:
                animation.setFrameIndices(hurtFrames, false);
                break;
        }
    }

    /**
     * Moves the enemy toward its minY.
     */
    private void moveToMinY() {
        // Moves at 100 units per time unit. For example, 250 above minY gives a 2.5 tween.
        tweenDuration = (getY() - minY) / 100;
        addAction(Actions.moveTo(getX(), minY, tweenDuration, Interpolation.smooth));
        moveDirection = -1;
    }

    /**
     * Moves the enemy toward its maxY.
     */
    private void moveToMaxY() {
        // 100 units per time unit. A start already at maxY gives a zero-length tween.
        tweenDuration = (maxY - getY()) / 100;
        addAction(Actions.moveTo(getX(), maxY, tweenDuration, Interpolation.smooth));
        moveDirection = 1;
        // Starting the climb ends any hurt state.
        if (state == 3) {
            setState(1);
        }
    }

    /**
     * No reaction to the player.
     */
    @Override
    public void onTouchPlayer(Player player) {
    }

    /**
     * Sets the vertical patrol range and initiates the movement loop.
     */
    public void setPatrolRange(float minY, float maxY) {
        this.minY = minY;
        this.maxY = maxY;
        // Until this is called, moveDirection stays 0 and onPostUpdate starts no movement.
        moveToMaxY();
    }

    /**
     * Handles being hit by the player or by a projectile (bone).
     * Applies damage and transitions to hurt or dead state.
     */
    @Override
    public void onHitBy(MovableActor other) {
        float damage = 0;
        if (other instanceof Bone) {
            damage = ((Bone) other).getAttackDamage();
        } else if (other == world.getPlayer()) {
            damage = world.getPlayer().getStompDamage();
        }

        this.health -= damage;
        if (health <= 0) {
            // A lethal hit skips the hurt state. The override below switches to dead.
            die();
        } else {
            setState(3);
            // A hit while climbing drops the current tween and heads back down. A hit while
            // descending keeps its tween.
            if (moveDirection == 1) {
                getActions().clear();
                moveToMinY();
            }
        }

        Assets.Sounds.play("hit.mp3");
    }

    /**
     * Executes on death. Stops movement and disables collision.
     */
    @Override
    protected void die() {
        super.die();
        // moveDirection 0 stops onPostUpdate from queuing a new leg, and clearing actions stops
        // the leg in progress.
        moveDirection = 0;
        getActions().clear();
        setState(2); // dead state
        // Dead enemies stop colliding. It was set solid in the constructor.
        solid = false;
    }

    /**
     * Post-update logic to ensure continuous up/down flight loop.
     */
    @Override
    public void onPostUpdate(float delta) {
        super.onPostUpdate(delta);

        // When moveDirection is set and getActions().size is 0, the next leg is queued in the
        // opposite direction.
        if (moveDirection != 0 && getActions().size == 0) {
            if (moveDirection == 1) {
                moveToMinY();
            } else {
                moveToMaxY();
            }
        }
    }
}
