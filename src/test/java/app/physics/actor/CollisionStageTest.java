/*
 * Checks the collision stage's movement and pair reporting with bare actors. A subclass records
 * every onCollide pair in order and does nothing else per frame. world() attaches the stage to an
 * 800 by 480 ScreenBase with an empty create, so render can run frames. Solid blocks go in through
 * register(..., true) and moving actors through addActor, and each test then steps render at 1/60
 * s.
 */
package app.physics.actor;

import static org.junit.jupiter.api.Assertions.*;

import game.anim.ScreenBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CollisionStageTest {
    static class World extends CollisionStage {
        /**
         * Each pair is stored as actor then other, so tests can check both which pairs were
         * reported and in what order.
         */
        final List<List<MovableActor>> hits = new ArrayList<>();

        @Override
        public void onCollide(MovableActor actor, MovableActor other, float delta) {
            hits.add(List.of(actor, other));
        }

        @Override
        protected void onUpdate(float delta) {
        }

        @Override
        protected void buildLayout() {
        }
    }

    private static World world() {
        ScreenBase game = new ScreenBase(800, 480) {
            @Override
            public void create() {
            }
        };
        World world = new World();
        game.setScreen(world);
        return world;
    }

    // Solid actors get no gravity, so they stay where they are put.
    private static MovableActor still(float x, float y) {
        MovableActor actor = new MovableActor();
        actor.solid = true;
        actor.setPosition(x, y);
        return actor;
    }

    @Test
    void fallingActorComesToRestOnBlock() {
        World world = world();
        MovableActor block = new MovableActor();
        block.setSize(200, 32);
        block.setPosition(400, 100); // top at 116
        world.register(block, true);
        MovableActor crate = new MovableActor();
        crate.setPosition(400, 200);
        world.addActor(crate);

        // 180 frames, three seconds, give the crate time to fall the 84 units from 200 to 116 and
        // settle.
        for (int i = 0; i < 180; i++) world.render(1 / 60f);
        // At rest it stays within the 0.3 push-out step of the top, its speed within one frame
        // of gravity (1000 / 60), and it no longer counts as moving.
        for (int i = 0; i < 60; i++) {
            world.render(1 / 60f);
            assertTrue(crate.getBottom() >= 116 && crate.getBottom() < 116.5f, "frame " + i + ": " + crate.getBottom());
            assertEquals(0, crate.velocity.y, 1000 / 60f + 0.01f, "frame " + i);
            assertFalse(crate.isAirborne(), "frame " + i);
        }
        // Landing on the registered block does not move it.
        assertEquals(100, block.getY());
    }

    @Test
    void aPolygonBlockStopsACrateAtItsWall() {
        World world = world();
        PolygonActor block = new PolygonActor();
        // Clockwise, 200 by 32: its left wall stands at x 300.
        block.getShape().setVertices(new float[] {-100, -16, -100, 16, 100, 16, 100, -16});
        block.setPosition(400, 100);
        world.register(block, true);
        // The crate's right edge starts at 282 with the default 32 width; 100 per second over two
        // seconds would carry it to 482 if no wall stood in the way.
        MovableActor crate = still(250, 100);
        crate.setVelocityX(100);
        world.addActor(crate);

        for (int i = 0; i < 120; i++) world.render(1 / 60f);
        assertEquals(300, crate.getRight(), 0.5f);
        assertEquals(100, crate.getY());
    }

    @Test
    void collisionsPairTwoActorsBeforeAndAfterTheTreeIsBuilt() {
        World world = world();
        // a and b, 10 apart with the default 32 width, overlap; the five added next are 50 apart
        // and touch nothing.
        MovableActor a = still(100, 100), b = still(110, 100);
        world.addActor(a);
        world.addActor(b);
        // Five more in the top right quarter make the tree split.
        for (int i = 0; i < 5; i++) world.addActor(still(500 + 50 * i, 400));
        // Its neighbours, found in the spatial index, hold itself.
        MovableActor alone = still(300, 300);
        world.addActor(alone);
        world.register(alone, true);
        alone.needsRecheck = true;

        world.render(1 / 60f);
        // Before initQuadTree, the overlapping pair is reported once, with a first.
        assertEquals(List.of(List.of(a, b)), world.hits);
        world.initQuadTree(800, 480, 1);
        // The tree pass reports a pair from each side.
        for (int i = 0; i < 3; i++) {
            world.hits.clear();
            world.render(1 / 60f);
            // Repeating over three frames shows the both-way report holds frame after frame.
            assertEquals(List.of(List.of(a, b), List.of(b, a)), world.hits, "frame " + i);
        }
    }
}
