/* Stand-in for libGDX: Gdx, the static access to the host (application, graphics, input, GL). The backend sets them. */
package com.badlogic.gdx;

import java.util.HashMap;
import java.util.Map;

public class Gdx {
    public static App app = new App();
    public static Graphics graphics = new Graphics();
    public static Input input = new Input();
    public static Gl gl = new Gl();

    public static class App {
        private final Map<String, Preferences> preferences = new HashMap<>();
        public boolean exited;

        public Preferences getPreferences(String name) {
            return preferences.computeIfAbsent(name, Preferences::new);
        }

        public void log(String tag, String message) {
            System.out.println(tag + ": " + message);
        }

        public void exit() {
            exited = true;
        }
    }

    public static class Graphics {
        /**
         * Fixed at 1/60 s here; libGDX measures the time since the last frame.
         */
        public float deltaTime = 1 / 60f;

        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static class Input {
        public InputProcessor processor;

        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }
    }

    public static class Gl {
        public void glClearColor(float r, float g, float b, float a) {
        }

        public void glClear(int mask) {
        }
    }
}
