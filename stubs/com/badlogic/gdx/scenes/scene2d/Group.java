/* Stand-in for libGDX: scene2d's Group. Children are drawn and hit-tested relative to the
 * group's position; rotation and scale of groups are not applied. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    final Array<Actor> children = new Array<>();
    private boolean transform = true;

    public void addActor(Actor actor) {
        addAt(children.size, actor);
    }

    public void addActorBefore(Actor before, Actor actor) {
        int index = children.indexOf(before, true);
        addAt(index < 0 ? 0 : index, actor);
    }

    public void addActorAfter(Actor after, Actor actor) {
        int index = children.indexOf(after, true);
        addAt(index < 0 ? children.size : index + 1, actor);
    }

    private void addAt(int index, Actor actor) {
        if (actor.parent != null) {
            if (actor.parent == this && children.indexOf(actor, true) < index) index--;
            actor.parent.removeActor(actor);
        }
        children.insert(Math.min(index, children.size), actor);
        actor.parent = this;
        actor.setStage(getStage());
    }

    public boolean removeActor(Actor actor) {
        if (!children.removeValue(actor, true)) return false;
        actor.parent = null;
        actor.setStage((Stage) null);
        return true;
    }

    public void clearChildren() {
        for (Actor child : new Array<>(children)) removeActor(child);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : new Array<>(children)) child.setStage(stage);
    }

    public void setTransform(boolean transform) { this.transform = transform; }
    public boolean isTransform() { return transform; }
    public Array<Actor> getChildren() { return children; }
    /** Culling area: every child is drawn. */
    public void setCullingArea(Rectangle cullingArea) { }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new Array<>(children)) child.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float alpha = parentAlpha * getColor().a;
        for (Actor child : new Array<>(children)) {
            if (!child.isVisible()) continue;
            // Children are always drawn the way libGDX draws them only when transform is off: each
            // is shifted by the group's position and then shifted back. The transform flag is
            // never read here.
            child.x += getX();
            child.y += getY();
            child.draw(batch, alpha);
            child.x -= getX();
            child.y -= getY();
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == Touchable.disabled) return null;
        if (!isVisible()) return null;
        for (int n = children.size - 1; n >= 0; n--) {
            Actor child = children.get(n);
            if (!child.isVisible()) continue;
            Actor hit = child.hit(x - child.getX(), y - child.getY(), touchable);
            if (hit != null) return hit;
        }
        if (touchable && getTouchable() == Touchable.childrenOnly) return null;
        return super.hit(x, y, touchable);
    }
}
