/* Stand-in for libGDX: scene2d's Actions: move to a point and fade to an alpha. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
    /** Move to (x, y) over the duration. */
    public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        // A new action is made on every call; libGDX takes its actions from a pool.
        return new Action(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.getX();
                startY = actor.getY();
            }

            @Override
            protected void update(float percent) {
                actor.setPosition(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    /** Fade to the alpha over the duration. */
    public static Action alpha(float alpha, float duration) {
        return new Action(duration, null) {
            private float start;

            @Override
            protected void begin() {
                start = actor.getColor().a;
            }

            @Override
            protected void update(float percent) {
                actor.getColor().a = start + (alpha - start) * percent;
            }
        };
    }
}
