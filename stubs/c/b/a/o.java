/* Stand-in for libGDX: Screen. */
package c.b.a;

public interface o {
    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void hide();

    default void dispose() {
    }
}
