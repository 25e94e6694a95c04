package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import c.b.a.p.e;
import c.b.a.q.a_2;
import c.b.a.q.b_2;
import java.util.List;
import org.junit.jupiter.api.Test;

class SoundManagerTest {
    @Test
    void unmutingLeavesADelayedSoundToItsDelay() {
        e assets = new e();
        assets.load("sounds/jump.mp3", a_2.class);
        SoundManager sounds = new SoundManager(assets, "sounds", "sounds");
        b_2.played.clear();
        sounds.setMuted(true);
        sounds.playSound("jump.mp3", false, 1, 0.1f);
        sounds.setMuted(false);
        assertEquals(List.of(), b_2.played);
        // Each update counts down at most 0.033 s.
        for (int i = 0; i < 4; i++) sounds.update(1 / 30f);
        assertEquals(List.of("sounds/jump.mp3"), b_2.played);
    }
}
