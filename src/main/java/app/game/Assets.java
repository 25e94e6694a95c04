package app.game;

import c.b.a.x.a.k.h;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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
    public static b_2 font, textFont, levelFont;
    public static Progress progress;

    private static final String[] SOUNDS = {"button.mp3", "hit.mp3", "hit_ground.mp3", "jump.mp3", "missile.mp3",
            "throw_weapon.mp3"};
    private static TextureAtlas atlas;

    public static void load() {
        c.b.a.p.e manager = new c.b.a.p.e();
        manager.load("art/game.atlas", TextureAtlas.class);
        for (String sound : SOUNDS) {
            manager.load("sounds/" + sound, c.b.a.q.b_2.class);
        }
        atlas = manager.get("art/game.atlas", TextureAtlas.class);
        font = new b_2(24);
        textFont = new b_2(20);
        levelFont = new b_2(48);
        Sounds.manager = new SoundManager(manager, "sounds", "sounds");
        progress = new Progress(new EncryptedPrefs("progress", true));
        Sounds.manager.setSilent(progress.isSoundOff());
    }

    public static n getRegion(String name) {
        n region = atlas.findRegion(name);
        if (region == null) throw new IllegalArgumentException("No region " + name);
        return region;
    }

    public static Image getImage(String name) {
        return new Image(getRegion(name));
    }

    public static Button getButton(String name) {
        return new Button(getRegion(name));
    }

    public static h createLabel(String text) {
        return WidgetFactory.createButton(text, font, new c.b.a.u.b_2(-1));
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
            if (stars > getStars(level)) prefs.putInt("stars" + level, stars);
            if (level + 1 > getUnlockedLevel()) prefs.putInt("unlocked", level + 1);
        }
    }
}
