/*
 * Level world that loads its Tiled map and sets up doors as they are added. Door index 1 spawns
 * the player and stays locked. Index 2 is the exit, and exitDoorListener unlocks it on score code
 * 1 and posts event 101. show puts the player back at the saved spawn point and re-centres the
 * camera.
 */
package app.game.entity;

import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.core.ScoreListener;
import app.game.Assets;

public class LevelScreen extends GameWorld {

    private Door startDoor, exitDoor;
    private Vector2 spawnPosition;

    private String mapFileName;


    private ScoreListener exitDoorListener = new ScoreListener() {
        @Override
        protected void onScore(int code, Actor actor) {
            if (code == 1) {
                ((Door)actor).unlock();

                LevelScreen.this.postEvent(101);
            }
        }
    };



    public LevelScreen(int levelIndex, String mapFileName) {
        super(levelIndex);
        this.mapFileName = mapFileName;
    }

    private void spawnPlayerAt(Door door) {
        // Only the first call creates the player, so later doors neither move it nor change
        // spawnPosition.
        if (player != null) {
            return;
        }

        player = new Player(this);
        // Centres the player horizontally on the door and puts its bottom on the door's bottom
        // edge.
        player.setCenter(door.getX() + door.getWidth() / 2, door.getBottom() + player.getHeight() / 2);
        addEntity(player);
        door.unlock();

        // A new Vector2 keeps its own copy of the spawn point, so later player movement does not
        // shift it.
        spawnPosition = new Vector2(player.getCenter());
        cameraFollower.centerOn(player);
    }

    @Override
    protected void addDoor(Door door) {
        door.prepare();
        addEntity(door);

        // Door 1 spawns the player and stays locked. Door 2 gets the score listener, is
        // deactivated and unlocked. Any other door does both and replaces startDoor, so the last
        // such door wins.
        if (door.getIndex() == 1) {
            startDoor = door;

            spawnPlayerAt(startDoor);
            // This runs after spawnPlayerAt, overriding its unlock.
            startDoor.setLocked(true);
        } else if (door.getIndex() == 2) {
            exitDoor = door;
            exitDoor.setScoreListener(exitDoorListener);
            exitDoor.deactivate();
            exitDoor.setLocked(false);
        } else {
            spawnPlayerAt(door);
            door.setScoreListener(exitDoorListener);
            door.deactivate();
            startDoor = door;
        }
    }

    @Override
    protected TiledMap loadMap(String path) {
        // Normal builds read from "tiled/" with the default resolver. Debug builds read from
        // "tiledtest/" through a local-file resolver.
        String mapPath = "tiled/" + path;
        if (Assets.debug) {
            mapPath = "tiledtest/" + path;
        }

        TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
        // Mip-maps are generated so the MipMapLinearNearest min filter has levels to sample when
        // zoomed out.
        parameters.generateMipMaps = true;
        parameters.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameters.textureMagFilter = Texture.TextureFilter.Linear;

        return (Assets.debug
                ? new TmxMapLoader(new LocalFileHandleResolver())
                : new TmxMapLoader())
                .load(mapPath, parameters);
    }

    @Override
    protected void onRestart() {
        restart();
    }

    @Override
    protected void setupCamera() {
        // The zoom is set before centring, so the first view already uses the 1.3 zoom.
        cameraFollower.setZoom(1.3f);
        cameraFollower.centerOn(player);
        cameraFollower.setTarget(player);
    }

    @Override
    public void show() {
        super.show();

        // spawnPosition is set together with player, so it is non-null here.
        if (player != null) {
            player.setCenter(spawnPosition.x, spawnPosition.y);
            startDoor.unlock();
            cameraFollower.centerOn(player);
        }
    }

    @Override
    protected String getMapFileName() {
        return mapFileName;
    }
}
