/* Stand-in for libGDX: InputProcessor. */
package c.b.a;

public interface k {
    boolean a(int keycode);

    boolean b(int keycode);

    boolean a(char character);

    boolean a(int x, int y, int pointer, int button);

    boolean b(int x, int y, int pointer, int button);

    boolean a(int x, int y, int pointer);

    boolean b(int x, int y);

    default boolean a(float amountX, float amountY) {
        return false;
    }
}
