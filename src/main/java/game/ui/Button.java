/*
 * Draws one texture region as a scene2d Image, passing the region straight to Image's constructor.
 */
package game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A button drawn from one texture region; callers add a click listener.
 */
public class Button extends Image {
    public Button(TextureRegion region) {
        super(region);
    }
}
