/* Stand-in for libGDX: Screen. */
package c.b.a;

public interface o {
    void show();

    void a(float delta);

    void a(int width, int height);

    void a();

    void b();

    void c();

    default void dispose() {
    }
}
