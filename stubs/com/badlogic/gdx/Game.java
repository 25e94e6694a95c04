/* Stand-in for libGDX: Game, an application listener that shows one Screen at a time. */
package com.badlogic.gdx;

public abstract class Game {
    protected Screen screen;

    public abstract void create();

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            // Always 0 by 0 here; libGDX passes the window's size.
            screen.resize(0, 0);
        }
    }

    public Screen getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
    }

    public void dispose() {
        if (screen != null) screen.hide();
    }
}
