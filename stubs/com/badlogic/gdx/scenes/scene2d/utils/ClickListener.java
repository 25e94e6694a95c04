/* Stand-in for libGDX: scene2d's ClickListener: a press that is released over the
 * listener's actor is a click. Coordinates handed to the methods are the actor's own. */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener implements EventListener {
    private int pressedPointer = -1;

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) return false;
        InputEvent input = (InputEvent) event;
        float x = input.stageX, y = input.stageY;
        for (Actor actor = input.listenerActor; actor != null; actor = actor.getParent()) {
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

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Any button is accepted; libGDX's ClickListener by default ignores all but the left
        // button on the first pointer.
        if (pressedPointer != -1) return false;
        pressedPointer = pointer;
        return true;
    }

    /** Touch up: a click when released over the actor. */
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        Actor hit = event.listenerActor.hit(x, y, true);
        // libGDX also counts a release inside its tap square around the press point as a click.
        if (hit != null && hit.isDescendantOf(event.listenerActor)) clicked(event, x, y);
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
