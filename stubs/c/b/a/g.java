/* Stand-in for libGDX: Gdx, the static access to the host (application, graphics, input, GL). The backend sets them. */
package c.b.a;

import java.util.HashMap;
import java.util.Map;

public class g {
    public static App app = new App();
    public static Graphics graphics = new Graphics();
    public static Input input = new Input();
    public static Gl gl = new Gl();

    public static class App {
        private final Map<String, n> preferences = new HashMap<>();
        public boolean exited;

        public n getPreferences(String name) {
            return preferences.computeIfAbsent(name, n::new);
        }

        public void log(String tag, String message) {
            System.out.println(tag + ": " + message);
        }

        public void exit() {
            exited = true;
        }
    }

    public static class Graphics {
        public float deltaTime = 1 / 60f;

        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static class Input {
        public k processor;

        public void setInputProcessor(k processor) {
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
