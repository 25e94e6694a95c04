/*
 * Pooled homing missile. arm starts a 0.5 s fuse; when it runs out the missile launches, turns
 * solid, loops its flight frames and steers toward the player. In flight it re-aims every 0.6 s
 * and re-steers every 0.1 s, turning faster the larger the angle error. A collision or leaving
 * range calls explode, which sends event 1. reset makes it unlaunched, not solid, still, and
 * pointed at 90 degrees.
 */
package app.game.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import game.anim.FrameAnimation;
import app.physics.actor.MovableActor;
import app.game.Assets;

public class Missile extends MovableActor implements Pool.Poolable {
    private float speed = 300,
            turnRate = 600,
            targetAngle;
    private boolean launched = false;
    private float fuseTimer = 0,
            retargetTimer = 0,
            steerTimer = 0;
    private final FrameAnimation sprite;

    private GameWorld world;

    public Missile(GameWorld world) {
        this.world = world;

        sprite = new FrameAnimation(Assets.getRegion("missile"), 120, 36);

        setView(sprite);
        setRadius(18);
        shapeOffset = -30;

        spriteScale = 1.3f;

        reset();
    }

    // Angle towards the player, in degrees
    private void retarget() {
        Actor target = world.getPlayer();
        // atan2 gives radians, and multiplying by 180 / 3.14 turns them into degrees.
        targetAngle = MathUtils.atan2(target.getY() - getY(), target.getX() - getX()) * 180 / 3.14f;
    }

    private void steer() {
        float angleError = targetAngle - getAngle();
        // Wraps the error into -180..180 so it turns the short way. For example, target 170 and
        // angle -170 give 340, which becomes -20.
        if (angleError < -180) angleError += 360;
        if (angleError > 180) angleError -= 360;

        // Spin is proportional to the error. A 90 degree error with turnRate 600 gives 150.
        setSpin(angleError / 360 * turnRate);
        // Velocity follows the current heading, not the target angle, so the path curves as the
        // spin turns it.
        setVelocityByAngle(speed, getAngle());
    }

    @Override
    public void reset() {
        launched = false;
        fuseTimer = 0;
        sprite.setFrame(0);

        setAngle(90);
        solid = false;
        setSpin(0);
        setVelocity(0, 0);
    }

    @Override
    public void collideWith(MovableActor other) {
        explode();
    }

    @Override
    public void onOutOfRange(float dt) {
        explode();
    }

    public void explode() {
        sendEvent(1);
    }

    public float getAttackDamage() {
        return 4;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isLaunched() {
        return launched;
    }

    public void arm() {
        fuseTimer = .5f;
    }

    @Override
    public void onPostUpdate(float dt) {
        if (!launched) {
            if (fuseTimer > 0) {
                fuseTimer -= dt;
                // Launch happens only after arm has set a positive fuse, so a missile that was
                // never armed stays idle.
                if (fuseTimer <= 0) {
                    launched = true;
                    solid = true;

                    retarget();
                    steer();

                    sprite.setFrameIndices(new int[]{1, 2, 3, 4, 3, 2}, true);

                    Assets.Sounds.play("missile.mp3");
                }
            }
        } else {
            retargetTimer -= dt;
            if (retargetTimer < 0) {
                retargetTimer = .6f;
                retarget();
            }

            steerTimer -= dt;
            if (steerTimer < 0) {
                steerTimer = .1f;
                steer();
            }
        }
    }
}
