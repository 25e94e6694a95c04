package c.e.b.g.enemies;

import game.anim.FrameAnimation;
import app.game.Assets;
import app.game.entity.GameWorld;

/**
 * Patrol enemy variant that throws a weapon when attacking.
 * Inherits movement and animations from PatrolEnemy.
 */
public class ThrowingEnemy extends PatrolEnemy {

    public ThrowingEnemy(GameWorld world) {
        super(world);
        // With interval 1 the wait between checks is 1 to under 1.5. Range 400 also stretches line
        // of sight to 600.
        attackInterval = 1;
        attackRange = 400;
    }

    @Override
    protected void attack() {
        // The attack state locks the animation until it finishes.
        changeState(3);
        sendEvent(200);
        Assets.Sounds.play("throw_weapon.mp3");
    }

    @Override
    protected FrameAnimation createAnimation() {
        extraOffsetY = 5;
        return new FrameAnimation(Assets.getRegion("enemy2"), 80, 84);
    }
}
