/* Stand-in for libGDX: TextureRegionDrawable. */
package c.b.a.x.a.l;

public class l {
    public final com.badlogic.gdx.graphics.g2d.n region;

    public l(com.badlogic.gdx.graphics.g2d.n region) {
        this.region = region;
    }
}
