/*
 * Exercises the geometry helpers on their own, with no stage: the camera follower's easing and
 * clamping, how a QuadNode files actors and which ones retrieve hands back, and overlaps for every
 * pairing of box and circle. rect() and circle() build plain MovableActors of the given size or
 * radius at a position.
 */
package app.physics.actor;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GeometryTest {
    private static MovableActor rect(float x, float y, float size) {
        MovableActor actor = new MovableActor();
        actor.setSize(size, size);
        actor.setPosition(x, y);
        return actor;
    }

    private static MovableActor circle(float x, float y, float radius) {
        MovableActor actor = new MovableActor();
        actor.setRadius(radius);
        actor.setPosition(x, y);
        return actor;
    }

    @Test
    void cameraFollowsTargetAndClampsToBounds() {
        OrthographicCamera camera = new OrthographicCamera();
        camera.viewportWidth = 800;
        camera.viewportHeight = 480;
        CameraFollower follower = new CameraFollower(camera);
        follower.setPosition(400, 240);
        Actor target = new Actor();
        target.setPosition(600, 240);
        follower.setTarget(target);
        // One update at 1/60 s moves the camera only part of the way; 300 more, five seconds,
        // bring it within 5 of the target.
        follower.update(1 / 60f);
        assertTrue(camera.position.x > 400 && camera.position.x < 600, "moved toward the target: " + camera.position.x);
        assertEquals(240, camera.position.y, 1e-3);
        for (int i = 0; i < 300; i++) follower.update(1 / 60f);
        assertEquals(600, camera.position.x, 5.01);

        // With no bounds set, clampToBounds reports false.
        assertFalse(follower.clampToBounds());
        follower.setBounds(new Rectangle(0, 0, 2000, 1000));
        // Bounds keep the centre half a viewport inside: 2000 - 800 / 2 = 1600 and 1000 - 480 / 2
        // = 760.
        follower.setPosition(1800, 900);
        assertEquals(1600, camera.position.x, 1e-3);
        assertEquals(760, camera.position.y, 1e-3);
        // Near the origin the camera is held at 400, 240, half the 800 by 480 view.
        follower.setPosition(100, 100);
        assertEquals(400, camera.position.x, 1e-3);
        assertEquals(240, camera.position.y, 1e-3);
        follower.setPosition(1000, 500);
        // A centre already inside the bounds is left as set, and clampToBounds returns false.
        assertFalse(follower.clampToBounds());
        assertEquals(1000, camera.position.x, 1e-3);
        follower.setBounds(new Rectangle(100, 50, 2000, 1000));
        // Bounds starting at 100, 50 shift the limits too: 100 + 400 = 500 and 50 + 240 = 290.
        follower.setPosition(300, 200);
        assertEquals(500, camera.position.x, 1e-3);
        assertEquals(290, camera.position.y, 1e-3);
    }

    private static List<MovableActor> candidates(QuadNode tree, MovableActor query, MovableActor... actors) {
        // Inserts every actor, then lists the candidates retrieve gives for the query, in the
        // order it gives them.
        for (MovableActor actor : actors) tree.insert(actor);
        List<MovableActor> found = new ArrayList<>();
        for (MovableActor actor : tree.retrieve(new Array<>(), query)) found.add(actor);
        return found;
    }

    @Test
    void quadTreeSortsActorsIntoTheHalfTheyLieIn() {
        // 300 by 100 splits into a left and a right half.
        MovableActor rightTop1 = rect(200, 80, 10), rightTop2 = rect(230, 80, 10), rightTop3 = rect(260, 80, 10);
        // Three actors end by x 110 in the left half and three start from 200 in the right; the
        // query at 250 gets only the right three, in insertion order.
        List<MovableActor> found = candidates(new QuadNode(0, 0, 0, 300, 100), rect(250, 20, 10),
                rect(20, 20, 10), rect(60, 20, 10), rect(100, 20, 10), rightTop1, rightTop2, rightTop3);
        assertEquals(List.of(rightTop1, rightTop2, rightTop3), found);

        // 400 by 100 from x 300: its left half, 300 to 500, splits again at x 400.
        MovableActor right1 = rect(440, 50, 10), right2 = rect(460, 50, 10), right3 = rect(480, 50, 10);
        // The left actors span 320 to 370 and the right ones 440 to 490, on either side of x 400;
        // the query at 470 gets only the latter.
        found = candidates(new QuadNode(0, 300, 0, 400, 100), rect(470, 50, 10),
                rect(320, 50, 10), rect(340, 50, 10), rect(360, 50, 10), right1, right2, right3);
        assertEquals(List.of(right1, right2, right3), found);
    }

    @Test
    void overlapsForEachShapePair() {
        MovableActor box = new MovableActor();
        box.setPosition(0, 0);
        // The default box is 32 wide, so an actor at x 20 overlaps it and one at x 32 only
        // touches.
        assertTrue(box.overlaps(rect(20, 0, 32)));
        assertFalse(box.overlaps(rect(32, 0, 32))); // touching edges
        assertFalse(box.overlaps(rect(40, 0, 32)));

        MovableActor ball = circle(0, 0, 10);
        // The radii sum to 20: circles 15 apart on one axis overlap, while 15 on both axes is
        // about 21.2 apart, so they do not, though their boxes do.
        assertTrue(ball.overlaps(circle(15, 0, 10)));
        assertFalse(ball.overlaps(circle(15, 15, 10))); // boxes overlap, circles do not
        assertFalse(ball.overlaps(circle(25, 0, 10)));

        MovableActor side = circle(24, 0, 10), corner = circle(24, 24, 10);
        // Box against circle is checked from both sides, and the two answers must agree.
        assertTrue(box.overlaps(side));
        assertTrue(side.overlaps(box));
        assertFalse(box.overlaps(corner)); // nearest corner point is sqrt(128) away
        assertFalse(corner.overlaps(box));
    }
}
