/* Stand-in for libGDX: AssetManager. Loading checks that the file is among the resources and keeps a sound, a
 * music or an atlas object for it. */
package com.badlogic.gdx.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Object> assets = new HashMap<>();

    public <T> void load(String name, Class<T> type) {
        // Loads at once; libGDX queues it until update or finishLoading.
        if (AssetManager.class.getResource("/" + name) == null) throw new RuntimeException("Couldn't load " + name);
        Object asset;
        // Types other than Music and Sound all load as TextureAtlas.
        if (type == Music.class) asset = new Music(name);
        else if (type == Sound.class) asset = new Sound(name);
        else asset = new com.badlogic.gdx.graphics.g2d.TextureAtlas(name);
        assets.put(name + "|" + type.getName(), asset);
    }

    public boolean update() {
        return true;
    }

    public <T> T get(String name, Class<T> type) {
        Object asset = assets.get(name + "|" + type.getName());
        if (asset == null) throw new RuntimeException("Asset not loaded: " + name);
        return type.cast(asset);
    }

    public boolean isLoaded(String name, Class<?> type) {
        return assets.containsKey(name + "|" + type.getName());
    }

    public void unload(String name, Class<?> type) {
        assets.remove(name + "|" + type.getName());
    }

    public void unload(String name) {
        assets.keySet().removeIf(key -> key.startsWith(name + "|"));
    }
}
