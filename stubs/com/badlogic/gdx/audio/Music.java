/* Stand-in for libGDX: Music. Playing records the start and prints it; no sound is made, so looping,
 * volume and stopping change nothing. */
package com.badlogic.gdx.audio;

public class Music {
    public interface OnCompletionListener {
        void onCompletion(Music music);
    }

    public final String name;

    public Music(String name) {
        this.name = name;
    }

    public void setLooping(boolean looping) {
    }

    public void setVolume(float volume) {
    }

    /**
     * The listener is never called here, unlike in libGDX.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void play() {
        Sound.record(name);
    }

    public void stop() {
    }
}
