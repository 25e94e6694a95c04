package app.physics.actor;

import static org.junit.jupiter.api.Assertions.*;

import c.b.a.u.k;
import c.b.a.x.a.b_2;
import com.badlogic.gdx.math.n;
import org.junit.jupiter.api.Test;

class GeometryTest {
    private static MovableActor rect(float x, float y, float size) {
        MovableActor actor = new MovableActor();
        actor.e(size, size);
        actor.c(x, y);
        return actor;
    }

    private static MovableActor circle(float x, float y, float radius) {
        MovableActor actor = new MovableActor();
        actor.setRadius(radius);
        actor.c(x, y);
        return actor;
    }

    @Test
    void cameraFollowsTargetAndClampsToBounds() {
        k camera = new k();
        camera.j = 800;
        camera.k = 480;
        CameraFollower follower = new CameraFollower(camera);
        follower.setPosition(400, 240);
        b_2 target = new b_2();
        target.c(600, 240);
        follower.setTarget(target);
        follower.update(1 / 60f);
        assertTrue(camera.a.a > 400 && camera.a.a < 600, "moved toward the target: " + camera.a.a);
        assertEquals(240, camera.a.b, 1e-3);
        for (int i = 0; i < 300; i++) follower.update(1 / 60f);
        assertEquals(600, camera.a.a, 5.01);

        assertFalse(follower.clampToBounds());
        follower.setBounds(new n(0, 0, 2000, 1000));
        follower.setPosition(1800, 900);
        assertEquals(1600, camera.a.a, 1e-3);
        assertEquals(760, camera.a.b, 1e-3);
        follower.setPosition(100, 100);
        assertEquals(400, camera.a.a, 1e-3);
        assertEquals(240, camera.a.b, 1e-3);
        follower.setPosition(1000, 500);
        assertFalse(follower.clampToBounds());
        assertEquals(1000, camera.a.a, 1e-3);
    }

    @Test
    void overlapsForEachShapePair() {
        MovableActor box = new MovableActor();
        box.c(0, 0);
        assertTrue(box.overlaps(rect(20, 0, 32)));
        assertFalse(box.overlaps(rect(32, 0, 32))); // touching edges
        assertFalse(box.overlaps(rect(40, 0, 32)));

        MovableActor ball = circle(0, 0, 10);
        assertTrue(ball.overlaps(circle(15, 0, 10)));
        assertFalse(ball.overlaps(circle(15, 15, 10))); // boxes overlap, circles do not
        assertFalse(ball.overlaps(circle(25, 0, 10)));

        MovableActor side = circle(24, 0, 10), corner = circle(24, 24, 10);
        assertTrue(box.overlaps(side));
        assertTrue(side.overlaps(box));
        assertFalse(box.overlaps(corner)); // nearest corner point is sqrt(128) away
        assertFalse(corner.overlaps(box));
    }
}
