/* Stand-in for libGDX: Music. Playing records the start and prints it; no sound is made, so looping,
 * volume and stopping change nothing. */
package c.b.a.q;

public class a_2 {
    public interface a_3 {
        void onCompletion(a_2 music);
    }

    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    public void setLooping(boolean looping) {
    }

    public void setVolume(float volume) {
    }

    public void setOnCompletionListener(a_3 listener) {
    }

    public void play() {
        b_2.record(name);
    }

    public void stop() {
    }
}
