package game.anim;

import c.b.a.g;
import c.b.a.k;
import c.b.a.o;
import c.b.a.x.a.h;
import c.b.a.x.a.i;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.n;
import com.badlogic.gdx.math.q;

/**
 * Screen built from three groups that share one viewport and batch. rootGroup is drawn with the
 * live camera. menuGroup and overlayGroup are drawn, and the overlay hit-tested, with the camera
 * moved to the screen centre at zoom 1, so the camera does not move their actors.
 */
public abstract class BaseScreen implements o, k {

    protected h rootGroup;
    protected h overlayGroup;
    protected h menuGroup;

    protected c.b.a.u.k camera;
    private ResizeListener resizeListener;

    protected l background;

    protected boolean paused = false;
    protected boolean passThrough = false;

    private n focusRect = new n();
    protected com.badlogic.gdx.utils.z0.b_2 viewport = new com.badlogic.gdx.utils.z0.a_2(ScreenBase.screenWidth, ScreenBase.screenHeight);

    /**
     * Delays added through schedule() run down only in updateInput; the removal callback hands the
     * entry's name to onMessage.
     */
    private EffectQueue inputHandler = new EffectQueue(new EffectQueue.NameCallback() {
        @Override
        public void onRemoved(String name) {
            BaseScreen.this.onMessage(name);
        }
    });
    protected boolean autoFocus = true;

    // Sets the root group's cull area to the visible region plus a 10% margin.
    private void updateFocusRect() {
        c.b.a.u.k camera = this.camera;
        float viewportWidth = camera.viewportWidth;
        float zoom = camera.zoom;
        // Example: viewport width 800 at zoom 2 gives 1760, so the rectangle starts 880 left of
        // the camera centre.
        float width = viewportWidth * zoom * 1.1F;
        float height = camera.viewportHeight * zoom * 1.1F;
        n rect = this.focusRect;
        q position = camera.position;
        rect.x = position.x - width / 2.0F;
        rect.y = position.y - height / 2.0F;
        rect.width = width;
        rect.height = height;
        this.rootGroup.getRoot().setCullingArea(this.focusRect);
    }

    @Override
    public void pause() {
    }

    /**
     * Order per frame: subclass update, both groups advance, scheduled entries run down, then the
     * cull area is taken from the camera as those steps left it, then drawing. menuGroup is drawn
     * but never advanced here.
     */
    @Override
    public void render(float delta) {
        this.onUpdate(delta);
        this.rootGroup.act(delta);
        this.overlayGroup.act(delta);
        this.updateInput(delta);
        if (this.autoFocus) {
            this.updateFocusRect();
        }

        this.draw();
    }

    protected void schedule(float delay, EffectQueue.ExpireCallback callback) {
        this.inputHandler.add(delay, callback);
    }

    @Override
    public void resize(int width, int height) {
    }

    public void addActor(c.b.a.x.a.b_2 actor) {
        this.rootGroup.addActor(actor);
    }

    protected void fitActor(c.b.a.x.a.b_2 actor, float maxWidth, float maxHeight, boolean centerX, boolean centerY) {
        // The aspect ratio is kept and the box is covered rather than contained: the larger of
        // maxWidth/D() and maxHeight/r() is used, so one side can overflow. Example: D() 200 and
        // r() 100 in a 100 by 100 box take the second branch, get scale 1 and stay 200 by 100.
        float scale = actor.getWidth() / actor.getHeight() > maxWidth / maxHeight ? maxHeight / actor.getHeight() : maxWidth / actor.getWidth();
        actor.setWidth(actor.getWidth() * scale);
        actor.setHeight(actor.getHeight() * scale);
        if (centerX) {
            actor.setX((this.getScreenWidth() - actor.getWidth()) / 2.0F);
        }

        if (centerY) {
            actor.setY((this.getScreenHeight() - actor.getHeight()) / 2.0F);
        }

    }

    protected void addMenuActor(c.b.a.x.a.b_2 actor, boolean centerX, boolean centerY) {
        this.menuGroup.addActor(actor);
        this.fitToView(actor, centerX, centerY);
    }

    public void setResizeListener(ResizeListener listener) {
        this.resizeListener = listener;
    }

    /**
     * Runs only while background is null, so later calls are ignored until clearBackground();
     * after that it builds fresh groups. The groups must exist before initCamera, which takes the
     * camera from rootGroup. The screen size read by setOffset and buildLayout also comes from
     * rootGroup.
     */
    protected void initialize(l batch) {
        if (this.background == null) {
            this.background = batch;
            this.rootGroup = new h(this.viewport, batch);
            this.overlayGroup = new h(this.viewport, batch);
            this.overlayGroup.getRoot().setTouchable(i.childrenOnly);
            this.menuGroup = new h(this.viewport, batch);
            this.menuGroup.getRoot().setTouchable(i.disabled);
            this.initCamera();
            ScreenBase.setOffset(this.getScreenWidth(), this.getScreenHeight());
            this.buildLayout();
        }
    }

    protected void onMessage(String message) {
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Both groups always get the key, overlay first, and the event is always reported as handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        this.overlayGroup.keyDown(keycode);
        this.rootGroup.keyDown(keycode);
        return true;
    }

    /**
     * Camera position and zoom are restored on every path before returning or passing the event
     * on. With passThrough false, an event the overlay accepts stops here and true is returned.
     * Otherwise rootGroup gets it, and false is returned whatever rootGroup answers.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayGroup.touchDragged(x, y, pointer)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.rootGroup.touchDragged(x, y, pointer);
        return false;
    }

    /**
     * Same overlay-then-root flow and camera restore as the three-argument handler.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayGroup.touchDown(x, y, pointer, button)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.rootGroup.touchDown(x, y, pointer, button);
        return false;
    }

    @Override
    public void resume() {
    }

    protected void updateInput(float delta) {
        this.inputHandler.update(delta);
    }

    protected void addOverlay(c.b.a.x.a.b_2 actor) {
        this.overlayGroup.addActor(actor);
    }

    protected void fitToView(c.b.a.x.a.b_2 actor, boolean centerX, boolean centerY) {
        this.fitActor(actor, this.getScreenWidth(), this.getScreenHeight(), centerX, centerY);
    }

    @Override
    public boolean keyUp(int keycode) {
        this.overlayGroup.keyUp(keycode);
        this.rootGroup.keyUp(keycode);
        return true;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    /**
     * Same overlay-then-root flow and camera restore as the three-argument handler.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayGroup.touchUp(x, y, pointer, button)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.rootGroup.touchUp(x, y, pointer, button);
        return false;
    }

    @Override
    public void hide() {
    }

    protected void onUpdate(float delta) {
    }

    protected void notifyResize(int width) {
        // Height is always passed as 0. setResizeListener must have been called first, or this
        // throws NullPointerException.
        this.resizeListener.onResize(width, 0);
    }

    protected void centerHorizontally(c.b.a.x.a.b_2 actor) {
        actor.setX((this.getScreenWidth() - actor.getWidth()) / 2.0F);
    }

    protected void clearMenu() {
        this.menuGroup.clear();
    }

    protected void centerActor(c.b.a.x.a.b_2 actor) {
        this.centerHorizontally(actor);
        this.centerVertically(actor);
    }

    protected abstract void buildLayout();

    protected void centerVertically(c.b.a.x.a.b_2 actor) {
        actor.setY((this.getScreenHeight() - actor.getHeight()) / 2.0F);
    }

    public void clearBackground() {
        this.background = null;
    }

    protected void validateActor(c.b.a.x.a.b_2 actor) {
        actor.remove();
    }

    protected void draw() {
        // Nothing is drawn, not even the clear, before initialize or after clearBackground.
        if (this.background != null) {
            // Clear the colour buffer.
            g.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            g.gl.glClear(16384);
            c.b.a.u.k savedCamera = this.camera;
            q savedPosition = savedCamera.position;
            float savedX = savedPosition.x;
            float savedY = savedPosition.y;
            float savedZoom = savedCamera.zoom;
            // menuGroup is drawn first, beneath the other groups. Unless paused, its w() call is
            // wrapped in background.a() and background.c(); when paused, w() is called without
            // them.
            if (this.menuGroup.getActors().size > 0) {
                this.camera.position.x = this.getScreenWidth() / 2.0F;
                this.camera.position.y = this.getScreenHeight() / 2.0F;
                this.camera.zoom = 1.0F;
                if (!this.paused) {
                    this.background.begin();
                    this.menuGroup.draw();
                    this.background.end();
                } else {
                    this.menuGroup.draw();
                }

                c.b.a.u.k restoredCamera = this.camera;
                q restoredPosition = restoredCamera.position;
                restoredPosition.x = savedX;
                restoredPosition.y = savedY;
                restoredCamera.zoom = savedZoom;
            }

            this.drawRoot();
            if (this.overlayGroup.getActors().size > 0) {
                this.camera.position.x = this.getScreenWidth() / 2.0F;
                this.camera.position.y = this.getScreenHeight() / 2.0F;
                this.camera.zoom = 1.0F;
                this.overlayGroup.draw();
                c.b.a.u.k restoredCamera = this.camera;
                q restoredPosition = restoredCamera.position;
                restoredPosition.x = savedX;
                restoredPosition.y = savedY;
                restoredCamera.zoom = savedZoom;
            }

            // camera.a() runs once here, after all three groups have drawn.
            this.camera.update();
        }
    }

    public void layoutActor(c.b.a.x.a.b_2 actor) {
        actor.remove();
    }

    protected void drawRoot() {
        this.rootGroup.draw();
    }

    protected void refreshActor(c.b.a.x.a.b_2 actor) {
        actor.remove();
    }

    public float getScreenHeight() {
        // Screen size comes from rootGroup, so these and everything built on them need initialize
        // to have run.
        return this.rootGroup.getHeight();
    }

    public float getScreenWidth() {
        return this.rootGroup.getWidth();
    }

    protected void initCamera() {
        this.camera = (c.b.a.u.k) this.rootGroup.getCamera();
    }

    @Override
    public void show() {
    }

    public interface ResizeListener {
        void onResize(int width, int height);
    }
}
