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
        float viewportWidth = camera.j;
        float zoom = camera.m;
        // Example: viewport width 800 at zoom 2 gives 1760, so the rectangle starts 880 left of
        // the camera centre.
        float width = viewportWidth * zoom * 1.1F;
        float height = camera.k * zoom * 1.1F;
        n rect = this.focusRect;
        q position = camera.a;
        rect.a = position.a - width / 2.0F;
        rect.b = position.b - height / 2.0F;
        rect.c = width;
        rect.d = height;
        this.rootGroup.D().a(this.focusRect);
    }

    @Override
    public void a() {
    }

    /**
     * Order per frame: subclass update, both groups advance, scheduled entries run down, then the
     * cull area is taken from the camera as those steps left it, then drawing. menuGroup is drawn
     * but never advanced here.
     */
    @Override
    public void a(float delta) {
        this.onUpdate(delta);
        this.rootGroup.c(delta);
        this.overlayGroup.c(delta);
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
    public void a(int width, int height) {
    }

    public void addActor(c.b.a.x.a.b_2 actor) {
        this.rootGroup.a(actor);
    }

    protected void fitActor(c.b.a.x.a.b_2 actor, float maxWidth, float maxHeight, boolean centerX, boolean centerY) {
        // The aspect ratio is kept and the box is covered rather than contained: the larger of
        // maxWidth/D() and maxHeight/r() is used, so one side can overflow. Example: D() 200 and
        // r() 100 in a 100 by 100 box take the second branch, get scale 1 and stay 200 by 100.
        float scale = actor.D() / actor.r() > maxWidth / maxHeight ? maxHeight / actor.r() : maxWidth / actor.D();
        actor.g(actor.D() * scale);
        actor.c(actor.r() * scale);
        if (centerX) {
            actor.h((this.getScreenWidth() - actor.D()) / 2.0F);
        }

        if (centerY) {
            actor.i((this.getScreenHeight() - actor.r()) / 2.0F);
        }

    }

    protected void addMenuActor(c.b.a.x.a.b_2 actor, boolean centerX, boolean centerY) {
        this.menuGroup.a(actor);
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
            this.overlayGroup.D().a(i.childrenOnly);
            this.menuGroup = new h(this.viewport, batch);
            this.menuGroup.D().a(i.disabled);
            this.initCamera();
            ScreenBase.setOffset(this.getScreenWidth(), this.getScreenHeight());
            this.buildLayout();
        }
    }

    protected void onMessage(String message) {
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    /**
     * Both groups always get the key, overlay first, and the event is always reported as handled.
     */
    @Override
    public boolean a(int keycode) {
        this.overlayGroup.a(keycode);
        this.rootGroup.a(keycode);
        return true;
    }

    /**
     * Camera position and zoom are restored on every path before returning or passing the event
     * on. With passThrough false, an event the overlay accepts stops here and true is returned.
     * Otherwise rootGroup gets it, and false is returned whatever rootGroup answers.
     */
    @Override
    public boolean a(int x, int y, int pointer) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.a;
        float savedX = savedPosition.a;
        float savedY = savedPosition.b;
        float savedZoom = savedCamera.m;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.a = this.getScreenWidth() / 2.0F;
        this.camera.a.b = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.m = 1.0F;
        centeredCamera.a();
        if (this.overlayGroup.a(x, y, pointer)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.a;
            restoredPosition.a = savedX;
            restoredPosition.b = savedY;
            restoredCamera.m = savedZoom;
            restoredCamera.a();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.a;
        restoredPosition.a = savedX;
        restoredPosition.b = savedY;
        restoredCamera.m = savedZoom;
        restoredCamera.a();

        this.rootGroup.a(x, y, pointer);
        return false;
    }

    /**
     * Same overlay-then-root flow and camera restore as the three-argument handler.
     */
    @Override
    public boolean a(int x, int y, int pointer, int button) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.a;
        float savedX = savedPosition.a;
        float savedY = savedPosition.b;
        float savedZoom = savedCamera.m;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.a = this.getScreenWidth() / 2.0F;
        this.camera.a.b = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.m = 1.0F;
        centeredCamera.a();
        if (this.overlayGroup.a(x, y, pointer, button)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.a;
            restoredPosition.a = savedX;
            restoredPosition.b = savedY;
            restoredCamera.m = savedZoom;
            restoredCamera.a();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.a;
        restoredPosition.a = savedX;
        restoredPosition.b = savedY;
        restoredCamera.m = savedZoom;
        restoredCamera.a();

        this.rootGroup.a(x, y, pointer, button);
        return false;
    }

    @Override
    public void b() {
    }

    protected void updateInput(float delta) {
        this.inputHandler.update(delta);
    }

    protected void addOverlay(c.b.a.x.a.b_2 actor) {
        this.overlayGroup.a(actor);
    }

    protected void fitToView(c.b.a.x.a.b_2 actor, boolean centerX, boolean centerY) {
        this.fitActor(actor, this.getScreenWidth(), this.getScreenHeight(), centerX, centerY);
    }

    @Override
    public boolean b(int keycode) {
        this.overlayGroup.b(keycode);
        this.rootGroup.b(keycode);
        return true;
    }

    @Override
    public boolean b(int x, int y) {
        return false;
    }

    /**
     * Same overlay-then-root flow and camera restore as the three-argument handler.
     */
    @Override
    public boolean b(int x, int y, int pointer, int button) {
        c.b.a.u.k savedCamera = this.camera;
        q savedPosition = savedCamera.a;
        float savedX = savedPosition.a;
        float savedY = savedPosition.b;
        float savedZoom = savedCamera.m;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.a = this.getScreenWidth() / 2.0F;
        this.camera.a.b = this.getScreenHeight() / 2.0F;
        c.b.a.u.k centeredCamera = this.camera;
        centeredCamera.m = 1.0F;
        centeredCamera.a();
        if (this.overlayGroup.b(x, y, pointer, button)) {
            c.b.a.u.k restoredCamera = this.camera;
            q restoredPosition = restoredCamera.a;
            restoredPosition.a = savedX;
            restoredPosition.b = savedY;
            restoredCamera.m = savedZoom;
            restoredCamera.a();
            if (!this.passThrough) {
                return true;
            }
        }

        c.b.a.u.k restoredCamera = this.camera;
        q restoredPosition = restoredCamera.a;
        restoredPosition.a = savedX;
        restoredPosition.b = savedY;
        restoredCamera.m = savedZoom;
        restoredCamera.a();

        this.rootGroup.b(x, y, pointer, button);
        return false;
    }

    @Override
    public void c() {
    }

    protected void onUpdate(float delta) {
    }

    protected void notifyResize(int width) {
        // Height is always passed as 0. setResizeListener must have been called first, or this
        // throws NullPointerException.
        this.resizeListener.onResize(width, 0);
    }

    protected void centerHorizontally(c.b.a.x.a.b_2 actor) {
        actor.h((this.getScreenWidth() - actor.D()) / 2.0F);
    }

    protected void clearMenu() {
        this.menuGroup.v();
    }

    protected void centerActor(c.b.a.x.a.b_2 actor) {
        this.centerHorizontally(actor);
        this.centerVertically(actor);
    }

    protected abstract void buildLayout();

    protected void centerVertically(c.b.a.x.a.b_2 actor) {
        actor.i((this.getScreenHeight() - actor.r()) / 2.0F);
    }

    public void clearBackground() {
        this.background = null;
    }

    protected void validateActor(c.b.a.x.a.b_2 actor) {
        actor.L();
    }

    protected void draw() {
        // Nothing is drawn, not even the clear, before initialize or after clearBackground.
        if (this.background != null) {
            // Clear the colour buffer.
            g.g.a(0.0F, 0.0F, 0.0F, 0.0F);
            g.g.s(16384);
            c.b.a.u.k savedCamera = this.camera;
            q savedPosition = savedCamera.a;
            float savedX = savedPosition.a;
            float savedY = savedPosition.b;
            float savedZoom = savedCamera.m;
            // menuGroup is drawn first, beneath the other groups. Unless paused, its w() call is
            // wrapped in background.a() and background.c(); when paused, w() is called without
            // them.
            if (this.menuGroup.y().b > 0) {
                this.camera.a.a = this.getScreenWidth() / 2.0F;
                this.camera.a.b = this.getScreenHeight() / 2.0F;
                this.camera.m = 1.0F;
                if (!this.paused) {
                    this.background.a();
                    this.menuGroup.w();
                    this.background.c();
                } else {
                    this.menuGroup.w();
                }

                c.b.a.u.k restoredCamera = this.camera;
                q restoredPosition = restoredCamera.a;
                restoredPosition.a = savedX;
                restoredPosition.b = savedY;
                restoredCamera.m = savedZoom;
            }

            this.drawRoot();
            if (this.overlayGroup.y().b > 0) {
                this.camera.a.a = this.getScreenWidth() / 2.0F;
                this.camera.a.b = this.getScreenHeight() / 2.0F;
                this.camera.m = 1.0F;
                this.overlayGroup.w();
                c.b.a.u.k restoredCamera = this.camera;
                q restoredPosition = restoredCamera.a;
                restoredPosition.a = savedX;
                restoredPosition.b = savedY;
                restoredCamera.m = savedZoom;
            }

            // camera.a() runs once here, after all three groups have drawn.
            this.camera.a();
        }
    }

    public void layoutActor(c.b.a.x.a.b_2 actor) {
        actor.L();
    }

    protected void drawRoot() {
        this.rootGroup.w();
    }

    protected void refreshActor(c.b.a.x.a.b_2 actor) {
        actor.L();
    }

    public float getScreenHeight() {
        // Screen size comes from rootGroup, so these and everything built on them need initialize
        // to have run.
        return this.rootGroup.B();
    }

    public float getScreenWidth() {
        return this.rootGroup.E();
    }

    protected void initCamera() {
        this.camera = (c.b.a.u.k) this.rootGroup.z();
    }

    @Override
    public void show() {
    }

    public interface ResizeListener {
        void onResize(int width, int height);
    }
}
