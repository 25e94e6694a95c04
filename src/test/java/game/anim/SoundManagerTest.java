/*
 * Checks that a sound queued with a delay while muted is neither played at unmute nor dropped, but
 * plays once its delay has passed.
 */
package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import java.util.List;
import org.junit.jupiter.api.Test;

class SoundManagerTest {
    @Test
    void unmutingLeavesADelayedSoundToItsDelay() {
        AssetManager assets = new AssetManager();
        assets.load("sounds/jump.mp3", Music.class);
        SoundManager sounds = new SoundManager(assets, "sounds", "sounds");
        Sound.played.clear();
        sounds.setMuted(true);
        sounds.playSound("jump.mp3", false, 1, 0.1f);
        sounds.setMuted(false);
        assertEquals(List.of(), Sound.played);
        // Each update counts down at most 0.033 s.
        for (int i = 0; i < 4; i++) sounds.update(1 / 30f);
        assertEquals(List.of("sounds/jump.mp3"), Sound.played);
    }
}
