/*
 * Draws a three-frame FrameAnimation through the recording SpriteBatch, each draw advancing time
 * by its delta. It checks which frame was drawn and how often the finished callback fired. Each
 * test sets a looping or non-looping range over the same frames.
 */
package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrameAnimationTest {
    private final SpriteBatch batch = new SpriteBatch(10, null);
    private FrameAnimation anim;
    private int finished;

    @BeforeEach
    void build() {
        SpriteBatch.drawn.clear();
        anim = new FrameAnimation(new TextureRegion("f0", 0, 0, 10, 20), new TextureRegion("f1", 0, 0, 10, 20), new TextureRegion("f2", 0, 0, 10, 20));
        // Frames are drawn centred on the origin: 50 - 10 / 2 = 45 and 60 - 20 / 2 = 50.
        anim.setOrigin(50, 60);
        // Index = stateTime * 4; three frames last 0.75 s.
        anim.setFrameRate(4);
        anim.addListener(new FrameAnimation.AnimationListener() {
            public void onFrameChanged(int index) {
            }

            public void onFinished() {
                finished++;
            }
        });
    }

    private String frame(float delta) {
        anim.draw(batch, delta, 1);
        return SpriteBatch.drawn.get(SpriteBatch.drawn.size() - 1);
    }

    @Test
    void loopingPicksFrameFromTimeAndWraps() {
        anim.setFrameRange(0, 2, true);
        assertEquals("f0 45 50 10 20", frame(0.125f));
        // Time 0.375 gives index 1.5, so f1 is drawn; the next 0.625 gives 2.5, so f2.
        assertEquals("f1 45 50 10 20", frame(0.25f));
        assertEquals("f2 45 50 10 20", frame(0.25f));
        assertEquals("f0 45 50 10 20", frame(0.25f)); // 0.875 wraps to 0.125
        assertEquals(0, finished);
    }

    @Test
    void nonLoopingFinishesOnceAndKeepsLastFrame() {
        anim.setFrameRange(0, 2, false);
        assertEquals("f0 45 50 10 20", frame(0.125f));
        // Time 0.625 passes the last index, so f2 is held and finished fires once.
        assertEquals("f2 45 50 10 20", frame(0.5f));
        assertEquals(1, finished);
        assertEquals("f2 45 50 10 20", frame(1f));
        assertEquals(1, finished);
        // Exactly three draws were recorded, since the list was cleared before the test.
        assertEquals(List.of("f0", "f2", "f2"), SpriteBatch.drawn.stream().map(s -> s.split(" ")[0]).toList());
    }
}
