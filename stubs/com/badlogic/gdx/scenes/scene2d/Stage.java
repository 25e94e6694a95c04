/* Stand-in for libGDX: scene2d's Stage: a root group seen through the viewport's camera.
 * Screen points (origin top left, y down) are turned into stage points through the camera; a touch
 * is fired at the actor hit there, and listeners that accept a touch down get its drag and up. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage implements InputProcessor {
    private final Viewport viewport;
    private final Batch batch;
    private final Group root = new Group();
    private final Array<Object[]> touchFocuses = new Array<>();

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        root.setStage(this);
    }

    public void addActor(Actor actor) { root.addActor(actor); }
    public void act(float delta) { root.act(delta); }
    public void act() { act(Gdx.graphics.getDeltaTime()); }
    public void clear() { root.clearChildren(); }
    public Array<Actor> getActors() { return root.getChildren(); }
    public Group getRoot() { return root; }
    public OrthographicCamera getCamera() { return viewport.camera; }
    public float getWidth() { return viewport.worldWidth; }
    public float getHeight() { return viewport.worldHeight; }

    public void draw() {
        if (!root.isVisible()) return;
        // Unlike libGDX, the camera is not updated or applied to the batch before drawing.
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, InputEvent event) {
        touchFocuses.add(new Object[]{listener, listenerActor, event.target, event.pointer});
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        OrthographicCamera camera = viewport.camera;
        InputEvent event = new InputEvent();
        event.stage = this;
        event.type = type;
        // Screen units count as world units, unlike libGDX's viewport unprojection. With a world
        // of 800x480, the camera centred and zoom 1, screen (100, 100) gives stage (100, 380).
        event.stageX = camera.position.x + (screenX - viewport.worldWidth / 2) * camera.zoom;
        event.stageY = camera.position.y + (viewport.worldHeight / 2 - screenY) * camera.zoom;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        Actor target = root.hit(event.stageX, event.stageY, true);
        // A miss returns false; libGDX fires the event at the root instead when the root is
        // touchable.
        if (target == null) return false;
        target.fire(event);
        return event.handled;
    }

    private boolean toFocuses(InputEvent event, boolean release) {
        boolean handled = false;
        for (Object[] focus : new Array<>(touchFocuses)) {
            // Only the pointer is matched; libGDX's touchUp also needs the focus's button to
            // match.
            if ((Integer) focus[3] != event.pointer) continue;
            if (release) touchFocuses.removeValue(focus, true);
            event.target = (Actor) focus[2];
            event.listenerActor = (Actor) focus[1];
            if (((EventListener) focus[0]).handle(event)) handled = true;
        }
        return handled;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocuses(event(InputEvent.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocuses(event(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0), false);
    }

    @Override
    public boolean keyDown(int keycode) { return false; }

    @Override
    public boolean keyUp(int keycode) { return false; }

    @Override
    public boolean keyTyped(char character) { return false; }

    @Override
    public boolean mouseMoved(int screenX, int screenY) { return false; }
}
