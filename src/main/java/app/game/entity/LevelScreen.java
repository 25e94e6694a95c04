package app.game.entity;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.core.ScoreListener;
import app.physics.actor.MovableActor;
import app.game.Assets;

public class LevelScreen extends GameWorld {

    private Door firstPlayer, secondPlayer;
    private Vector2 cursorPosition;

    private String levelName;


    private ScoreListener tileListener = new ScoreListener() {
        @Override
        protected void onScore(int score, com.badlogic.gdx.scenes.scene2d.Actor actor) {
            // Only score 1 unlocks the door and posts event 101; other scores are ignored. The
            // actor must be a Door.
            if (score == 1) {
                ((Door)actor).unlock();

                LevelScreen.this.postEvent(101);
            }
        }
    };



    public LevelScreen(int levelIndex, String levelName) {
        super(levelIndex);
        this.levelName = levelName;
    }

    private void showMenu(Door door) {
        // The player is created only once, at the first door that reaches here.
        if (player != null) {
            return;
        }

        player = new Player(this);
        player.setCenter(door.getX() + door.getWidth() / 2, door.getBottom() + player.getHeight() / 2);
        addEntity(player);
        door.unlock();

        // A copy of the spawn centre; show() moves the player back to it.
        cursorPosition = new Vector2(player.getCenter());
        viewport2.follow(player);
    }

    @Override
    protected void addDoor(Door door) {
        door.prepare();
        addEntity((MovableActor)door);

        // Door 1 spawns the player and stays locked. Door 2 gets the score listener, is
        // deactivated and unlocked. Any other door does both and replaces firstPlayer, so the last
        // such door wins.
        if (door.getIndex() == 1) {
            firstPlayer = door;

            showMenu(firstPlayer);
            // This runs after showMenu, overriding its unlock.
            firstPlayer.setLocked(true);
        } else if (door.getIndex() == 2) {
            secondPlayer = door;
            secondPlayer.setScoreListener(tileListener);
            secondPlayer.deactivate();
            secondPlayer.setLocked(false);
        } else {
            showMenu(door);
            door.setScoreListener(tileListener);
            door.deactivate();
            firstPlayer = door;
        }
    }

    @Override
    protected TiledMap loadMap(String path) {
        String path2 = "tiled/" + path;
        // Debug builds read maps from tiledtest/ instead of tiled/.
        if (Assets.debug) {
            path2 = "tiledtest/" + path;
        }

        TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
        parameters.generateMipMaps = true;
        parameters.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameters.textureMagFilter = Texture.TextureFilter.Linear;

        return (Assets.debug
                ? new TmxMapLoader(new LocalFileHandleResolver())
                : new TmxMapLoader())
                .load(path2, parameters);
    }

    @Override
    protected void onRestart() {
        restart();
    }

    @Override
    protected void setupCamera() {
        viewport2.setZoom(1.3f);
        // Relies on addDoor having already created the player.
        viewport2.follow(player);
        viewport2.setTarget((Actor) player);
    }

    @Override
    public void show() {
        super.show();

        // cursorPosition is set together with player, so it is non-null here.
        if (player != null) {
            player.setCenter(cursorPosition.x, cursorPosition.y);
            firstPlayer.unlock();
            viewport2.follow(player);
        }
    }

    @Override
    protected String getLevelName() {
        return levelName;
    }
}
