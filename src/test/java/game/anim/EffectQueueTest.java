package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EffectQueueTest {
    @Test
    void callbacksFireWhenDueOneExpiryPerUpdate() {
        List<String> fired = new ArrayList<>();
        EffectQueue queue = new EffectQueue(name -> fired.add("named " + name));
        queue.add(0.5f, () -> fired.add("a"));
        queue.add(0.5f, () -> fired.add("b"));

        queue.update(0.25f);
        assertEquals(List.of(), fired);
        // Both are due, but only the first expires; the second is not counted down this time.
        queue.update(0.5f);
        assertEquals(List.of("a"), fired);
        queue.update(0.25f);
        assertEquals(List.of("a", "b"), fired);
        queue.update(1f);
        assertEquals(List.of("a", "b"), fired);
    }
}
