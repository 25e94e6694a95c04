/* Stand-in for libGDX: scene2d's Actor under its readable name; each member hands on to the short one. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class Actor extends c.b.a.x.a.b_2 {
    public void setPosition(float x, float y, int alignment) {
        if ((alignment & 16) != 0) x -= getWidth();
        else if ((alignment & 8) == 0) x -= getWidth() / 2;
        if ((alignment & 2) != 0) y -= getHeight();
        else if ((alignment & 4) == 0) y -= getHeight() / 2;
        setPosition(x, y);
    }

    public void setTouchable(Touchable touchable) { setTouchable(c.b.a.x.a.i.values()[touchable.ordinal()]); }
    public boolean fire(Event event) { return fire((c.b.a.x.a.c_2) event); }

    public void draw(Batch batch, float parentAlpha) {
        draw((com.badlogic.gdx.graphics.g2d.a_2) batch, parentAlpha);
    }

    /** The point is in the actor's own coordinates. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != c.b.a.x.a.i.enabled) return null;
        if (!isVisible()) return null;
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }
}
