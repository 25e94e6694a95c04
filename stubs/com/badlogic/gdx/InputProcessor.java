/* Stand-in for libGDX: InputProcessor. */
package com.badlogic.gdx;

public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchUp(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    boolean mouseMoved(int x, int y);

    /**
     * Abstract in libGDX; here it answers false.
     */
    default boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
