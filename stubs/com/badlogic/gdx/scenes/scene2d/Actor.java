/* Stand-in for libGDX: scene2d's Actor: its state, actions, listeners and events. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class Actor {
    float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
    final Color color = new Color(1, 1, 1, 1);
    boolean visible = true;
    Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    final Array<Action> actions = new Array<>();
    final Array<EventListener> listeners = new Array<>(), captureListeners = new Array<>();

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getRight() { return x + width; }
    public float getTop() { return y + height; }

    public void setPosition(float x, float y, int alignment) {
        if ((alignment & 16) != 0) x -= getWidth();
        else if ((alignment & 8) == 0) x -= getWidth() / 2;
        if ((alignment & 2) != 0) y -= getHeight();
        else if ((alignment & 4) == 0) y -= getHeight() / 2;
        setPosition(x, y);
    }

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
        // Here and in setHeight and setSize, sizeChanged runs even when nothing changed; libGDX
        // calls it only on a change.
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
    public void setTouchable(Touchable touchable) { this.touchable = touchable; }
    public Touchable getTouchable() { return touchable; }

    /** Act: runs the actions, dropping those that finished. */
    public void act(float delta) {
        // Runs over a copy, so actions added meanwhile first act next frame, and finished ones
        // keep their actor; libGDX's loop reaches new ones in the same pass and clears the actor
        // of finished ones.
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

    protected void setStage(Stage stage) { this.stage = stage; }
    public Stage getStage() { return stage; }
    public Group getParent() { return parent; }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    protected void positionChanged() {
    }

    protected void sizeChanged() {
    }

    public void addCaptureListener(EventListener listener) {
        if (!captureListeners.contains(listener, true)) captureListeners.add(listener);
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener, true)) listeners.add(listener);
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    /** The point is in the actor's own coordinates. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) return null;
        if (!isVisible()) return null;
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }

    public boolean isDescendantOf(Actor actor) {
        for (Actor a = this; a != null; a = a.parent) if (a == actor) return true;
        return false;
    }

    /** Fire: capture listeners from the root down to this actor, then, while the event bubbles,
     * ordinary listeners from this actor up to the root. */
    public boolean fire(Event event) {
        if (event.stage == null) event.stage = getStage();
        event.target = this;
        Array<Actor> ascendants = new Array<>();
        for (Actor p = parent; p != null; p = p.parent) ascendants.add(p);
        for (int n = ascendants.size - 1; n >= 0; n--) notify(ascendants.get(n), event, true);
        notify(this, event, true);
        notify(this, event, false);
        if (event.bubbles) for (Actor p : ascendants) notify(p, event, false);
        // Always false, and no stop or cancel is checked between listeners; libGDX halts a stopped
        // event and returns whether it was cancelled.
        return false;
    }

    private static void notify(Actor actor, Event event, boolean capture) {
        Array<EventListener> list = capture ? actor.captureListeners : actor.listeners;
        if (list.size == 0) return;
        event.listenerActor = actor;
        for (EventListener listener : new Array<>(list)) {
            if (listener.handle(event)) {
                event.handled = true;
                if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.Type.touchDown && event.stage != null) {
                    event.stage.addTouchFocus(listener, actor, (InputEvent) event);
                }
            }
        }
    }
}
