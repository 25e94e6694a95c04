/* Stand-in for libGDX: the holder of the text area's style. */
package c.b.a.x.a.k;

public class s {
    public static class h {
        public com.badlogic.gdx.graphics.g2d.b_2 font;
        public c.b.a.u.b_2 fontColor;
    }
}
