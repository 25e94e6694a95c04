/* Stand-in for libGDX: Game, an application listener that shows one Screen at a time. */
package c.b.a;

public abstract class f {
    protected o screen;

    public abstract void create();

    public void a(o screen) {
        if (this.screen != null) this.screen.c();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.a(0, 0);
        }
    }

    public o getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) screen.a(g.b.a());
    }

    public void b() {
        if (screen != null) screen.c();
    }
}
