/* Stand-in for libGDX: OrthographicCamera: position, viewport size and zoom. */
package c.b.a.u;

public class k {
    public final com.badlogic.gdx.math.q position = new com.badlogic.gdx.math.q();
    public float viewportWidth, viewportHeight, zoom = 1;
    public final com.badlogic.gdx.math.Matrix4 combined = new com.badlogic.gdx.math.Matrix4();

    public void update() {
    }
}
