/* Stand-in for libGDX: scene2d's Actor under its shortened name; it holds the actor's state and logic. */
package c.b.a.x.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

public class b_2 {
    float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
    final Color color = new Color(1, 1, 1, 1);
    boolean visible = true;
    i touchable = i.enabled;
    e parent;
    h stage;
    final Array<Action> actions = new Array<>();
    final Array<d> listeners = new Array<>(), captureListeners = new Array<>();

    public float E() { return x; }
    public float F() { return y; }
    public float D() { return width; }
    public float r() { return height; }
    public float w() { return x + width; }
    public float B() { return y + height; }

    public void h(float x) {
        if (this.x != x) {
            this.x = x;
            K();
        }
    }

    public void i(float y) {
        if (this.y != y) {
            this.y = y;
            K();
        }
    }

    public void c(float x, float y) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
            K();
        }
    }

    public void a(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            x += dx;
            y += dy;
            K();
        }
    }

    public void g(float width) {
        this.width = width;
        O();
    }

    public void c(float height) {
        this.height = height;
        O();
    }

    public void e(float width, float height) {
        this.width = width;
        this.height = height;
        O();
    }

    public void d(float degrees) { rotation = degrees; }
    public float x() { return rotation; }
    public void b(float degrees) { rotation += degrees; }
    public void d(float scaleX, float scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }
    public void e(float scaleX) { this.scaleX = scaleX; }
    public void f(float scaleY) { this.scaleY = scaleY; }
    public float y() { return scaleX; }
    public float z() { return scaleY; }

    /** Origin: nothing is drawn rotated or scaled about it here. */
    public void b(float originX, float originY) {
    }

    public void c(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    public Color p() { return color; }
    public void b(boolean visible) { this.visible = visible; }
    public boolean I() { return visible; }
    public void a(i touchable) { this.touchable = touchable; }
    public i getTouchable() { return touchable; }

    /** Act: runs the actions, dropping those that finished. */
    public void a(float delta) {
        for (Action action : new Array<>(actions)) {
            if (action.act(delta)) actions.c(action, true);
        }
    }

    public void a(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void l() { actions.clear(); }
    public Array<Action> o() { return actions; }

    protected void a(h stage) { this.stage = stage; }
    public h A() { return stage; }
    public e v() { return parent; }

    public boolean L() {
        return parent != null && parent.removeActor(this);
    }

    protected void K() {
    }

    protected void O() {
    }

    public void a(d listener) {
        if (!captureListeners.a(listener, true)) captureListeners.add(listener);
    }

    public void b(d listener) {
        if (!listeners.a(listener, true)) listeners.add(listener);
    }

    /** Draw under the short name; the readable draw(Batch, float) comes here. */
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
    }

    public boolean isDescendantOf(b_2 actor) {
        for (b_2 a = this; a != null; a = a.parent) if (a == actor) return true;
        return false;
    }

    /** Fire: capture listeners from the root down to this actor, then, while the event bubbles,
     * ordinary listeners from this actor up to the root. */
    public boolean a(c_2 event) {
        if (event.stage == null) event.stage = A();
        event.target = this;
        Array<b_2> ascendants = new Array<>();
        for (b_2 p = parent; p != null; p = p.parent) ascendants.add(p);
        for (int n = ascendants.b - 1; n >= 0; n--) notify(ascendants.get(n), event, true);
        notify(this, event, true);
        notify(this, event, false);
        if (event.bubbles) for (b_2 p : ascendants) notify(p, event, false);
        return false;
    }

    private static void notify(b_2 actor, c_2 event, boolean capture) {
        Array<d> list = capture ? actor.captureListeners : actor.listeners;
        if (list.b == 0) return;
        event.listenerActor = actor;
        for (d listener : new Array<>(list)) {
            if (listener.a(event)) {
                event.handled = true;
                if (event instanceof f && ((f) event).type == f.Type.touchDown && event.stage != null) {
                    event.stage.addTouchFocus(listener, actor, (f) event);
                }
            }
        }
    }
}
