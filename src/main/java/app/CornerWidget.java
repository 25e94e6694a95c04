package app;

import app.game.Assets;
import c.b.a.x.a.f;
import c.b.a.x.a.l.l;

/**
 * The main menu's sound switch: shows whether sound is on, and a tap turns it off or on and keeps
 * the choice in the progress.
 */
public class CornerWidget extends c.b.a.x.a.k.e {
    public CornerWidget() {
        super(stateRegion());
        addListener(new c.b.a.x.a.l.c_2() {
            @Override
            public void clicked(f event, float x, float y) {
                boolean off = !Assets.progress.isSoundOff();
                Assets.progress.setSoundOff(off);
                Assets.Sounds.manager.setSilent(off);
                CornerWidget.this.setDrawable(new l(stateRegion()));
                Assets.Sounds.play("button.mp3");
            }
        });
    }

    private static com.badlogic.gdx.graphics.g2d.n stateRegion() {
        return Assets.getRegion(Assets.progress.isSoundOff() ? "out/sound_off_btn" : "out/sound_on_btn");
    }
}
