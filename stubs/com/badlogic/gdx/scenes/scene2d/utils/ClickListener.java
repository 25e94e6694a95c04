/* Stand-in for libGDX: scene2d's ClickListener under its readable name; the readable and short members hand on
 * to each other so that an override under either name runs. */
package com.badlogic.gdx.scenes.scene2d.utils;

import c.b.a.x.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends c.b.a.x.a.l.c_2 {
    @Override
    public boolean touchDown(f event, float x, float y, int pointer, int button) {
        return touchDown((InputEvent) event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(f event, float x, float y, int pointer, int button) {
        touchUp((InputEvent) event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(f event, float x, float y, int pointer) {
        touchDragged((InputEvent) event, x, y, pointer);
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    @Override
    public void clicked(f event, float x, float y) {
        clicked((InputEvent) event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
