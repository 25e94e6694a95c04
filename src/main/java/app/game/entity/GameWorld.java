/*
 * Base stage for one playable level. buildLayout loads the map, turns each map object into an
 * entity and sorts it into a static block, a door or a plain actor, then adds touch controls and a
 * stats panel as overlays. Each frame onUpdate passes the control state to the player, checks for
 * falls and boulder triggers and refreshes the panel. onCollide routes contacts, and entities
 * report back through one shared listener into onEntityEvent. Short-lived projectiles and effects
 * come from pools and go back to them when they end. Subclasses supply the map loader, door
 * placement, camera, map name and restart reaction.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.CollisionStage;
import app.physics.actor.MovableActor;
import app.ui.panels.MessageDialog;
import app.ui.panels.StatsPanel;
import c.e.b.g.enemies.EnemyBase;
import c.e.b.g.enemies.FlyingEnemy;
import c.e.b.g.enemies.PatrolEnemy;
import c.e.b.g.enemies.ThrowingEnemy;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import game.anim.FrameAnimation;
import game.core.ScoreListener;
import game.entities.ui.OptionSelector;
import game.ui.Button;

/**
 * A level: builds its entities from the level's map and runs them on the collision stage.
 * An object's type names the entity's class, its properties the constructor's arguments, and its
 * rectangle the entity's place (blocks and doors take its size too).
 */
public abstract class GameWorld extends CollisionStage {
    /**
     * pauseFor gets this name when the player reports death, and onPauseEnd matches it to call
     * onRestart.
     */
    private static final String RESTART = "restart";

    /**
     * Key under which postEvent saves this level's stars.
     */
    protected final int levelIndex;
    /**
     * Only subclasses assign it, and onUpdate and most handlers read it, so it must be set before
     * the first frame and again after restart clears it.
     */
    protected Player player;

    /**
     * Kept so that restart can unregister every block from collision before the level is rebuilt.
     */
    private final Array<MovableActor> blocks = new Array<>();
    /**
     * Boulders that have not started yet; each one leaves this list in the frame it starts
     * rolling.
     */
    private final Array<Boulder> boulders = new Array<>();
    /**
     * Doors that are still locked; the first key pickup unlocks all of them and empties the list.
     */
    private final Array<Door> lockedDoors = new Array<>();
    /**
     * coinTotal is the coin value the whole map holds, counted while building and including the
     * coins inside bricks and each Coin2's value; postEvent compares coins with it for the coin
     * star.
     */
    private int coins, coinTotal;
    /**
     * Seconds since the level was built or restarted; the stats panel shows it.
     */
    private float time;

    private OptionSelector moveControl;
    private Hold jumpControl, dashControl, throwControl;
    private StatsPanel stats;

    /**
     * An instance given to end goes back to its pool and can come out of the next obtain, so
     * pooled actors are reused rather than created again.
     */
    private final Pool<Bone> bones = new Pool<>() {
        @Override
        protected Bone newObject() {
            return new Bone();
        }
    };
    private final Pool<EnemyBullet> bullets = new Pool<>() {
        @Override
        protected EnemyBullet newObject() {
            return new EnemyBullet();
        }
    };
    private final Pool<Missile> missiles = new Pool<>() {
        @Override
        protected Missile newObject() {
            return new Missile(GameWorld.this);
        }
    };
    private final Pool<Explosion> explosions = new Pool<>() {
        @Override
        protected Explosion newObject() {
            // Inside the anonymous pool, this is the pool itself, so the explosion gets both the
            // world and the pool that holds it.
            return new Explosion(GameWorld.this, this);
        }
    };
    private final Pool<DustPuff> dust = new Pool<>() {
        @Override
        protected DustPuff newObject() {
            return new DustPuff();
        }
    };
    private final Pool<HitEffect> hits = new Pool<>() {
        @Override
        protected HitEffect newObject() {
            // Here this is the hit pool, not the world.
            return new HitEffect(this);
        }
    };
    private final Pool<CoinTrail> trails = new Pool<>() {
        @Override
        protected CoinTrail newObject() {
            return new CoinTrail();
        }
    };

    // What the entities report through sendEvent.
    private final ScoreListener events = new ScoreListener() {
        @Override
        protected void onScore(int code, Actor actor) {
            // The cast holds because events is private and only addEntity and obtainMissile attach
            // it, both to MovableActors.
            onEntityEvent(code, (MovableActor) actor);
        }
    };

    /** Whether its button is held down. */
    private static class Hold extends ClickListener {
        /**
         * Set on touch down and cleared on touch up; onUpdate reads it every frame and passes it
         * to the player as held state.
         */
        boolean pressed;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            pressed = true;
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            pressed = false;
            super.touchUp(event, x, y, pointer, button);
        }
    }

    /**
     * Only stores the index; no map, entity or control exists until buildLayout runs.
     */
    public GameWorld(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    protected abstract TiledMap loadMap(String path);

    protected abstract void addDoor(Door door);

    protected abstract void setupCamera();

    protected abstract void onRestart();

    protected abstract String getMapFileName();

    @Override
    protected void buildLayout() {
        buildLevel();
        setupCamera();

        moveControl = new OptionSelector(Assets.getRegion("ctrl_move"), Assets.getRegion("ctrl_move_right"),
                Assets.getRegion("ctrl_move_left"));
        moveControl.setPosition(16, 16);
        addOverlay(moveControl);
        // Buttons step 112 px in from the right edge: on an 800-wide screen jump sits at x 688,
        // dash at 688 above it at y 128, and throw at 576.
        jumpControl = addControl("ctrl_jump", getScreenWidth() - 112, 16);
        dashControl = addControl("ctrl_dash", getScreenWidth() - 112, 128);
        throwControl = addControl("ctrl_throw", getScreenWidth() - 224, 16);

        stats = new StatsPanel(getScreenWidth());
        // The panel's top sits 8 px below the screen top: with a 480-high screen and a 40-high
        // panel, y is 432.
        stats.setY(getScreenHeight() - stats.getHeight() - 8);
        addOverlay(stats);
    }

    private Hold addControl(String region, float x, float y) {
        Button button = new Button(Assets.getRegion(region));
        button.setPosition(x, y);
        Hold hold = new Hold();
        button.addListener(hold);
        addOverlay(button);
        return hold;
    }

    private void buildLevel() {
        TiledMap map = loadMap(getMapFileName());
        // The view stays over the map.
        cameraFollower.setBounds(new Rectangle(0, 0, map.width, map.height));
        for (TiledMap.MapObject object : map.objects) {
            MovableActor entity = createEntity(object);
            // Every entity is centred on its map rectangle. Blocks and doors were already sized to
            // that rectangle; other entities keep their own size.
            entity.setCenter(object.x + object.width / 2, object.y + object.height / 2);

            // Blocks are registered for collision instead of going through addEntity, so they
            // never get the events listener. They are also kept in blocks for restart.
            if (entity instanceof PlainBlock || entity instanceof PlainBlock2 || entity instanceof BrickBlock) {
                register(entity, true);
                blocks.add(entity);
            } else if (entity instanceof Door) {
                addDoor((Door) entity);
                // A missing locked property reads as false, so a door is open unless the map says
                // otherwise.
                if (Boolean.parseBoolean(object.property("locked", "false"))) {
                    ((Door) entity).setLocked(true);
                    lockedDoors.add((Door) entity);
                }
            } else {
                addEntity(entity);
            }
        }
    }

    private MovableActor createEntity(TiledMap.MapObject object) {
        switch (object.type) {
            case "PlainBlock":
                return sized(new PlainBlock(), "block", object);
            case "PlainBlock2":
                return sized(new PlainBlock2(), "block", object);
            case "Door":
                return sized(new Door(this, intProperty(object, "doorIndex"), object.width, object.height,
                        object.property("label", "")), "door", object);
            case "BrickBlock":
                BrickBlock brick = new BrickBlock();
                // coinTotal adds the length of the coin array that createCoins built, so the
                // target matches the coins this brick will actually spill.
                brick.createCoins(intProperty(object, "coins"));
                coinTotal += brick.getCoins().length;
                return brick;
            case "Coin":
                coinTotal++;
                return new Coin();
            case "Coin2":
                Coin2 coin2 = new Coin2(intProperty(object, "value"));
                // It has no image of its own either.
                coin2.setView(new FrameAnimation(Assets.getRegion("coin"), 36, 36));
                // A Coin2 adds its value, not 1: a value-5 coin raises the total here by 5, just
                // as taking it raises coins by 5.
                coinTotal += coin2.value;
                return coin2;
            case "BoneStack":
                return new BoneStack(intProperty(object, "boneCount"));
            case "KeyPickup":
                return new KeyPickup();
            case "Boulder":
                Boulder boulder = new Boulder(this, intProperty(object, "kind"),
                        Boolean.parseBoolean(object.property("facingRight", "false")));
                boulders.add(boulder);
                return boulder;
            case "MissileLauncher":
                return new MissileLauncher(this);
            case "ReadableSign":
                return new ReadableSign(object.property("text", ""));
            case "PatrolEnemy":
                return new PatrolEnemy(this);
            case "ThrowingEnemy":
                return new ThrowingEnemy(this);
            case "FlyingEnemy":
                FlyingEnemy flyer = new FlyingEnemy(this);
                // minY and maxY default to 0 when the map leaves them out. buildLevel centres the
                // flyer again at the same point.
                flyer.setCenter(object.x + object.width / 2, object.y + object.height / 2);
                flyer.setPatrolRange(Float.parseFloat(object.property("minY", "0")),
                        Float.parseFloat(object.property("maxY", "0")));
                return flyer;
            default:
                // An unknown type throws, so a map with a misspelt type fails to build instead of
                // dropping the object.
                throw new IllegalArgumentException("Unknown map object type " + object.type);
        }
    }

    private static int intProperty(TiledMap.MapObject object, String name) {
        // A missing property reads as 0; a value that is not a number throws NumberFormatException
        // and stops the build.
        return Integer.parseInt(object.property(name, "0"));
    }

    // Blocks and doors have no image of their own: they get one of the object's size.
    private static MovableActor sized(MovableActor entity, String image, TiledMap.MapObject object) {
        entity.setSize(object.width, object.height);
        Image view = Assets.getImage(image);
        view.setSize(object.width, object.height);
        entity.setView(view);
        return entity;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Every dynamic entity has to be added here so that its events reach onEntityEvent.
     */
    public void addEntity(MovableActor entity) {
        entity.setScoreListener(events);
        addActor(entity);
    }

    /**
     * The player hit a block from below, or landed on one while dashing: a brick breaks into its
     * debris and its coins.
     */
    public void hitEntity(MovableActor entity) {
        // A broken brick has left the stage at once, so further hits in the same frame do nothing.
        if (!(entity instanceof BrickBlock) || !entity.hasParent()) {
            return;
        }
        BrickBlock brick = (BrickBlock) entity;
        removeActor(brick);
        unregister(brick);

        for (MovableActor piece : brick.getDebris()) {
            piece.setCenter(brick.getX(), brick.getY());
            // Math.random is in [0, 1), so each piece gets a horizontal speed from -200 up to just
            // under 200, and all pieces rise at 400.
            piece.setVelocityX((float) (Math.random() * 400 - 200));
            piece.setVelocityY(400);
            addEntity(piece);
        }
        for (Coin coin : brick.getCoins()) {
            // Brick coins fall and land instead of floating.
            coin.setCollectable(false);
            coin.prepareForSpill();
            // Each coin starts one radius above the brick's top, so it does not start out
            // overlapping the brick it came from.
            coin.setCenter(brick.getX(), brick.getTop() + coin.radius);
            coin.setVelocityY(500);
            addEntity(coin);
        }
        Assets.Sounds.play("hit.mp3");
    }

    /** Kind 0 is a dust puff, 1 a hit flash, 2 a coin's trail. */
    public void spawnEffect(float x, float y, int kind) {
        // Any kind other than 0 or 1 gives a trail: kind 5 still spawns a CoinTrail.
        MovableActor effect = kind == 0 ? dust.obtain() : kind == 1 ? hits.obtain() : trails.obtain();
        effect.setCenter(x, y);
        addEntity(effect);
    }

    public Missile obtainMissile() {
        Missile missile = missiles.obtain();
        // Launchers add their missiles themselves, through addActorAfter.
        missile.setScoreListener(events);
        return missile;
    }

    public void postEvent(int code) {
        // The exit door's 101: the level is saved as done first. Stars are digits: 1 for
        // finishing, 10 for every coin, 100 for full health.
        if (code == 101) {
            int stars = 1;
            // The coin star needs coins to reach coinTotal. With a total of 0, a count of 0
            // already meets it. Every coin and full health give 1 + 10 + 100 = 111.
            if (coins >= coinTotal) {
                stars += 10;
            }
            if (player.getHealthRatio() >= 1) {
                stars += 100;
            }
            Assets.progress.finishLevel(levelIndex, stars);
        }
        // Every code, not only 101, goes on to the listener, after any saving is done.
        notifyResize(code);
    }

    /** Builds the level from its map again, with a new player at door 1. */
    public void restart() {
        for (MovableActor actor : getActors()) {
            queueRemoval(actor);
        }
        for (MovableActor block : blocks) {
            unregister(block);
        }
        blocks.clear();
        boulders.clear();
        lockedDoors.clear();
        mainStage.clear();

        // The player is cleared and must be set again before the next onUpdate, which uses it.
        player = null;
        // Counters and lists are reset before buildLevel because building adds to coinTotal,
        // boulders and lockedDoors again. Without the reset, a restarted level would need twice
        // the coins for its star.
        coins = 0;
        coinTotal = 0;
        time = 0;
        buildLevel();
        setupCamera();
        show();
    }

    @Override
    protected void onPauseEnd(String name) {
        // Pauses with any other name end with no action here.
        if (RESTART.equals(name)) {
            onRestart();
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // back and escape keys
        if (keycode == 4 || keycode == 131) {
            // Returning true marks the key as handled, so super.keyUp never sees it.
            notifyResize(1);
            return true;
        }
        return super.keyUp(keycode);
    }

    @Override
    protected void onUpdate(float delta) {
        time += delta;
        player.handleInput(delta, moveControl.isLeftHeld(), moveControl.isRightHeld(),
                jumpControl.pressed, dashControl.pressed, throwControl.pressed);

        // Falling below the map is death.
        if (!player.isDead() && player.getTop() < 0) {
            // getTop below 0 means the whole body is under the map's bottom edge. The isDead check
            // keeps dieFromFall from running again every frame while the body keeps falling.
            player.dieFromFall();
        }

        // A boulder starts rolling once the player comes near, and only once.
        for (int i = boulders.size - 1; i >= 0; i--) {
            // The loop runs backwards so that removeIndex does not skip the boulder after the
            // removed one. Only horizontal distance counts, so a boulder 300 px to either side
            // starts even when it is far above.
            Boulder boulder = boulders.get(i);
            if (Math.abs(boulder.getX() - player.getX()) < 400) {
                boulder.startRolling();
                boulders.removeIndex(i);
            }
        }

        // The panel is refreshed every frame from the player and the level counters.
        stats.setHealth(player.getHealthRatio());
        stats.setBones(player.getAmmo());
        stats.setCoins(coins);
        stats.setTimer(time);
    }

    @Override
    public void onCollide(MovableActor actor, MovableActor other, float delta) {
        // Pairs come in either order: the player, else a bone, goes first.
        if (other == player || other instanceof Bone && actor != player) {
            // The swap puts the player first, or else a bone first: (coin, player) becomes
            // (player, coin), and (enemy, bone) becomes (bone, enemy). (player, bone) stays as it
            // is, so the player is handled first.
            MovableActor first = other;
            other = actor;
            actor = first;
        }

        if (actor == player) {
            onPlayerTouch(other);
        } else if (actor instanceof Bone && other instanceof EnemyBase && actor.hasParent()) {
            ((EnemyBase) other).onHitBy(actor);
            ((Bone) actor).bounceOff(other);
            // Because of the hasParent check above, a bone that is no longer on the stage hurts no
            // enemy.
            spawnEffect(actor.getX(), actor.getY(), 1);
        }
    }

    private void onPlayerTouch(MovableActor other) {
        if (other instanceof Coin) {
            // A taken coin hops up and is gone 0.4 s later, still in view.
            ((Coin) other).collect();
            other.setVelocityX(0);
            other.setVelocityY(300);
            coins++;
            spawnEffect(other.getX(), other.getY(), 2);
        } else if (other instanceof Coin2) {
            // take returns false for an item no longer on the stage, so its value is only added on
            // a pickup that take accepts.
            if (take(other)) {
                coins += ((Coin2) other).value;
                spawnEffect(other.getX(), other.getY(), 2);
            }
        } else if (other instanceof BoneStack) {
            if (take(other)) {
                player.addAmmo(((BoneStack) other).boneCount);
            }
        } else if (other instanceof KeyPickup) {
            if (take(other)) {
                // One key opens every locked door in the level at once.
                for (Door door : lockedDoors) {
                    door.setLocked(false);
                }
                lockedDoors.clear();
            }
        } else if (other instanceof Door) {
            ((Door) other).hit();
        } else if (other instanceof ReadableSign) {
            ((ReadableSign) other).showReadButton();
        } else if (other instanceof EnemyBase) {
            EnemyBase enemy = (EnemyBase) other;
            // Landing on an enemy hurts it and bounces the player; any other contact hurts the
            // player, who is spared while flickering after a hit.
            if (player.velocity.y < 0 && player.getBottom() > enemy.getY()) {
                // A stomp needs the player moving down with the bottom above the enemy's y:
                // falling with the bottom at 120 onto an enemy at y 100 counts, but walking into
                // it with the bottom at 100 does not.
                enemy.onHitBy(player);
                player.stepOnto(enemy);
                player.bounce();
                spawnEffect(player.getX(), player.getBottom(), 1);
            } else if (!player.isInvulnerable()) {
                enemy.onTouchPlayer(player);
                player.onHitBy(enemy);
            }
        } else if (other instanceof Missile) {
            if (!player.isInvulnerable()) {
                // Damage takes the missile's horizontal speed and position. The missile explodes
                // whether or not the player was hurt.
                player.takeDamage(((Missile) other).getAttackDamage(), other.velocity.x, other.getX(), other.getY());
            }
            ((Missile) other).explode();
        } else if (other instanceof ProjectileBase || other instanceof Boulder) {
            if (!player.isInvulnerable()) {
                player.onHitBy(other);
            }
            if (other instanceof ProjectileBase) {
                ((ProjectileBase) other).onHit(player);
            }
        }
    }

    // Removes a picked-up item; false when it was already taken.
    private boolean take(MovableActor item) {
        if (!item.hasParent()) {
            return false;
        }
        queueRemoval(item);
        return true;
    }

    /**
     * The same code means different things for each sender. From the player, 1 throws a bone and 2
     * starts the restart pause. From an enemy, 200 fires a shot, 2 shows a hit flash and 1 removes
     * it.
     */
    private void onEntityEvent(int code, MovableActor actor) {
        if (actor == player) {
            if (code == 1) {
                throwBone();
            } else if (code == 2) {
                // The pause is named RESTART, so when it ends, onPauseEnd calls onRestart.
                pauseFor(1, RESTART);
            }
        } else if (actor instanceof EnemyBase) {
            if (code == 200) {
                shoot(actor);
            } else if (code == 2) {
                spawnEffect(actor.getX(), actor.getY(), 1);
            } else if (code == 1) {
                queueRemoval(actor);
            }
        } else if (actor instanceof Missile) {
            // A missile blasts once, however many contacts it had in the frame.
            if (actor.hasParent()) {
                Explosion explosion = explosions.obtain();
                explosion.setCenter(actor.getX(), actor.getY());
                addEntity(explosion);
                // end queues the removal and frees the missile to its pool in one step, so the
                // next obtainMissile may hand out this same instance.
                end((Missile) actor, missiles);
            }
        } else if (actor instanceof Bone) {
            end((Bone) actor, bones);
        } else if (actor instanceof EnemyBullet) {
            end((EnemyBullet) actor, bullets);
        } else if (actor instanceof DustPuff) {
            end((DustPuff) actor, dust);
        } else if (actor instanceof CoinTrail) {
            end((CoinTrail) actor, trails);
        } else if (actor instanceof Coin) {
            queueRemoval(actor);
        } else if (actor instanceof ReadableSign && !player.isDead()) {
            // A sign shows nothing while the player is dead.
            showMessage(((ReadableSign) actor).getText());
        }
    }

    /**
     * The generic bound makes the actor's type match its pool, so an actor cannot be freed into a
     * pool of another type.
     */
    private <T extends MovableActor> void end(T actor, Pool<T> pool) {
        queueRemoval(actor);
        pool.free(actor);
    }

    private void throwBone() {
        Bone bone = bones.obtain();
        bone.setCenter(player.getX(), player.getY());
        // Facing right is scale x -1.
        bone.setVelocityX(player.getScaleX() < 0 ? 700 : -700);
        bone.setVelocityY(150);
        addEntity(bone);
    }

    private void shoot(MovableActor thrower) {
        EnemyBullet bullet = bullets.obtain();
        bullet.setCenter(thrower.getX(), thrower.getTop() - 12);
        // It flies straight at the player's side until it hits something or leaves the view.
        bullet.solid = true;
        // The direction is fixed when the bullet is fired: with the player at x 500 and the
        // thrower at x 300, the speed is +400.
        bullet.setVelocityX(player.getX() > thrower.getX() ? 400 : -400);
        bullet.setVelocityY(0);
        addEntity(bullet);
    }

    // The level holds still until the dialog is tapped.
    private void showMessage(String text) {
        final MessageDialog dialog = new MessageDialog(getScreenWidth(), getScreenHeight(), text);
        dialog.addListener(new ScoreListener() {
            @Override
            protected void onScore(int code, Actor target) {
                // Any event from the dialog removes it first and then ends the pause.
                dialog.remove();
                endPause();
            }
        });
        addOverlay(dialog);
        // The level stays paused until the dialog's listener calls endPause.
        pauseUntilResumed();
    }
}
