/* Stand-in for libGDX: scene2d's InputEvent . */
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
    /**
     * Only the three touch types exist here; libGDX also has key, scroll, enter and exit types.
     */
    public enum Type { touchDown, touchUp, touchDragged }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
}
