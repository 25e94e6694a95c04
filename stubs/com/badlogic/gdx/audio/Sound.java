/* Stand-in for libGDX: Sound. Playing records the name in played and prints it; no sound is made. */
package com.badlogic.gdx.audio;

import java.util.ArrayList;
import java.util.List;

public class Sound {
    public static final List<String> played = new ArrayList<>();
    public final String name;

    public Sound(String name) {
        this.name = name;
    }

    static void record(String name) {
        played.add(name);
        System.out.println("sound " + name);
    }

    public long play(float volume) {
        record(name);
        // A play count, not libGDX's sound instance id.
        return played.size();
    }
}
