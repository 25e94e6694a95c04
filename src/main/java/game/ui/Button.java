package game.ui;

import com.badlogic.gdx.graphics.g2d.n;

/**
 * A button drawn from one texture region; callers add a click listener.
 */
public class Button extends c.b.a.x.a.k.e {
    public Button(n region) {
        super(region);
    }
}
