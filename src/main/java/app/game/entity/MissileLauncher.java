/*
 * Fixed launcher that fires missiles from the world's pool. The first shot comes after a random 0
 * to 5 s and later ones every 4 to 7 s. Each missile starts at the launcher's position, pointing
 * at 90 degrees with speed 600, then is armed.
 */
package app.game.entity;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.physics.actor.MovableActor;
import app.game.Assets;

public class MissileLauncher extends MovableActor {

    private GameWorld world;
    private float fireTimer;

    public MissileLauncher(GameWorld world) {
        this.world = world;

        setIgnoresOverlaps(true);
        setIgnoresSolids(true);
        solid = true;

        Image asset = Assets.getImage("missile_launcher");
        setView(asset);

        setSize(asset.getWidth(), asset.getHeight());

        spriteScale = 1.25f;

        fireTimer = (float)(Math.random() * 5);
    }

    @Override
    public void onPostUpdate(float dt) {
        fireTimer -= dt;
        if (fireTimer <= 0) {
            // The timer is reloaded even when no missile is fired, so a dead player does not
            // trigger a check every frame.
            fireTimer = (float)(Math.random() * 3 + 4);
            if (!world.getPlayer().isDead()) {
                Missile missile = world.obtainMissile();

                missile.setCenter(getX(), getY());
                world.addActorAfter(this, missile);

                missile.setAngle(90);
                missile.setSpeed(600);

                missile.arm();
            }
        }
    }
}
