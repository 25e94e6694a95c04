/* Stand-in for libGDX: scene2d's Stage under its shortened name: a root group seen through the viewport's camera.
 * Screen points (origin top left, y down) are turned into stage points through the camera; a touch
 * is fired at the actor hit there, and listeners that accept a touch down get its drag and up. */
package c.b.a.x.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

public class h implements c.b.a.k {
    private final com.badlogic.gdx.utils.z0.b_2 viewport;
    private final Batch batch;
    private final e root = new e();
    private final Array<Object[]> touchFocuses = new Array<>();

    public h(com.badlogic.gdx.utils.z0.b_2 viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        root.setStage(this);
    }

    public void addActor(b_2 actor) { root.addActor(actor); }
    public void act(float delta) { root.act(delta); }
    public void act() { act(c.b.a.g.graphics.getDeltaTime()); }
    public void clear() { root.clearChildren(); }
    public Array<Actor> getActors() { return root.getChildren(); }
    public e getRoot() { return root; }
    public c.b.a.u.k getCamera() { return viewport.camera; }
    public float getWidth() { return viewport.worldWidth; }
    public float getHeight() { return viewport.worldHeight; }

    public void draw() {
        if (!root.isVisible()) return;
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    void addTouchFocus(d listener, b_2 listenerActor, f event) {
        touchFocuses.add(new Object[]{listener, listenerActor, event.target, event.pointer});
    }

    private InputEvent event(f.Type type, int screenX, int screenY, int pointer, int button) {
        c.b.a.u.k camera = viewport.camera;
        InputEvent event = new InputEvent();
        event.stage = this;
        event.type = type;
        event.stageX = camera.position.x + (screenX - viewport.worldWidth / 2) * camera.zoom;
        event.stageY = camera.position.y + (viewport.worldHeight / 2 - screenY) * camera.zoom;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(f.Type.touchDown, screenX, screenY, pointer, button);
        Actor target = root.hit(event.stageX, event.stageY, true);
        if (target == null) return false;
        target.fire(event);
        return event.handled;
    }

    private boolean toFocuses(InputEvent event, boolean release) {
        boolean handled = false;
        for (Object[] focus : new Array<>(touchFocuses)) {
            if ((Integer) focus[3] != event.pointer) continue;
            if (release) touchFocuses.removeValue(focus, true);
            event.target = (b_2) focus[2];
            event.listenerActor = (b_2) focus[1];
            if (((d) focus[0]).handle(event)) handled = true;
        }
        return handled;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocuses(event(f.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocuses(event(f.Type.touchDragged, screenX, screenY, pointer, 0), false);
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
