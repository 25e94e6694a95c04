/*
 * An image button that switches sound on and off. It starts with the on or off picture for the
 * saved flag, and each click flips that flag in progress, sets the sound manager's silence to
 * match, swaps in the matching picture and plays the button sound.
 */
package app;

import app.game.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The main menu's sound switch: shows whether sound is on, and a tap turns it off or on and keeps
 * the choice in the progress.
 */
public class CornerWidget extends Image {
    public CornerWidget() {
        super(stateRegion());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boolean off = !Assets.progress.isSoundOff();
                Assets.progress.setSoundOff(off);
                Assets.Sounds.manager.setSilent(off);
                // A new drawable is built on each click because stateRegion reads the flag that
                // was just saved.
                CornerWidget.this.setDrawable(new TextureRegionDrawable(stateRegion()));
                Assets.Sounds.play("button.mp3");
            }
        });
    }

    /**
     * Both the constructor and the click listener call this, and it reads progress and the atlas,
     * so Assets.load must have run before the widget is built.
     */
    private static TextureRegion stateRegion() {
        return Assets.getRegion(Assets.progress.isSoundOff() ? "out/sound_off_btn" : "out/sound_on_btn");
    }
}
