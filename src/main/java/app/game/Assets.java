/*
 * Static holder for shared game resources. load queues the atlas and every sound on one
 * AssetManager, builds three font sizes, wraps the manager in a SoundManager, opens the encrypted
 * progress store and then applies the saved sound switch. The lookup helpers build images, buttons
 * and labels from atlas regions by name. Every field is null until load runs, so any helper called
 * earlier fails.
 */
package app.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.anim.SoundManager;
import game.anim.WidgetFactory;
import game.core.EncryptedPrefs;
import game.ui.Button;

/**
 * The game's art, fonts, sounds and saved progress. load() must run before any screen or entity
 * is built.
 */
public class Assets {
    public static boolean debug;
    public static BitmapFont font, textFont, levelFont;
    public static Progress progress;

    /**
     * Each name is loaded from the sounds folder and is later played by its bare file name, as in
     * play("hit.mp3").
     */
    private static final String[] SOUNDS = {"button.mp3", "hit.mp3", "hit_ground.mp3", "jump.mp3", "missile.mp3",
            "throw_weapon.mp3"};
    private static TextureAtlas atlas;

    public static void load() {
        AssetManager manager = new AssetManager();
        manager.load("art/game.atlas", TextureAtlas.class);
        for (String sound : SOUNDS) {
            manager.load("sounds/" + sound, Sound.class);
        }
        atlas = manager.get("art/game.atlas", TextureAtlas.class);
        font = new BitmapFont(24);
        textFont = new BitmapFont(20);
        levelFont = new BitmapFont(48);
        Sounds.manager = new SoundManager(manager, "sounds", "sounds");
        progress = new Progress(new EncryptedPrefs("progress", true));
        // Silence is set from the saved flag as soon as progress is open, so a switch chosen in an
        // earlier run applies from the start.
        Sounds.manager.setSilent(progress.isSoundOff());
    }

    public static TextureRegion getRegion(String name) {
        TextureRegion region = atlas.findRegion(name);
        // A misspelt region name throws here, at the lookup, instead of returning null and failing
        // later.
        if (region == null) throw new IllegalArgumentException("No region " + name);
        return region;
    }

    public static Image getImage(String name) {
        return new Image(getRegion(name));
    }

    public static Button getButton(String name) {
        return new Button(getRegion(name));
    }

    public static Label createLabel(String text) {
        // Color(-1) sets every bit of the packed RGBA int, which is opaque white.
        return WidgetFactory.createLabel(text, font, new Color(-1));
    }

    public static class Sounds {
        public static SoundManager manager;

        public static void play(String name) {
            manager.playNow(name);
        }
    }

    /**
     * Saved progress: per level its stars as digits (see LevelButton), the highest unlocked level,
     * whether ads were removed, and the sound switch.
     */
    public static class Progress {
        private final EncryptedPrefs prefs;

        public Progress(EncryptedPrefs prefs) {
            this.prefs = prefs;
        }

        /**
         * An unplayed level reads 0 stars. The unlocked level defaults to 1, so a new save has the
         * first level open.
         */
        public int getStars(int level) {
            return prefs.getInt("stars" + level, 0);
        }

        public int getUnlockedLevel() {
            return prefs.getInt("unlocked", 1);
        }

        public boolean isAdsRemoved() {
            return prefs.getInt("adsRemoved", 0) == 1;
        }

        public void setAdsRemoved() {
            prefs.putInt("adsRemoved", 1);
        }

        public boolean isSoundOff() {
            return prefs.getBoolean("soundOff", false);
        }

        public void setSoundOff(boolean off) {
            prefs.putBoolean("soundOff", off);
        }

        /** Keeps the best stars of the level and unlocks the next one. */
        public void finishLevel(int level, int stars) {
            // Both values only rise. The compare is numeric on the digit code, so an earlier 101
            // beats a later 11 and the coin digit from that run is not saved. Finishing level 4
            // unlocks 5, and finishing level 2 again later leaves 5 as it is.
            if (stars > getStars(level)) prefs.putInt("stars" + level, stars);
            if (level + 1 > getUnlockedLevel()) prefs.putInt("unlocked", level + 1);
        }
    }
}
