package app.game.entity;

import app.physics.actor.CollisionStage;
import app.physics.actor.MovableActor;
import com.badlogic.gdx.maps.tiled.TiledMap;

/**
 * A level: builds its entities from the level's map and runs them on the collision stage.
 */
public abstract class GameWorld extends CollisionStage {
    protected final int levelIndex;
    protected Player player;

    public GameWorld(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    protected abstract TiledMap loadMap(String path);

    protected abstract void addDoor(Door door);

    protected abstract void setupCamera();

    protected abstract void onRestart();

    protected abstract String getLevelName();

    @Override
    protected void buildLayout() {
    }

    public Player getPlayer() {
        return player;
    }

    public void addEntity(MovableActor entity) {
        addActor(entity);
    }

    public void hitEntity(MovableActor entity) {
    }

    public void spawnEffect(float x, float y, int kind) {
    }

    public Missile obtainMissile() {
        return new Missile(this);
    }

    public void postEvent(int code) {
        notifyResize(code);
    }

    public void restart() {
    }

    @Override
    protected void onUpdate(float delta) {
    }

    @Override
    public void onCollide(MovableActor actor, MovableActor other, float delta) {
    }
}
