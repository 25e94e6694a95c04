/* Stand-in for libGDX: scene2d's Actor under its readable name; each member hands on to the short one. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class Actor extends c.b.a.x.a.b_2 {
    public float getX() { return E(); }
    public float getY() { return F(); }
    public float getRight() { return w(); }
    public float getTop() { return B(); }
    public void setX(float x) { h(x); }
    public void setY(float y) { i(y); }
    public void setSize(float width, float height) { e(width, height); }
    public void setPosition(float x, float y) { c(x, y); }

    public void setPosition(float x, float y, int alignment) {
        if ((alignment & 16) != 0) x -= D();
        else if ((alignment & 8) == 0) x -= D() / 2;
        if ((alignment & 2) != 0) y -= r();
        else if ((alignment & 4) == 0) y -= r() / 2;
        c(x, y);
    }

    public void addAction(Action action) { a(action); }
    public Array<Action> getActions() { return o(); }
    public void setTouchable(Touchable touchable) { a(c.b.a.x.a.i.values()[touchable.ordinal()]); }
    public boolean fire(Event event) { return a((c.b.a.x.a.c_2) event); }

    public void draw(Batch batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    /** The point is in the actor's own coordinates. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != c.b.a.x.a.i.enabled) return null;
        if (!I()) return null;
        return x >= 0 && x < D() && y >= 0 && y < r() ? this : null;
    }
}
