/*
 * Queues two callbacks due at 0.5 s and steps time to show that neither fires early, both fire in
 * add order once due, and neither fires again.
 */
package game.anim;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EffectQueueTest {
    @Test
    void callbacksFireWhenDue() {
        List<String> fired = new ArrayList<>();
        EffectQueue queue = new EffectQueue(name -> fired.add("named " + name));
        queue.add(0.5f, () -> fired.add("a"));
        queue.add(0.5f, () -> fired.add("b"));

        // 0.25 s elapsed is short of 0.5, so nothing fires.
        queue.update(0.25f);
        assertEquals(List.of(), fired);
        // Both come due in the same update, and both expire in it.
        queue.update(0.5f);
        assertEquals(List.of("a", "b"), fired);
        queue.update(1f);
        assertEquals(List.of("a", "b"), fired);
    }
}
