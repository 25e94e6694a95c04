package app.physics.actor;

import static org.junit.jupiter.api.Assertions.*;

import game.anim.ScreenBase;
import org.junit.jupiter.api.Test;

class CollisionStageTest {
    static class World extends CollisionStage {
        @Override
        public void onCollide(MovableActor actor, MovableActor other, float delta) {
        }

        @Override
        protected void onUpdate(float delta) {
        }

        @Override
        protected void buildLayout() {
        }
    }

    @Test
    void fallingActorComesToRestOnBlock() {
        ScreenBase game = new ScreenBase(800, 480) {
            @Override
            public void create() {
            }
        };
        World world = new World();
        game.a(world);
        MovableActor block = new MovableActor();
        block.e(200, 32);
        block.c(400, 100); // top at 116
        world.register(block, true);
        MovableActor crate = new MovableActor();
        crate.c(400, 200);
        world.addActor(crate);

        for (int i = 0; i < 180; i++) world.a(1 / 60f);
        // At rest it stays within the 0.3 push-out step of the top, its speed within one frame
        // of gravity (1000 / 60), and it no longer counts as moving.
        for (int i = 0; i < 60; i++) {
            world.a(1 / 60f);
            assertTrue(crate.getBottom() >= 116 && crate.getBottom() < 116.5f, "frame " + i + ": " + crate.getBottom());
            assertEquals(0, crate.velocity.b, 1000 / 60f + 0.01f, "frame " + i);
            assertFalse(crate.isMoving(), "frame " + i);
        }
        assertEquals(100, block.F());
    }
}
