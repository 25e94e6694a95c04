package game.anim;

import c.b.a.x.a.i;
import c.b.a.x.a.k.h;
import c.b.a.x.a.k.q;
import c.b.a.x.a.k.s;

import com.badlogic.gdx.utils.e0;

public class WidgetFactory {

    public static h createButton(String text, com.badlogic.gdx.graphics.g2d.b_2 font, c.b.a.u.b_2 color) {
        h.a_2 style = new h.a_2();
        style.font = font;
        style.fontColor = color;
        h widget = new h(text, style);
        widget.setTouchable(i.disabled);
        return widget;
    }

    public static q createSizedButton(int width, int height, String text, com.badlogic.gdx.graphics.g2d.b_2 font, c.b.a.u.b_2 color) {
        s.h style = new s.h();
        style.font = font;
        style.fontColor = color;
        q widget = new q(text, style);
        widget.setSize(width, height);
        widget.setTouchable(i.disabled);
        return widget;
    }

    // Obtains and frees the given number of objects so the pool is pre-filled.
    public static void warmPool(int count, e0 pool) {
        // Every object is taken before any is freed, so the pool receives count distinct objects.
        // A count of 0 does nothing; a negative count throws NegativeArraySizeException.
        Object[] objects = new Object[count];

        int index;
        for(index = 0; index < objects.length; ++index) {
            objects[index] = pool.obtain();
        }

        for(index = 0; index < objects.length; ++index) {
            pool.free(objects[index]);
        }

    }
}
