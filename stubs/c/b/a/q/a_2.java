/* Stand-in for libGDX: Music. Playing records the start and prints it; no sound is made. */
package c.b.a.q;

public class a_2 {
    public interface a_3 {
        void a(a_2 music);
    }

    public final String name;
    public boolean looping, playing;
    public float volume = 1;
    public a_3 listener;

    public a_2(String name) {
        this.name = name;
    }

    public void a(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    public void e() {
        playing = true;
        b_2.record(name);
    }

    public void d() {
        playing = false;
    }
}
