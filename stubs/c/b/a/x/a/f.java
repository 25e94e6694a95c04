/* Stand-in for libGDX: scene2d's InputEvent under its shortened name. */
package c.b.a.x.a;

public class f extends c_2 {
    public enum Type { touchDown, touchUp, touchDragged }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
}
