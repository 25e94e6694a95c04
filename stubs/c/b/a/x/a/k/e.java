/* Stand-in for libGDX: scene2d's Image under its shortened name: draws its region over its bounds. */
package c.b.a.x.a.k;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class e extends Actor {
    private n region;

    public e(n region) {
        this.region = region;
        if (region != null) setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public e(com.badlogic.gdx.graphics.g2d.e ninePatch) {
        this(ninePatch.region);
    }

    public void setDrawable(c.b.a.x.a.l.l drawable) {
        region = drawable.region;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        if (region != null) batch.record(region.name, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
