package app.physics.actor;

import static org.junit.jupiter.api.Assertions.*;

import c.b.a.u.k;
import c.b.a.x.a.b_2;
import com.badlogic.gdx.math.n;
import com.badlogic.gdx.math.p;
import com.badlogic.gdx.utils.a_2;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import org.junit.jupiter.api.Test;

class GeometryTest {
    private static LineSegment seg(float x1, float y1, float x2, float y2) {
        return new LineSegment(new p(x1, y1), new p(x2, y2));
    }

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
    void lineSegmentDistanceClampsAndIntersects() {
        LineSegment s = seg(0, 0, 10, 0);
        assertEquals(3f, s.distanceTo(new p(5, 3)), 1e-4);
        assertEquals((float) Math.sqrt(50), s.distanceTo(new p(15, 5)), 1e-4);
        assertEquals(5f, s.distanceTo(new p(-3, 4)), 1e-4);

        p hit = new p();
        assertTrue(seg(0, 0, 2, 2).intersects(seg(0, 2, 2, 0), hit));
        assertEquals(1f, hit.a, 1e-4);
        assertEquals(1f, hit.b, 1e-4);
        // The lines cross at (1.5, 1.5), outside both segments; parallel ones never cross.
        assertFalse(seg(0, 0, 1, 1).intersects(seg(3, 0, 2, 1), hit));
        assertFalse(seg(0, 0, 2, 0).intersects(seg(0, 1, 2, 1), hit));
    }

    private static Set<MovableActor> near(QuadNode2 tree, MovableActor query) {
        a_2<MovableActor> out = tree.retrieve(new a_2<>(), query);
        return StreamSupport.stream(out.spliterator(), false).collect(Collectors.toSet());
    }

    @Test
    void quadNode2SplitsPastFiveAndRetrievesByQuadrant() {
        QuadNode2 tree = new QuadNode2(0, 0, 0, 100, 100);
        MovableActor tr = rect(75, 75, 10), tl = rect(25, 75, 10), bl = rect(25, 25, 10),
                br = rect(75, 25, 10), mid = rect(50, 50, 10), tr2 = rect(85, 85, 10);
        for (MovableActor a : new MovableActor[] {tr, tl, bl, br, mid}) tree.insert(a);
        assertFalse(tree.divided);
        assertEquals(5, near(tree, rect(80, 80, 4)).size());
        tree.insert(tr2);
        assertTrue(tree.divided);
        assertEquals(Set.of(tr, tr2, mid), near(tree, rect(80, 80, 4)));
        assertEquals(Set.of(bl, mid), near(tree, rect(20, 20, 4)));
        assertEquals(Set.of(tl, mid), near(tree, rect(20, 80, 4)));
        assertEquals(Set.of(br, mid), near(tree, rect(80, 20, 4)));
        // Straddling the vertical midline: every child is searched.
        assertEquals(6, near(tree, rect(50, 20, 4)).size());
    }

    @Test
    void quadNodeSplitsLongSideInTwo() {
        QuadNode tree = new QuadNode(0, 0, 0, 400, 100);
        MovableActor l1 = rect(50, 50, 10), l2 = rect(100, 50, 10), l3 = rect(150, 50, 10),
                r1 = rect(250, 50, 10), r2 = rect(350, 50, 10), mid = rect(200, 50, 10);
        for (MovableActor a : new MovableActor[] {l1, l2, l3, r1, r2}) tree.insert(a);
        assertFalse(tree.divided);
        tree.insert(mid);
        assertTrue(tree.divided);
        assertTrue(tree.splitHorizontally);
        assertEquals(Set.of(l1, l2, l3, mid), near(tree, rect(60, 50, 4)));
        assertEquals(Set.of(r1, r2, mid), near(tree, rect(300, 50, 4)));
        assertEquals(6, near(tree, rect(200, 80, 4)).size());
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
