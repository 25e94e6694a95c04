/*
 * Starts the game and moves between its screens. main starts the backend with a Launcher; create
 * loads the assets, then shows the main menu. Each show method builds a new screen and gives it a
 * listener that turns the integer codes the screen reports into the next screen switch, so a
 * screen is never reused after it is left. The second argument of each listener is ignored.
 */
package app;

import app.game.Assets;
import app.game.entity.LevelScreen;
import app.screens.LevelSelectScreen;
import app.screens.MainMenuScreen;
import com.badlogic.gdx.Gdx;
import game.anim.ScreenBase;

/**
 * The game: creates the assets and the screens, and routes the codes each screen reports.
 */
public class Launcher extends ScreenBase {
    public static final int WIDTH = 800, HEIGHT = 480;

    public Launcher() {
        super(WIDTH, HEIGHT);
    }

    public static void main(String[] args) throws java.io.IOException {
        MainMenuScreen.showRemoveAdsButton = true;
        com.badlogic.gdx.backends.Backend.run(new Launcher(), HEIGHT);
    }

    @Override
    public void create() {
        Assets.load();
        showMainMenu();
    }

    private void showMainMenu() {
        MainMenuScreen menu = new MainMenuScreen();
        menu.setResizeListener((code, unused) -> {
            if (code == 1) {
                showLevelSelect();
            } else if (code == 2) {
                Gdx.app.exit();
            } else if (code == 3 && billing.Store.purchase("remove_ads")) {
                Assets.progress.setAdsRemoved();
                showMainMenu();
            }
        });
        setScreen(menu);
    }

    private void showLevelSelect() {
        LevelSelectScreen select = new LevelSelectScreen();
        select.setResizeListener((code, unused) -> {
            if (code == 1) {
                showMainMenu();
            } else if (code == 2) {
                // The level number comes from the selection screen when code 2 arrives.
                showLevel(select.getSelectedLevel());
            }
        });
        setScreen(select);
    }

    private void showLevel(int level) {
        // The map file name follows the level number: level 3 loads level3.tmx.
        LevelScreen screen = new LevelScreen(level, "level" + level + ".tmx");
        // 101 (the exit door) and the back key both return to level select.
        screen.setResizeListener((code, unused) -> showLevelSelect());
        setScreen(screen);
    }
}
