/* Stand-in for libGDX: OrthographicCamera: position, viewport size and zoom. */
package c.b.a.u;

public class k {
    public final com.badlogic.gdx.math.q a = new com.badlogic.gdx.math.q();
    public float j, k, m = 1;
    public final com.badlogic.gdx.math.Matrix4 f = new com.badlogic.gdx.math.Matrix4();

    public void update() {
    }
}
