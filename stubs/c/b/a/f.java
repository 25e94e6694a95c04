/* Stand-in for libGDX: Game, an application listener that shows one Screen at a time. */
package c.b.a;

public abstract class f {
    protected o screen;

    public abstract void create();

    public void setScreen(o screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(0, 0);
        }
    }

    public o getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) screen.render(g.graphics.getDeltaTime());
    }

    public void dispose() {
        if (screen != null) screen.hide();
    }
}
