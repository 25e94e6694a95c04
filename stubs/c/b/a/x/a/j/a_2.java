/* Stand-in for libGDX: scene2d's Actions under a shortened name: move to a point and fade to an alpha. */
package c.b.a.x.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;

public class a_2 {
    /** Move to (x, y) over the duration. */
    public static Action b(float x, float y, float duration, com.badlogic.gdx.math.f interpolation) {
        return new Action(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.E();
                startY = actor.F();
            }

            @Override
            protected void update(float percent) {
                actor.c(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    /** Fade to the alpha over the duration. */
    public static Action a(float alpha, float duration) {
        return new Action(duration, null) {
            private float start;

            @Override
            protected void begin() {
                start = actor.p().d;
            }

            @Override
            protected void update(float percent) {
                actor.p().d = start + (alpha - start) * percent;
            }
        };
    }
}
