package game.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Screen built from three stages that share one viewport and batch. mainStage is drawn with the
 * live camera. backgroundStage and overlayStage are drawn, and the overlay hit-tested, with the camera
 * moved to the screen centre at zoom 1, so the camera does not move their actors.
 */
public abstract class BaseScreen implements Screen, InputProcessor {

    protected Stage mainStage;
    protected Stage overlayStage;
    protected Stage backgroundStage;

    protected OrthographicCamera camera;
    private ResizeListener resizeListener;

    protected SpriteBatch batch;

    protected boolean paused = false;
    protected boolean passThrough = false;

    private Rectangle cullingArea = new Rectangle();
    protected Viewport viewport = new StretchViewport(ScreenBase.screenWidth, ScreenBase.screenHeight);

    /**
     * Delays added through schedule() run down only in updateScheduled; the removal callback hands the
     * entry's name to onMessage.
     */
    private EffectQueue scheduledTasks = new EffectQueue(new EffectQueue.NameCallback() {
        @Override
        public void onRemoved(String name) {
            BaseScreen.this.onMessage(name);
        }
    });
    protected boolean autoCull = true;

    // Sets the root group's cull area to the visible region plus a 10% margin.
    private void updateCullingArea() {
        OrthographicCamera camera = this.camera;
        float viewportWidth = camera.viewportWidth;
        float zoom = camera.zoom;
        // Example: viewport width 800 at zoom 2 gives 1760, so the rectangle starts 880 left of
        // the camera centre.
        float width = viewportWidth * zoom * 1.1F;
        float height = camera.viewportHeight * zoom * 1.1F;
        Rectangle rect = this.cullingArea;
        Vector3 position = camera.position;
        rect.x = position.x - width / 2.0F;
        rect.y = position.y - height / 2.0F;
        rect.width = width;
        rect.height = height;
        this.mainStage.getRoot().setCullingArea(this.cullingArea);
    }

    @Override
    public void pause() {
    }

    /**
     * Order per frame: subclass update, both groups advance, scheduled entries run down, then the
     * cull area is taken from the camera as those steps left it, then drawing. backgroundStage is drawn
     * but never advanced here.
     */
    @Override
    public void render(float delta) {
        this.onUpdate(delta);
        this.mainStage.act(delta);
        this.overlayStage.act(delta);
        this.updateScheduled(delta);
        if (this.autoCull) {
            this.updateCullingArea();
        }

        this.draw();
    }

    protected void schedule(float delay, EffectQueue.ExpireCallback callback) {
        this.scheduledTasks.add(delay, callback);
    }

    @Override
    public void resize(int width, int height) {
    }

    public void addActor(Actor actor) {
        this.mainStage.addActor(actor);
    }

    protected void fitActor(Actor actor, float maxWidth, float maxHeight, boolean centerX, boolean centerY) {
        // The aspect ratio is kept and the box is covered rather than contained: the larger of
        // maxWidth/getWidth() and maxHeight/getHeight() is used, so one side can overflow. Example: getWidth() 200 and
        // getHeight() 100 in a 100 by 100 box take the second branch, get scale 1 and stay 200 by 100.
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

    protected void addBackgroundActor(Actor actor, boolean centerX, boolean centerY) {
        this.backgroundStage.addActor(actor);
        this.fitToView(actor, centerX, centerY);
    }

    public void setResizeListener(ResizeListener listener) {
        this.resizeListener = listener;
    }

    /**
     * Runs only while batch is null, so later calls are ignored until clearBatch();
     * after that it builds fresh groups. The groups must exist before initCamera, which takes the
     * camera from mainStage. The screen size read by setShownSize and buildLayout also comes from
     * mainStage.
     */
    protected void initialize(SpriteBatch batch) {
        if (this.batch == null) {
            this.batch = batch;
            this.mainStage = new Stage(this.viewport, batch);
            this.overlayStage = new Stage(this.viewport, batch);
            this.overlayStage.getRoot().setTouchable(Touchable.childrenOnly);
            this.backgroundStage = new Stage(this.viewport, batch);
            this.backgroundStage.getRoot().setTouchable(Touchable.disabled);
            this.initCamera();
            ScreenBase.setShownSize(this.getScreenWidth(), this.getScreenHeight());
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
        this.overlayStage.keyDown(keycode);
        this.mainStage.keyDown(keycode);
        return true;
    }

    /**
     * Camera position and zoom are restored on every path before returning or passing the event
     * on. With passThrough false, an event the overlay accepts stops here and true is returned.
     * Otherwise mainStage gets it, and false is returned whatever mainStage answers.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        OrthographicCamera savedCamera = this.camera;
        Vector3 savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        OrthographicCamera centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayStage.touchDragged(x, y, pointer)) {
            OrthographicCamera restoredCamera = this.camera;
            Vector3 restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        OrthographicCamera restoredCamera = this.camera;
        Vector3 restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.mainStage.touchDragged(x, y, pointer);
        return false;
    }

    /**
     * Same overlay-then-root flow and camera restore as the three-argument handler.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        OrthographicCamera savedCamera = this.camera;
        Vector3 savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        OrthographicCamera centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayStage.touchDown(x, y, pointer, button)) {
            OrthographicCamera restoredCamera = this.camera;
            Vector3 restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        OrthographicCamera restoredCamera = this.camera;
        Vector3 restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.mainStage.touchDown(x, y, pointer, button);
        return false;
    }

    @Override
    public void resume() {
    }

    protected void updateScheduled(float delta) {
        this.scheduledTasks.update(delta);
    }

    protected void addOverlay(Actor actor) {
        this.overlayStage.addActor(actor);
    }

    protected void fitToView(Actor actor, boolean centerX, boolean centerY) {
        this.fitActor(actor, this.getScreenWidth(), this.getScreenHeight(), centerX, centerY);
    }

    @Override
    public boolean keyUp(int keycode) {
        this.overlayStage.keyUp(keycode);
        this.mainStage.keyUp(keycode);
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
        OrthographicCamera savedCamera = this.camera;
        Vector3 savedPosition = savedCamera.position;
        float savedX = savedPosition.x;
        float savedY = savedPosition.y;
        float savedZoom = savedCamera.zoom;
        // The overlay is hit-tested with the camera centred on the screen at zoom 1.
        savedPosition.x = this.getScreenWidth() / 2.0F;
        this.camera.position.y = this.getScreenHeight() / 2.0F;
        OrthographicCamera centeredCamera = this.camera;
        centeredCamera.zoom = 1.0F;
        centeredCamera.update();
        if (this.overlayStage.touchUp(x, y, pointer, button)) {
            OrthographicCamera restoredCamera = this.camera;
            Vector3 restoredPosition = restoredCamera.position;
            restoredPosition.x = savedX;
            restoredPosition.y = savedY;
            restoredCamera.zoom = savedZoom;
            restoredCamera.update();
            if (!this.passThrough) {
                return true;
            }
        }

        OrthographicCamera restoredCamera = this.camera;
        Vector3 restoredPosition = restoredCamera.position;
        restoredPosition.x = savedX;
        restoredPosition.y = savedY;
        restoredCamera.zoom = savedZoom;
        restoredCamera.update();

        this.mainStage.touchUp(x, y, pointer, button);
        return false;
    }

    @Override
    public void hide() {
    }

    protected void onUpdate(float delta) {
    }

    protected void notifyResize(int code) {
        // The second value is always 0. setResizeListener must have been called first, or this
        // throws NullPointerException.
        this.resizeListener.onResize(code, 0);
    }

    protected void centerHorizontally(Actor actor) {
        actor.setX((this.getScreenWidth() - actor.getWidth()) / 2.0F);
    }

    protected void clearBackgroundStage() {
        this.backgroundStage.clear();
    }

    protected void centerActor(Actor actor) {
        this.centerHorizontally(actor);
        this.centerVertically(actor);
    }

    protected abstract void buildLayout();

    protected void centerVertically(Actor actor) {
        actor.setY((this.getScreenHeight() - actor.getHeight()) / 2.0F);
    }

    public void clearBatch() {
        this.batch = null;
    }

    protected void validateActor(Actor actor) {
        actor.remove();
    }

    protected void draw() {
        // Nothing is drawn, not even the clear, before initialize or after clearBatch.
        if (this.batch != null) {
            // Clear the colour buffer.
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            Gdx.gl.glClear(16384);
            OrthographicCamera savedCamera = this.camera;
            Vector3 savedPosition = savedCamera.position;
            float savedX = savedPosition.x;
            float savedY = savedPosition.y;
            float savedZoom = savedCamera.zoom;
            // backgroundStage is drawn first, beneath the other stages. Unless paused, its draw() call is
            // wrapped in batch.begin() and batch.end(); when paused, draw() is called without
            // them.
            if (this.backgroundStage.getActors().size > 0) {
                this.camera.position.x = this.getScreenWidth() / 2.0F;
                this.camera.position.y = this.getScreenHeight() / 2.0F;
                this.camera.zoom = 1.0F;
                if (!this.paused) {
                    this.batch.begin();
                    this.backgroundStage.draw();
                    this.batch.end();
                } else {
                    this.backgroundStage.draw();
                }

                OrthographicCamera restoredCamera = this.camera;
                Vector3 restoredPosition = restoredCamera.position;
                restoredPosition.x = savedX;
                restoredPosition.y = savedY;
                restoredCamera.zoom = savedZoom;
            }

            this.drawRoot();
            if (this.overlayStage.getActors().size > 0) {
                this.camera.position.x = this.getScreenWidth() / 2.0F;
                this.camera.position.y = this.getScreenHeight() / 2.0F;
                this.camera.zoom = 1.0F;
                this.overlayStage.draw();
                OrthographicCamera restoredCamera = this.camera;
                Vector3 restoredPosition = restoredCamera.position;
                restoredPosition.x = savedX;
                restoredPosition.y = savedY;
                restoredCamera.zoom = savedZoom;
            }

            // camera.update() runs once here, after all three stages have drawn.
            this.camera.update();
        }
    }

    public void removeActor(Actor actor) {
        actor.remove();
    }

    protected void drawRoot() {
        this.mainStage.draw();
    }

    protected void refreshActor(Actor actor) {
        actor.remove();
    }

    public float getScreenHeight() {
        // Screen size comes from mainStage, so these and everything built on them need initialize
        // to have run.
        return this.mainStage.getHeight();
    }

    public float getScreenWidth() {
        return this.mainStage.getWidth();
    }

    protected void initCamera() {
        this.camera = (OrthographicCamera) this.mainStage.getCamera();
    }

    @Override
    public void show() {
    }

    public interface ResizeListener {
        void onResize(int code, int unused);
    }
}
