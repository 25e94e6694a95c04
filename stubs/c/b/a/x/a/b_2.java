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

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getRight() { return x + width; }
    public float getTop() { return y + height; }

    public void setX(float x) {
        if (this.x != x) {
            this.x = x;
            positionChanged();
        }
    }

    public void setY(float y) {
        if (this.y != y) {
            this.y = y;
            positionChanged();
        }
    }

    public void setPosition(float x, float y) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
            positionChanged();
        }
    }

    public void moveBy(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            x += dx;
            y += dy;
            positionChanged();
        }
    }

    public void setWidth(float width) {
        this.width = width;
        sizeChanged();
    }

    public void setHeight(float height) {
        this.height = height;
        sizeChanged();
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        sizeChanged();
    }

    public void setRotation(float degrees) { rotation = degrees; }
    public float getRotation() { return rotation; }
    public void rotateBy(float degrees) { rotation += degrees; }
    public void setScale(float scaleX, float scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public void setScaleY(float scaleY) { this.scaleY = scaleY; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }

    /** Origin: nothing is drawn rotated or scaled about it here. */
    public void setOrigin(float originX, float originY) {
    }

    public void setColor(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    public Color getColor() { return color; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public void setTouchable(i touchable) { this.touchable = touchable; }
    public i getTouchable() { return touchable; }

    /** Act: runs the actions, dropping those that finished. */
    public void act(float delta) {
        for (Action action : new Array<>(actions)) {
            if (action.act(delta)) actions.removeValue(action, true);
        }
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() { actions.clear(); }
    public Array<Action> getActions() { return actions; }

    protected void setStage(h stage) { this.stage = stage; }
    public h getStage() { return stage; }
    public e getParent() { return parent; }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    protected void positionChanged() {
    }

    protected void sizeChanged() {
    }

    public void addCaptureListener(d listener) {
        if (!captureListeners.contains(listener, true)) captureListeners.add(listener);
    }

    public void addListener(d listener) {
        if (!listeners.contains(listener, true)) listeners.add(listener);
    }

    /** Draw under the short name; the readable draw(Batch, float) comes here. */
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
    }

    public boolean isDescendantOf(b_2 actor) {
        for (b_2 a = this; a != null; a = a.parent) if (a == actor) return true;
        return false;
    }

    /** Fire: capture listeners from the root down to this actor, then, while the event bubbles,
     * ordinary listeners from this actor up to the root. */
    public boolean fire(c_2 event) {
        if (event.stage == null) event.stage = getStage();
        event.target = this;
        Array<b_2> ascendants = new Array<>();
        for (b_2 p = parent; p != null; p = p.parent) ascendants.add(p);
        for (int n = ascendants.size - 1; n >= 0; n--) notify(ascendants.get(n), event, true);
        notify(this, event, true);
        notify(this, event, false);
        if (event.bubbles) for (b_2 p : ascendants) notify(p, event, false);
        return false;
    }

    private static void notify(b_2 actor, c_2 event, boolean capture) {
        Array<d> list = capture ? actor.captureListeners : actor.listeners;
        if (list.size == 0) return;
        event.listenerActor = actor;
        for (d listener : new Array<>(list)) {
            if (listener.handle(event)) {
                event.handled = true;
                if (event instanceof f && ((f) event).type == f.Type.touchDown && event.stage != null) {
                    event.stage.addTouchFocus(listener, actor, (f) event);
                }
            }
        }
    }
}
