package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import c.b.a.q.a_2;
import c.b.a.q.b_2;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundManagerTest {
    private SoundManager sounds;

    @BeforeEach
    void load() {
        c.b.a.p.e assets = new c.b.a.p.e();
        assets.load("sounds/jump.mp3", a_2.class);
        assets.load("sounds/hit.mp3", b_2.class);
        sounds = new SoundManager(assets, "sounds", "sounds");
        b_2.played.clear();
    }

    @Test
    void trackedSoundLoopsStartsAfterDelayAndReleases() {
        a_2 music = sounds.playSound("jump.wav", false, 0.5f, 0.05f);
        assertFalse(music.playing);
        sounds.update(0.03f);
        assertFalse(music.playing);
        sounds.update(0.03f);
        assertTrue(music.playing);
        assertEquals(0.5f, music.volume);
        // Already tracked: the same asset comes back, its settings untouched.
        assertSame(music, sounds.loopSound("jump.mp3"));
        assertFalse(music.looping);
        sounds.releaseSound("jump.mp3");
        assertFalse(music.playing);
        assertTrue(sounds.loopSound("jump.mp3").looping);
    }

    @Test
    void delayedEffectPlaysWhenDue() {
        sounds.playEffect("hit.wav", 0.05f);
        sounds.update(0.03f);
        assertEquals(List.of(), b_2.played);
        sounds.update(0.03f);
        assertEquals(List.of("sounds/hit.mp3"), b_2.played);
        sounds.update(1f);
        assertEquals(1, b_2.played.size());
    }

    @Test
    void mutedStopsTrackedAndSilentDropsEffects() {
        a_2 music = sounds.loopSound("jump.mp3");
        sounds.setMuted(true);
        assertFalse(music.playing);
        sounds.setMuted(false);
        assertTrue(music.playing);

        sounds.setSilent(true);
        assertFalse(music.playing);
        b_2.played.clear();
        sounds.playEffect("hit.mp3", 0.01f);
        sounds.playNow("hit.mp3");
        sounds.update(0.03f);
        assertEquals(List.of(), b_2.played);
        sounds.setSilent(false);
        assertTrue(music.playing);
        sounds.playNow("hit.mp3");
        assertEquals(List.of("sounds/jump.mp3", "sounds/hit.mp3"), b_2.played);
    }
}
