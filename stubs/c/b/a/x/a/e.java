/* Stand-in for libGDX: scene2d's Group under its shortened name. Children are drawn and hit-tested relative to the
 * group's position; rotation and scale of groups are not applied. */
package c.b.a.x.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class e extends Actor {
    final Array<Actor> children = new Array<>();
    private boolean transform = true;

    public void b(b_2 actor) {
        addAt(children.b, actor);
    }

    public void a(b_2 before, b_2 actor) {
        int index = children.b(before, true);
        addAt(index < 0 ? 0 : index, actor);
    }

    public void b(b_2 after, b_2 actor) {
        int index = children.b(after, true);
        addAt(index < 0 ? children.b : index + 1, actor);
    }

    private void addAt(int index, b_2 actor) {
        if (actor.parent != null) {
            if (actor.parent == this && children.b(actor, true) < index) index--;
            actor.parent.removeActor(actor);
        }
        children.insert(Math.min(index, children.b), (Actor) actor);
        actor.parent = this;
        actor.a(A());
    }

    public boolean removeActor(b_2 actor) {
        if (!children.c((Actor) actor, true)) return false;
        actor.parent = null;
        actor.a((h) null);
        return true;
    }

    public void clearChildren() {
        for (Actor child : new Array<>(children)) removeActor(child);
    }

    @Override
    protected void a(h stage) {
        super.a(stage);
        for (Actor child : new Array<>(children)) child.a(stage);
    }

    public void c(boolean transform) { this.transform = transform; }
    public boolean U() { return transform; }
    public Array<Actor> T() { return children; }
    /** Culling area: every child is drawn. */
    public void a(com.badlogic.gdx.math.n cullingArea) { }

    @Override
    public void a(float delta) {
        super.a(delta);
        for (Actor child : new Array<>(children)) child.a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        float alpha = parentAlpha * p().d;
        for (Actor child : new Array<>(children)) {
            if (!child.I()) continue;
            b_2 shifted = child;
            shifted.x += E();
            shifted.y += F();
            child.draw((Batch) batch, alpha);
            shifted.x -= E();
            shifted.y -= F();
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == i.disabled) return null;
        if (!I()) return null;
        for (int n = children.b - 1; n >= 0; n--) {
            Actor child = children.get(n);
            if (!child.I()) continue;
            Actor hit = child.hit(x - child.E(), y - child.F(), touchable);
            if (hit != null) return hit;
        }
        if (touchable && getTouchable() == i.childrenOnly) return null;
        return super.hit(x, y, touchable);
    }
}
