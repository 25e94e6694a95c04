/*
 * Boots the game through the backend as the program runs, types touches and key presses, then
 * checks which texture regions the latest frame drew. Each test gets its own preferences folder.
 * restart() builds a fresh app and game over that same folder, so a second boot shows what the
 * first one saved. The static remove-ads flag and the store's answer are set before each boot
 * because they outlive a single test.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.Assets;
import app.screens.MainMenuScreen;
import billing.Store;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.Backend;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menus' jobs, driven through the game class as the backend runs it. */
class LauncherTest {
    @TempDir
    Path prefs;
    private Backend backend;

    @BeforeEach
    void start() {
        // Preferences point at the per-test folder before the game is built, so saved sound, ads
        // and progress never reach the next test.
        System.setProperty("prefs.dir", prefs.toString());
        MainMenuScreen.showRemoveAdsButton = true;
        Store.answerPaidForTest(false);
        backend = restart();
    }

    /**
     * A new Gdx.App starts with a clean exit flag, and the new Launcher reads the saved
     * preferences again.
     */
    private static Backend restart() {
        Gdx.app = new Gdx.App();
        return new Backend(new Launcher(), Launcher.HEIGHT);
    }

    /**
     * Matching the region plus a space skips any longer region name that merely starts with the
     * same text.
     */
    private static long count(String region) {
        return SpriteBatch.drawn.stream().filter(line -> line.startsWith(region + " ")).count();
    }

    private List<String> afterTouch(int x, int y) {
        backend.command("touch " + x + " " + y);
        return SpriteBatch.drawn;
    }

    @Test
    void startDrawsTheMainMenu() {
        for (String region : new String[]{"bg/intro_bg", "out/title", "out/play_btn", "out/credits_btn", "out/sound_on_btn", "out/remove_ads_btn"}) {
            assertEquals(1, count(region), region);
        }
    }

    @Test
    void creditsOpenOverTheMenuAndCloseOnATap() {
        // 400 36 is the credits button; the credit screen draws over the menu, which stays drawn
        // beneath it.
        afterTouch(400, 36);
        assertEquals(1, count("out/credit_screen"));
        assertEquals(1, count("out/play_btn"));
        afterTouch(400, 240);
        assertEquals(0, count("out/credit_screen"));
    }

    @Test
    void soundSwitchSilencesButtonsAndSurvivesARestart() {
        // 756 406 is the sound switch and 400 120 the play button, whose tap adds no sound while
        // the switch is off.
        afterTouch(756, 406);
        assertEquals(1, count("out/sound_off_btn"));
        int played = Sound.played.size();
        afterTouch(400, 120);
        assertEquals(played, Sound.played.size());
        // The off state comes back from preferences after the restart.
        backend = restart();
        assertEquals(1, count("out/sound_off_btn"));
        afterTouch(756, 406);
        assertEquals(1, count("out/sound_on_btn"));
        afterTouch(400, 120);
        assertEquals("sounds/button.mp3", Sound.played.get(Sound.played.size() - 1));
    }

    @Test
    void removeAdsAsksTheStoreAndKeepsOnlyAPaidAnswer() {
        // 718 64 is the remove-ads button; while the store answers not paid, both the button and
        // the flag stay.
        afterTouch(718, 64);
        assertEquals(1, count("out/remove_ads_btn"));
        assertFalse(Assets.progress.isAdsRemoved());
        Store.answerPaidForTest(true);
        afterTouch(718, 64);
        assertEquals(0, count("out/remove_ads_btn"));
        assertTrue(Assets.progress.isAdsRemoved());
    }

    @Test
    void backOnTheMainMenuEndsTheProgram() {
        // Key 4 is the back key here; on the main menu the command returns false and the app is
        // marked exited.
        assertFalse(backend.command("key 4"));
        assertTrue(Gdx.app.exited);
    }

    @Test
    void levelSelectShowsOnePageWithLevelOneOpen() {
        // Only level 1 is open: six icons, five locks and three unlit small stars.
        afterTouch(400, 120);
        assertEquals(6, count("out/level_icon_bg"));
        assertEquals(5, count("out/level_icon_lock"));
        assertEquals(3, count("out/star_off_small"));
        assertEquals(0, count("out/next_world_btn"));
        // 480 362 is level two's icon; tapping it while it is locked leaves level select up, with
        // five locks still drawn.
        afterTouch(480, 362);
        assertEquals(5, count("out/level_icon_lock"));
        backend.command("key 4");
        assertEquals(1, count("out/play_btn"));
    }

    @Test
    void savedProgressUnlocksAndLightsStarsUnlessTampered() throws Exception {
        // Finishing level 1 with stars 101 unlocks level two and lights two small stars.
        Assets.progress.finishLevel(1, 101);
        afterTouch(400, 120);
        assertEquals(4, count("out/level_icon_lock"));
        assertEquals(2, count("out/star_on_small"));
        Path file = prefs.resolve("progress");
        // Rewriting the stored unlockedq value by hand makes the next boot show only level 1 open.
        Files.writeString(file, Files.readString(file).replaceFirst("unlockedq=\\d+", "unlockedq=102"));
        backend = restart();
        afterTouch(400, 120);
        assertEquals(5, count("out/level_icon_lock"));
    }
}
