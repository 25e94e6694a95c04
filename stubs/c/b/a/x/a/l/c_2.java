/* Stand-in for libGDX: scene2d's ClickListener under its shortened name: a press that is released over the
 * listener's actor is a click. Coordinates handed to the methods are the actor's own. */
package c.b.a.x.a.l;

import c.b.a.x.a.b_2;
import c.b.a.x.a.f;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class c_2 implements c.b.a.x.a.d {
    private int pressedPointer = -1;

    @Override
    public boolean handle(c.b.a.x.a.c_2 event) {
        if (!(event instanceof f)) return false;
        f input = (f) event;
        float x = input.stageX, y = input.stageY;
        for (b_2 actor = input.listenerActor; actor != null; actor = actor.getParent()) {
            x -= actor.getX();
            y -= actor.getY();
        }
        switch (input.type) {
            case touchDown:
                return touchDown(input, x, y, input.pointer, input.button);
            case touchUp:
                touchUp(input, x, y, input.pointer, input.button);
                return true;
            default:
                touchDragged(input, x, y, input.pointer);
                return true;
        }
    }

    /** Touch down. */
    public boolean touchDown(f event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) return false;
        pressedPointer = pointer;
        return true;
    }

    /** Touch up: a click when released over the actor. */
    public void touchUp(f event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        Actor hit = ((Actor) event.listenerActor).hit(x, y, true);
        if (hit != null && hit.isDescendantOf(event.listenerActor)) clicked(event, x, y);
    }

    /** Touch dragged. */
    public void touchDragged(f event, float x, float y, int pointer) {
    }

    /** Clicked. */
    public void clicked(f event, float x, float y) {
    }
}
