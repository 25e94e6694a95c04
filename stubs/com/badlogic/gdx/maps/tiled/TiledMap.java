/* Stand-in for libGDX: TiledMap: the map's size and its objects, in world coordinates (y up). */
package com.badlogic.gdx.maps.tiled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiledMap {
    public static class MapObject {
        public String type = "";
        public float x, y, width, height;
        public final Map<String, String> properties = new HashMap<>();

        public String property(String key, String defaultValue) {
            return properties.getOrDefault(key, defaultValue);
        }
    }

    public float width, height;
    public final List<MapObject> objects = new ArrayList<>();
}
