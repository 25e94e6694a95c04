/*
 * Plays levels through the real game loop. The backend takes typed commands: touch, down and up
 * with an optional finger, wait in seconds, and key codes. Checks read the recorded draw list, the
 * HUD text and the actors of the GameWorld on screen. Later tests call the world's onCollide,
 * hitEntity, postEvent and spawnEffect directly to pin down the rules behind what the played tests
 * see. Each test has its own preferences folder and a fresh app and Launcher, so progress saved by
 * one test is not seen by the next.
 */
package app.game.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.Launcher;
import app.game.Assets;
import app.physics.actor.MovableActor;
import app.screens.LevelSelectScreen;
import c.e.b.g.enemies.EnemyBase;
import c.e.b.g.enemies.FlyingEnemy;
import c.e.b.g.enemies.PatrolEnemy;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.Backend;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.StreamSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The level's jobs, played with typed input through the game as the backend runs it (the player
 * is moved by hand only to skip long walks), then the collision and event rules they rest on.
 * On screen: hold 170 70 runs right, 30 70 left; 736 64 jumps, 736 176 dashes, 624 64 throws.
 */
class LevelTest {
    @TempDir
    Path prefs;
    private Launcher game;
    private Backend backend;

    @BeforeEach
    void start() {
        System.setProperty("prefs.dir", prefs.toString());
        Gdx.app = new Gdx.App();
        game = new Launcher();
        backend = new Backend(game, Launcher.HEIGHT);
    }

    /** Picks the level on level select, unlocking it first. */
    private GameWorld play(int level) {
        // finishLevel(level - 1, 1) opens the requested level; play(3), for one, finishes level 2
        // first.
        if (level > 1) Assets.progress.finishLevel(level - 1, 1);
        // Level select is built afresh from the main menu, with the level unlocked.
        if (game.getScreen() instanceof LevelSelectScreen) run("key 4");
        // 400 120 is the main menu's play button, which opens level select.
        run("touch 400 120");
        // Icons sit two to a row, odd levels at x 319 and even ones at 481, each row 122 lower:
        // level 3 is at 319 240 and level 4 at 481 240. The half second lets the level screen take
        // over before the cast below.
        run("touch " + (level % 2 == 1 ? 319 : 481) + " " + (362 - (level - 1) / 2 * 122), "wait 0.5");
        return (GameWorld) game.getScreen();
    }

    private void run(String... commands) {
        for (String command : commands) backend.command(command);
    }

    private boolean runUntil(float seconds, BooleanSupplier done) {
        // Frames run at 1/60 s, so 6 seconds allows up to 360 frames. The condition is checked
        // before each frame and once after the last, so the loop stops as soon as it holds.
        for (int frame = 0; frame < seconds * 60; frame++) {
            if (done.getAsBoolean()) return true;
            backend.frame();
        }
        return done.getAsBoolean();
    }

    private static long count(String region) {
        // The trailing space keeps bone from also matching bones or bone_icon.
        return SpriteBatch.drawn.stream().filter(line -> line.startsWith(region + " ")).count();
    }

    /** The HUD's text drawn at x: 378 bones, 528 coins, 666 time. */
    private static String hud(int x) {
        // Every HUD text shares y 426 and a 60 by 24 box, so x alone picks one line. The text is
        // what remains after that suffix is cut, or null if no line matches.
        return SpriteBatch.drawn.stream().filter(line -> line.endsWith(" " + x + " 426 60 24")).findFirst()
                .map(line -> line.substring(0, line.length() - (" " + x + " 426 60 24").length())).orElse(null);
    }

    private static float healthBarWidth() {
        // Field 3, after the region, x and y, is the drawn width: full health gives 80, and 0
        // comes back when no bar is drawn.
        return SpriteBatch.drawn.stream().filter(line -> line.startsWith("health_bar ")).findFirst()
                .map(line -> Float.parseFloat(line.split(" ")[3])).orElse(0f);
    }

    private static <T> T find(GameWorld world, Class<T> type) {
        // Returns the first actor of the type in the world's actor order, or null.
        return StreamSupport.stream(world.getActors().spliterator(), false).filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    private static BrickBlock brick(GameWorld world) {
        // Searches the stage the player is on, giving null once the brick has left it.
        return StreamSupport.stream(world.getPlayer().getStage().getActors().spliterator(), false).filter(BrickBlock.class::isInstance)
                .map(BrickBlock.class::cast).findFirst().orElse(null);
    }

    private void moveTo(GameWorld world, float x, float y) {
        // The player is placed directly, and one second of frames lets it land and the level
        // respond, for example by taking a pickup or showing the door button.
        world.getPlayer().setCenter(x, y);
        run("wait 1");
    }

    @Test
    void pickingALevelShowsItsMapThePlayerAtDoorOneTheHudAndControls() {
        GameWorld world = play(1);
        assertEquals("LevelScreen", game.getScreen().getClass().getSimpleName());
        for (String region : new String[]{"block", "door", "sign", "bones", "coin", "HEROO", "ctrl_move", "ctrl_jump",
                "ctrl_dash", "ctrl_throw", "health_bar", "bone_icon", "coin_icon", "timer_icon"}) {
            assertTrue(count(region) > 0, region);
        }
        // Door 1 spans 96..160 on the ground, whose top is 64.
        assertEquals(128, world.getPlayer().getX(), 40);
        assertEquals(64, world.getPlayer().getBottom(), 1);
        assertEquals("x 0", hud(378));
        assertEquals("x 0", hud(528));
        assertEquals("00:00", hud(666));
        assertEquals(80, healthBarWidth(), 0.5f);
    }

    @Test
    void controlsMoveJumpDashAndThrowWhileBonesLast() {
        GameWorld world = play(1);
        Player player = world.getPlayer();
        // A throw with no bones collected adds nothing.
        run("touch 624 64", "wait 0.2");
        assertNull(find(world, Bone.class), "no bones, no throw");

        float x = player.getX();
        // Running right for a second picks up three bones on the way.
        run("down 170 70", "wait 1", "up 170 70", "wait 0.5");
        assertTrue(player.getX() > x + 300, "ran right to " + player.getX());
        assertEquals("x 3", hud(378));

        run("touch 624 64");
        Bone bone = find(world, Bone.class);
        assertTrue(bone.velocity.x > 0, "thrown the way the player faces");
        // The throw spends one bone, and only the thrown bone is drawn under the plain bone
        // region.
        run("wait 0.1");
        assertEquals("x 2", hud(378));
        assertEquals(1, count("bone"));

        x = player.getX();
        run("down 30 70", "wait 0.5", "up 30 70", "wait 0.5");
        assertTrue(player.getX() < x - 100, "ran left to " + player.getX());
        run("touch 624 64");
        assertTrue(StreamSupport.stream(world.getActors().spliterator(), false)
                .anyMatch(actor -> actor instanceof Bone && actor.velocity.x < 0));

        float ground = player.getY();
        run("touch 736 64", "wait 0.3");
        assertTrue(player.getY() > ground + 100, "jumped to " + player.getY());
        // The wait lets the jump land before the dash, which lifts the player a little.
        run("wait 1.5", "touch 736 176");
        assertTrue(player.getY() > ground + 10, "dash hop");
    }

    @Test
    void aSecondFingerJumpsWhileTheFirstHoldsTheMoveControl() {
        Player player = play(1).getPlayer();
        float ground = player.getY();
        // The third number names the finger: finger 0 holds run right while finger 1 taps jump.
        run("down 170 70 0", "wait 0.5", "down 736 64 1", "wait 0.1", "up 736 64 1", "wait 0.2");
        assertTrue(player.getY() > ground + 50, "jumped to " + player.getY());
        // Finger 0 is never lifted, so after landing the player keeps running right.
        run("wait 1.6");
        float x = player.getX();
        run("wait 0.5");
        assertTrue(player.getX() > x + 100, "still runs right, to " + player.getX());
    }

    @Test
    void coinsAndBonesRaiseTheirCountersAndTheKeyOpensItsDoor() {
        play(1);
        // A 1.5 s run through level 1 passes three coins and three bones.
        run("down 170 70", "wait 1.5", "up 170 70", "wait 0.5");
        assertEquals("x 3", hud(378));
        assertEquals("x 3", hud(528));

        run("key 4");
        GameWorld world = play(2);
        run("down 170 70", "wait 1", "up 170 70", "wait 0.5");
        assertEquals("x 5", hud(528), "a Coin2 counts its value");
        assertEquals("x 4", hud(378));
        // At the exit, 2970 110, the door button stays hidden until the key at 1928 300 is taken.
        moveTo(world, 2970, 110);
        assertEquals(0, count("door_btn"), "the exit is locked");
        moveTo(world, 1928, 300);
        assertNull(find(world, KeyPickup.class));
        moveTo(world, 2970, 110);
        assertEquals(1, count("door_btn"));
    }

    @Test
    void enemiesPatrolThrowAndFlyAndBonesAndTouchesHurt() {
        GameWorld world = play(1);
        EnemyBase walker = find(world, EnemyBase.class);
        float start = walker.getX();
        run("down 170 70", "wait 1", "up 170 70");
        // The run gives the walker time to move before the player is put near it at 2580 105.
        moveTo(world, 2580, 105);
        assertTrue(walker.getX() != start, "it patrols");
        // A tap on the left control turns the player left, so the bone flies that way.
        run("touch 30 70", "wait 0.1", "touch 624 64");
        assertTrue(runUntil(3, walker::isDead), "one bone kills it");

        run("key 4");
        GameWorld fourth = play(4);
        moveTo(fourth, 2580, 105);
        // It walks to the player and hurts it once, however long they touch.
        assertTrue(runUntil(6, () -> fourth.getPlayer().getHealth() < 3));
        run("wait 0.5");
        assertEquals(2, fourth.getPlayer().getHealth());
        // Two of three health leaves 80 * 2 / 3, about 53.3, of the bar.
        assertEquals(80 * 2 / 3f, healthBarWidth(), 0.5f);

        run("key 4");
        GameWorld second = play(2);
        moveTo(second, 1500, 105);
        assertTrue(runUntil(4, () -> find(second, EnemyBullet.class) != null), "the thrower throws");

        run("key 4");
        GameWorld third = play(3);
        FlyingEnemy flyer = find(third, FlyingEnemy.class);
        float low = flyer.getY();
        run("wait 1");
        assertTrue(flyer.getY() > low + 50, "it flies up its range");
    }

    @Test
    void launchersFireHomingMissilesThatExplodeBouldersRollAndBricksBreakFromBelow() {
        GameWorld world = play(1);
        // 1.6 s of running ends under the brick, and the jump breaks it from below.
        run("down 170 70", "wait 1.6", "up 170 70", "wait 0.5", "touch 736 64");
        assertTrue(runUntil(1, () -> brick(world) == null));
        assertTrue(find(world, BrickBlock.BrickDebris.class) != null);
        run("wait 2");
        // Its two coins plus the three picked up on the run make five.
        assertEquals("x 5", hud(528), "its two coins fell to the player");

        run("key 4");
        GameWorld third = play(3);
        moveTo(third, 1500, 105);
        // The launcher fires within eight seconds of the player arriving at 1500.
        assertTrue(runUntil(8, () -> find(third, Missile.class) != null && find(third, Missile.class).isLaunched()));
        Missile missile = find(third, Missile.class);
        run("wait 0.5");
        assertTrue(missile.velocity.x < 0, "it turns toward the player on its left");
        assertTrue(runUntil(5, () -> find(third, Explosion.class) != null));
        run("wait 0.5");
        assertNull(find(third, Explosion.class), "the blast ends");

        run("key 4");
        GameWorld fourth = play(4);
        Boulder boulder = find(fourth, Boulder.class);
        // Putting the player at 1250 sets the boulder rolling toward it.
        moveTo(fourth, 1250, 105);
        float x = boulder.getX();
        run("wait 0.5");
        assertTrue(boulder.getX() < x - 100, "it rolls left");
        assertTrue(count("stone") > 0);
    }

    @Test
    void aSignShowsItsTextAndHoldsTheLevelUntilTheDialogIsTapped() {
        GameWorld world = play(1);
        // A 0.3 s run stops at the sign, which then shows the read button.
        run("down 170 70", "wait 0.3", "up 170 70", "wait 0.5");
        assertEquals(1, count("read_btn"));
        // 222 139 is the read button; the sign's text starts a draw line of its own.
        run("touch 222 139");
        String text = "Hold the arrows to run. Jump under bricks to break them, and throw bones at enemies.";
        assertTrue(SpriteBatch.drawn.stream().anyMatch(line -> line.startsWith(text)));
        String time = hud(666);
        run("wait 1.5");
        assertEquals(time, hud(666));
        assertEquals(1, count("out/sign_read"));

        // A tap in the middle closes the dialog, and the timer runs again.
        run("touch 400 240");
        assertEquals(0, count("out/sign_read"));
        run("wait 1.5");
        assertNotEquals(time, hud(666));
    }

    @Test
    void deathRestartsTheExitFinishesWithStarsAndBackLeaves() {
        GameWorld world = play(1);
        Player first = world.getPlayer();
        run("down 170 70");
        // Holding right without jumping runs into level 1's pit within six seconds.
        assertTrue(runUntil(6, first::isDead), "fell into the pit");
        run("up 170 70", "wait 1.5");
        // Death builds a new Player back at door 1, and the coin count starts over.
        assertNotSame(first, world.getPlayer());
        assertEquals(128, world.getPlayer().getX(), 40);
        assertEquals("x 0", hud(528));

        moveTo(world, 2970, 110);
        assertEquals(1, count("door_btn"));
        // 628 143 is the door button; leaving saves stars 101 for level 1 and unlocks level 2,
        // which shows as two lit small stars.
        run("touch 628 143");
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        assertEquals(101, Assets.progress.getStars(1));
        assertEquals(2, Assets.progress.getUnlockedLevel());
        assertEquals(2, count("out/star_on_small"));

        // 481 362 opens level 2, and key 131 from inside it returns to level select.
        run("touch 481 362", "wait 0.2", "key 131");
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    void landingHurtsAnEnemyAndAFlyerAboveHurtsThePlayerWithAHopOrAPushDown() {
        GameWorld world = play(1);
        Player player = world.getPlayer();
        PatrolEnemy enemy = new PatrolEnemy(world);
        // The enemy stands at 1000 88, and each round places the player 40 above its top, falling
        // at 300 down.
        enemy.setCenter(1000, 88);
        for (int stomp = 1; stomp <= 2; stomp++) {
            player.setCenter(1000, enemy.getTop() + 40);
            player.setVelocityY(-300);
            world.onCollide(enemy, player, 0);
            // Each landing bounces the player up at 450; the first stomp only hurts, the second
            // kills, and the player loses no health.
            assertEquals(450, player.velocity.y);
            assertEquals(stomp == 2, enemy.isDead());
        }
        assertEquals(3, player.getHealth());

        player.setCenter(1020, 105);
        player.setVelocityY(0);
        run("wait 0.5");
        FlyingEnemy flyer = new FlyingEnemy(world);
        flyer.setCenter(1000, 200);
        // A flyer above a standing player costs one health, here with the player passed first.
        world.onCollide(player, flyer, 0);
        assertEquals(2, player.getHealth());
        // Standing when hit from above, it hops, lands and may move again.
        run("wait 1.5", "down 170 70", "wait 0.5", "up 170 70");
        assertFalse(player.isStunned());
        assertTrue(player.getX() > 1100, "ran on to " + player.getX());

        // Jumping into a flyer above, it is pushed down.
        run("wait 1.2", "touch 736 64", "wait 0.1");
        flyer.setCenter(player.getX(), player.getY() + 120);
        world.onCollide(flyer, player, 0);
        assertEquals(1, player.getHealth());
        assertEquals(-200, player.velocity.y);
    }

    @Test
    void projectilesAndBouldersHurtThePlayerBonesHurtEnemiesAndDeathRestarts() {
        GameWorld world = play(1);
        Player player = world.getPlayer();
        EnemyBullet bullet = new EnemyBullet();
        world.addEntity(bullet);
        // An EnemyBullet takes one health and is removed on contact.
        world.onCollide(bullet, player, 0);
        assertEquals(2, player.getHealth());
        assertFalse(bullet.hasParent(), "the bullet is gone");

        PatrolEnemy enemy = new PatrolEnemy(world);
        Bone bone = new Bone();
        world.addEntity(bone);
        // A single bone kills a patrol enemy, and the bone is removed.
        world.onCollide(enemy, bone, 0);
        assertTrue(enemy.isDead());
        assertFalse(bone.hasParent());

        run("wait 3.1");
        world.onCollide(player, new Boulder(world, 1, false), 0);
        assertTrue(player.isDead(), "a boulder takes 2");

        run("key 4");
        world = play(1);
        Player next = world.getPlayer();
        // The missile is added with addEntity like the bullet; its hit kills from full health,
        // leaves an explosion and removes the missile.
        Missile missile = world.obtainMissile();
        world.addEntity(missile);
        world.onCollide(next, missile, 0);
        assertTrue(next.isDead(), "a missile takes 4");
        assertTrue(find(world, Explosion.class) != null);
        assertFalse(missile.hasParent());
    }

    @Test
    void aBrickBreaksOnceIntoItsDebrisAndCoinsWhilePlainBlocksHold() {
        GameWorld world = play(1);
        BrickBlock brick = brick(world);
        int actors = world.getActors().size;
        // The second hit finds the brick already broken and adds nothing.
        world.hitEntity(brick);
        world.hitEntity(brick);
        // Four debris pieces and two coins join the actors once, and the brick is gone after a
        // frame.
        assertEquals(actors + 4 + 2, world.getActors().size);
        run("wait 0.1");
        assertNull(brick(world));

        // The first actor on the player's stage is the ground block; a hit on it leaves it in
        // place.
        MovableActor ground = (MovableActor) world.getPlayer().getStage().getActors().get(0);
        world.hitEntity(ground);
        run("wait 0.1");
        assertEquals(ground, world.getPlayer().getStage().getActors().get(0));
    }

    @Test
    void starsCountFinishingEveryCoinAndFullHealth() {
        GameWorld world = play(1);
        Player player = world.getPlayer();
        // Breaking the brick first frees its coins, so every coin in the level can be collected.
        world.hitEntity(brick(world));
        StreamSupport.stream(world.getActors().spliterator(), false)
                .filter(actor -> actor instanceof Coin || actor instanceof Coin2).toList()
                .forEach(coin -> world.onCollide(coin, player, 0));
        // Posting event 101 records the stars: every coin at full health stores 111, while a
        // bullet hit and no coins in level 2 stores 1.
        world.postEvent(101);
        assertEquals(111, Assets.progress.getStars(1));

        GameWorld second = play(2);
        second.onCollide(second.getPlayer(), new EnemyBullet(), 0);
        second.postEvent(101);
        assertEquals(1, Assets.progress.getStars(2));
    }

    @Test
    void endedEffectsLeaveTheLevel() {
        GameWorld world = play(1);
        // spawnEffect with kind 0 adds a DustPuff, which removes itself within 1.6 s.
        world.spawnEffect(500, 200, 0);
        assertTrue(find(world, DustPuff.class) != null);
        run("wait 1.6");
        assertNull(find(world, DustPuff.class));
    }
}
