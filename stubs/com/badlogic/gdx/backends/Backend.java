/* Stand-in for the host's part of libGDX (the device backend): it creates the game, renders it at
 * 60 frames a second of game time and reads typed commands on standard input. Nothing is shown or
 * heard: it prints each screen shown, each sound played (from the Sound stand-in) and, on request,
 * what the last frame drew. Points are given with the origin at the bottom left, y up. */
package com.badlogic.gdx.backends;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Backend {
    private final Game game;
    private final int height;
    private Object shown;

    public Backend(Game game, int height) {
        this.game = game;
        this.height = height;
        game.create();
        frame();
    }

    /** One frame: the draws of this frame replace the last ones; a new screen is printed. */
    public void frame() {
        if (Gdx.app.exited) return;
        SpriteBatch.drawn.clear();
        game.render();
        if (game.getScreen() != shown) {
            shown = game.getScreen();
            System.out.println("screen " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        }
    }

    /** Runs one command; returns false once the program has ended. */
    public boolean command(String line) {
        String[] words = line.trim().split("\\s+");
        int x = words.length > 2 ? Integer.parseInt(words[1]) : 0;
        int y = words.length > 2 ? height - Integer.parseInt(words[2]) : 0;
        int pointer = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        switch (words[0]) {
            case "touch":
                Gdx.input.processor.touchDown(x, y, 0, 0);
                frame();
                Gdx.input.processor.touchUp(x, y, 0, 0);
                break;
            case "down":
                Gdx.input.processor.touchDown(x, y, pointer, 0);
                break;
            case "drag":
                Gdx.input.processor.touchDragged(x, y, pointer);
                break;
            case "up":
                Gdx.input.processor.touchUp(x, y, pointer, 0);
                break;
            case "key":
                Gdx.input.processor.keyDown(Integer.parseInt(words[1]));
                frame();
                Gdx.input.processor.keyUp(Integer.parseInt(words[1]));
                break;
            case "wait":
                // Game time moves only by these frames, 1/60 s each, not by the clock as in
                // libGDX; wait 1 runs 59 here and one more after the switch, 60 in all.
                for (int n = Math.round(Float.parseFloat(words[1]) * 60); n > 1; n--) frame();
                break;
            case "print":
                SpriteBatch.drawn.forEach(System.out::println);
                return !Gdx.app.exited;
            case "quit":
                Gdx.app.exit();
                break;
            default:
                if (!words[0].isEmpty() && !words[0].startsWith("#")) System.out.println("unknown command " + words[0]);
                return true;
        }
        frame();
        if (Gdx.app.exited) System.out.println("exit");
        return !Gdx.app.exited;
    }

    public static void run(Game game, int height) throws IOException {
        Backend backend = new Backend(game, height);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!backend.command(line)) return;
        }
    }
}
